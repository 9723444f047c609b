package com.alterel.keniu.security;

import com.special.base.application.BaseApplication;

import java.util.Locale;

/**
 * The application object under the security modules' name.
 */
public class MoSecurityApplication extends BaseApplication {

    public static MoSecurityApplication getInstance() {
        return (MoSecurityApplication) BaseApplication.getInstance();
    }

    public Locale GetPhoneLocale() {
        Locale locale = getResources().getConfiguration().locale;
        return locale != null ? locale : Locale.getDefault();
    }
}
