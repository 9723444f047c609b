package com.alterel.lanmevo;

import android.content.Context;

/** The residual lookups' configuration: the app's files folder, the main db set. */
public class CloudConfig implements Question {

    public final String dataDir;

    public CloudConfig(Context context) {
        this.dataDir = context.getFilesDir().getAbsolutePath();
    }

    @Override
    public String getDataDir() {
        return dataDir;
    }

    @Override
    public boolean useAlternateDb() {
        return false;
    }
}
