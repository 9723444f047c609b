package splash.config;

import app.prefs.MmkvPrefsBase;
import app.screen.LazySingleton;

public class SplashConfig extends MmkvPrefsBase {

    public SplashConfig() {
    }

    /**
     * Returns the one instance held by factory, creating it on first use.
     */
    public static SplashConfig getInstance(){return factory.get();}
    public static final LazySingleton<SplashConfig> factory = new SplashConfigFactory();

    /**
     * Whether to allow start page splash ad
     */
    public boolean isStartPageSplashEnabled() {
        return getBoolean3("cm_start_page_show_splash_def_flag",true);
    }

    /**
     * Turns off the default splash on the start page.
     */
    public void disableStartPageSplash() {
        putBoolean2("cm_start_page_show_splash_def_flag", false);
    }

    /**
     * @return true if the user has accepted the EULA.
     */
    public boolean isEulaAllowed() {
        return getBoolean3("cm_user_has_allow_eula", false);
    }

    /**
     * Stores whether the user has accepted the EULA.
     */
    public void setEulaAllowed(boolean allowed) {
        putBoolean2("cm_user_has_allow_eula", allowed);
    }

    /**
     * Shared by getLastSplashTime and recordSplashTime; renaming it orphans any stored time.
     */
    public static final String  KEY_LAST_SPLASH_TIME = "KEY_LAST_SPLASH_TIME";

    /**
     *
     * @return last time of splash ad is shown. will return current time if not record.
     */
    public long  getLastSplashTime(){
        // With no stored time this returns now, so the time elapsed since the last splash reads as
        // zero.
        return getLong2(KEY_LAST_SPLASH_TIME,System.currentTimeMillis());
    }

    /**
     * Turns off the lite default splash.
     */
    public void disableLiteSplash(){
        putBoolean2("cm_lite_show_splash_def_flag",false);
    }

    /**
     * Records the current time as the last splash time.
     */
    public void recordSplashTime(){
        putLong2(KEY_LAST_SPLASH_TIME, System.currentTimeMillis());
    }
}
