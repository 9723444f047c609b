package boost.clean;

import android.content.Context;

import java.io.File;

import config.bridge.StringLookupProxy;

/**
 * Where the boost rules' data files are kept: each key names a file in the app's files folder
 * (the rule updates put them there). A file not yet there leaves its rules empty.
 */
public class DataFileStore implements StringLookupProxy.StringStore {
    public final Context context;

    public DataFileStore(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getString(String key) {
        return new File(context.getFilesDir(), key).getAbsolutePath();
    }
}
