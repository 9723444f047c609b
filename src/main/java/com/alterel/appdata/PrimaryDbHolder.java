package com.alterel.appdata;

import com.alterel.keniu.security.MoSecurityApplication;

/** The shared holder of type TYPE_FIRST: the app's database "first.db". */
public class PrimaryDbHolder extends RefCountedHolder {
    private static PrimaryDbHolder instance;

    private PrimaryDbHolder() {
        super(MoSecurityApplication.getInstance().getApplicationContext()
                .getDatabasePath("first.db").getAbsolutePath());
    }

    public static synchronized PrimaryDbHolder getInstance() {
        if (instance == null) {
            instance = new PrimaryDbHolder();
        }
        return instance;
    }
}
