/*
 * Reports whether a click came within 500 ms of the previous one, using one static timestamp
 * shared by every caller in the process.
 */
package com.pellevel.qizhijijin.utils;

import android.util.Log;

/**
 * 拒绝快速点击的类
 * 
 * 
 */

public class FastClickChecker {
    private static long lastClickTime;

    public static boolean isFastClick() {
        boolean fast;
        long currentClickTime = System.currentTimeMillis();
        long differenceClick = currentClickTime - lastClickTime;
        Log.e("点击时间差：", differenceClick+"");
        // A 300 ms gap returns true, while exactly 500 ms returns false, as does a zero or
        // negative gap; both branches store the new time.
        if (0 < differenceClick && differenceClick < 500) {
            fast = true;
            lastClickTime = currentClickTime;
        } else {
            fast = false;
            lastClickTime = currentClickTime;
        }
        return fast;
    }
}
