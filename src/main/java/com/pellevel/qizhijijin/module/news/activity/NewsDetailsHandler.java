/*
 * Completes the delayed close of NewsDetailsActivity: any message marks the activity as finishing
 * and calls finish, which then skips the animation.
 */
package com.pellevel.qizhijijin.module.news.activity;

import android.os.Handler;
import android.os.Message;

class NewsDetailsHandler extends Handler {

    final NewsDetailsActivity activity;

    NewsDetailsHandler(NewsDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        activity.finishing = true;
        activity.finish();
    }
}
