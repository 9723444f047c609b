package com.alterel.q;

import android.content.Context;

/**
 * A language and a country chosen in the settings. The default constants mark "not chosen": the
 * reader then takes the device's locale.
 */
public class LocaleSettings {
    public static final String LANGUAGE_DEFAULT = "language_default";
    public static final String COUNTRY_DEFAULT = "country_default";

    private final Context context;
    private final String language;
    private final String country;

    public LocaleSettings(Context context, String language, String country) {
        this.context = context;
        this.language = language;
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }
}
