/*
 * Eases animation progress with a quintic curve, (t-1)^5 + 1: it moves fast at first and slows
 * toward 1, so t = 0.5 gives 0.96875.
 */
package com.pellevel.qizhijijin.widget;

import android.view.animation.Interpolator;

class QuinticEaseOutInterpolator implements Interpolator
{

    @Override
    public float getInterpolation( float t )
    {

        t = t - 1;
        return t * ( t * t * t * t ) + 1.0f;
    }

}
