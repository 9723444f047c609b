package com.alterel.appdata;

import com.alterel.keniu.security.MoSecurityApplication;

/** The shared holder of type TYPE_SECOND: the app's database "second.db". */
public class SecondaryDbHolder extends RefCountedHolder {
    private static SecondaryDbHolder instance;

    private SecondaryDbHolder() {
        super(MoSecurityApplication.getInstance().getApplicationContext()
                .getDatabasePath("second.db").getAbsolutePath());
    }

    public static synchronized SecondaryDbHolder getInstance() {
        if (instance == null) {
            instance = new SecondaryDbHolder();
        }
        return instance;
    }
}
