/*
 * Holds a language and country pair with zh-CN as the default. Building zh/CN in any letter case
 * calls resetToDefaults, which rewrites both fields to the default spellings and sets the zh-CN
 * string resource id.
 */
package app.locale;

import com.special.common.R;

public class LanguageInfo {
	public static String defaultLanguage = "zh";
	
	public static String defaultCountry = "CN";
	
	public static String taiwanCountry = "TW";
	
	public String language = "";
	
	public String country = "";

	/**
	 * Stays 0 for every other pair unless resetToDefaults is called.
	 */
	public int languageResId = 0;
	
	public boolean changed = false;
	
	public LanguageInfo(String language, String country){
		super();
		this.language = language;
		// Null country becomes empty.
		if(country == null){
			country = "";
		}
		this.country = country;
		// zh-CN takes the defaults and their resource id
		if(defaultLanguage.equalsIgnoreCase(language) && defaultCountry.equalsIgnoreCase(country)){
			resetToDefaults();
		}
	}			
	
	public String getCountry() {
		return country;
	}
	
	public String getLanguage() {
		return language;
	}	
	
	public void resetToDefaults(){
		language = defaultLanguage;
		languageResId = R.string.common_string_language_zh_cn;
		country = defaultCountry;
	}
}
