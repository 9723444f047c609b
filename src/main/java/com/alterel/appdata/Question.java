package com.alterel.appdata;

import com.alterel.keniu.security.MoSecurityApplication;

/** The shared holder of type TYPE_THIRD: the app's database "third.db". */
public class Question extends RefCountedHolder {
    private static Question instance;

    private Question() {
        super(MoSecurityApplication.getInstance().getApplicationContext()
                .getDatabasePath("third.db").getAbsolutePath());
    }

    public static synchronized Question getInstance() {
        if (instance == null) {
            instance = new Question();
        }
        return instance;
    }
}
