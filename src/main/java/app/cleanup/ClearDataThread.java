/*
 * Runs on its own thread to delete data paths listed in a config. It first looks up the app's
 * ApplicationInfo. When CacheUpdater.getInfo(owner) is null, it loads the config from the bundled
 * asset version.ini into owner.info. It then builds a root from the app data directory plus the
 * path_data value of the data section, and empties and deletes the path of each other section
 * whose rule type is 3. Any exception reaching the outer catch is logged and ends the run.
 */
package app.cleanup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.alterel.appdata.CacheUpdater;
import com.alterel.keniu.security.update.FileUtils;
import com.alterel.keniu.security.update.PathUtils;
import com.alterel.keniu.security.update.SecurityConfig;
import com.alterel.util.ErrorLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Collection;

public class ClearDataThread extends Thread {

    public final CacheUpdater owner ;
    public final Context context;

    public ClearDataThread(CacheUpdater owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ApplicationInfo info;
            try {
                // Flag 0 requests no optional fields; only dataDir is read from the result below.
                info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                if (info == null) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                ErrorLog.log(e);
                return;
            }
            // The asset is parsed only when getInfo yields no config yet; otherwise the existing
            // one is used as is.
            if (CacheUpdater.getInfo(owner) == null) {
                AssetManager assets = context.getAssets();
                SecurityConfig config = new SecurityConfig();
                InputStream input = null;
                InputStreamReader reader = null;

                try {
                    input = assets.open("version.ini");
                    reader = new InputStreamReader(input, "utf-8");

                    // A failed load returns before owner.info is set, and the finally block still
                    // closes both streams.
                    if (!config.load(reader)) {
                        return;
                    }
                    owner.info = config;
                } catch (final UnsupportedEncodingException e) {
                    ErrorLog.log(e);
                } catch (final IOException e) {
                    ErrorLog.log(e);
                } finally {
                    try {
                        // Reader and stream are closed in separate try blocks, so a failure
                        // closing the reader still lets the input stream be closed.
                        if (null != reader) {
                            reader.close();
                        }
                    } catch (final IOException e) {
                        ErrorLog.log(e);
                    }

                    try {
                        if (null != input) {
                            input.close();
                        }
                    } catch (final IOException e) {
                        ErrorLog.log(e);
                    }
                }
            } else {
                CacheUpdater.getInfo(owner);
            }

            // Rule paths are later appended to this root by plain string concatenation, so the
            // root and each rule path must join without a missing separator.
            String dataPath = PathUtils.normalizePath(PathUtils.normalizePath(info.dataDir) + CacheUpdater.getInfo(owner).getValue("data", "path_data"));
            // Deletes the paths of every section whose rule type is 3.
            for (String key : (Collection<String>) CacheUpdater.getInfo(owner).getSections()) {
                // The data and config sections are never treated as file rules.
                if (key.equals("data") || key.equals("config")) {
                    continue;
                }
                FileUtils.FileRule rule = new FileUtils.FileRule();
                rule.load(CacheUpdater.getInfo(owner), key);
                if (3 != rule.type) {
                    continue;
                }
                // Contents go first because File.delete removes a directory only when it is empty;
                // a false result from delete is ignored.
                FileUtils.deleteDirContents(dataPath + rule.path);
                File file = new File (dataPath + rule.path);
                file.delete();
            }
        } catch (Exception e) {
            ErrorLog.log(e);
        }

    }
}
