package com.alterel.lanmevo.core.base;

import android.content.Context;

/** The app's context for the cloud queries. */
public class CloudContext {

    public static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
