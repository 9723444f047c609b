package com.special.privacysecurity.task.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One browser's special files: folders under the external storage root (filePaths, relative) whose
 * entries count as traces, optionally only those ending with one of the filters. The list ships in
 * assets/privacy_browser_special.json.
 */
public class BrowserSpecialTaskBean {
    public static final String ASSET = "privacy_browser_special.json";

    public String appPkgName;
    public String title;
    /** Holds one %d, where the file count goes. */
    public String subTitle;
    public List<String> filePaths;
    public List<String> filters;

    public String getAppPkgName() {
        return appPkgName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public List<String> getFilters() {
        return filters;
    }

    /**
     * The browsers to check; an unreadable list gives none.
     */
    public static ArrayList<BrowserSpecialTaskBean> loadAll(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
            ArrayList<BrowserSpecialTaskBean> beans = new Gson().fromJson(reader, new TypeToken<ArrayList<BrowserSpecialTaskBean>>() { }.getType());
            return beans != null ? beans : new ArrayList<BrowserSpecialTaskBean>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
