/*
 * Wraps a private SharedPreferences file named after the package plus "_sdk_preferences". It
 * offers typed getters and setters plus named accessors for the news scenario, font size and image
 * flag. Every write goes through EditorHelper.applyEditor. The two clean counts are read from
 * AppPrefs, not from this file.
 */
package news.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.background3.AppUtils;
import app.net.util.EditorHelper;
import app.prefs.AppPrefs;

public final class NewsPreferences
{
    public static NewsPreferences instance;
    public String prefsName = null;
    public SharedPreferences prefs = null;

    public static NewsPreferences getInstance(Context context){

        if(instance == null){
            // The application context is kept only to read the package name; the file itself is
            // opened through AppUtils.getContext().
            instance = new NewsPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public NewsPreferences(Context context)
    {
        prefsName = new String(context.getPackageName() + "_sdk_preferences");
        this.prefs = AppUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPrefs()
    {
        return this.prefs;
    }

    public int getInt(String key, int defValue)
    {
        return getPrefs().getInt(key, defValue);
    }

    public void putInt(String key, int value)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        EditorHelper.applyEditor(editor);
    }

    public boolean getBoolean(String key, boolean defValue)
    {
        return getPrefs().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue)
    {
        return getPrefs().getString(key, defValue);
    }

    public void putString(String key, String value)
    {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        EditorHelper.applyEditor(editor);
    }

    public void setScenario(String scenario) {
        putString("news_server_scenario", scenario);
    }

    public String getScenario() {
        // An empty string means no scenario has been saved yet.
        return getString("news_server_scenario", "");
    }

    public void setFontSize(int fontSizeId) {
        putInt("news_select_font", fontSizeId);
    }

    public int getFontSize() {
        // Font id 2 is returned when nothing has been stored.
        return getInt("news_select_font", 2);
    }

    public boolean shouldShowImages() {
        // Images are shown unless the flag was explicitly saved as false.
        return getBoolean("news_item_showimg", true);
    }

    /**
     * These counts live in AppPrefs, so they are not affected by writes through this class.
     */
    public int getCleanCount(){
        return AppPrefs.getInstance().getInt3("total_nofification_clean_num",0);
    }

    public int getCurrentCleanCount(){
        return AppPrefs.getInstance().getInt3("current_time_nofification_clean_num",0);
    }
}
