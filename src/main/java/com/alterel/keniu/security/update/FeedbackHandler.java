package com.alterel.keniu.security.update;

import android.util.Log;

/**
 * The update tasks' log.
 */
public class FeedbackHandler {

    private static final FeedbackHandler INSTANCE = new FeedbackHandler();

    public static FeedbackHandler getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.d("SecurityUpdate", msg);
    }
}
