package com.alterel.keniu.security;

import com.special.base.application.BaseApplication;

/**
 * The application's identity as the security modules ask for it.
 */
public class SecurityApp {

    public static String getPackageName() {
        return BaseApplication.getContext().getPackageName();
    }
}
