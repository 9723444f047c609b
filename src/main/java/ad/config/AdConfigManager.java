package ad.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cmcm.ad.R;
import com.special.base.application.BaseApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ad.callback.ThreadPoolManager;
import ad.config.model.AdConfig;
import ad.database.AdDatabaseManager;

/**
 * The positions' ad sources, kept in the posinfo table of ad_sdk.db. The table starts from the
 * app's placement file (res/raw/ad_placement.json: position id to its sources); a position that
 * the file does not name takes the "default" sources.
 */
public class AdConfigManager {
    public static final String DEFAULT_POSITION = "default";
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    public interface AdListListener {
        void onAdListLoaded(String posId, List<AdConfig> list);
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<AdConfig> getAdConfigs(String posId) {
        SQLiteDatabase db = AdDatabaseManager.getInstance(BaseApplication.getContext()).getHelper().getWritableDatabase();
        if (DatabaseUtils.queryNumEntries(db, "posinfo") == 0) {
            fill(db, BaseApplication.getContext());
        }
        List<AdConfig> list = query(db, posId);
        return list.isEmpty() ? query(db, DEFAULT_POSITION) : list;
    }

    /** The same list, handed to the listener from a worker thread. */
    public void loadAdList(final String posId, final AdListListener listener) {
        ThreadPoolManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                listener.onAdListLoaded(posId, getAdConfigs(posId));
            }
        });
    }

    private List<AdConfig> query(SQLiteDatabase db, String posId) {
        List<AdConfig> list = new ArrayList<>();
        Cursor c = db.query("posinfo", new String[]{"name", "codeid", "weight", "count"},
                "posid=?", new String[]{posId}, null, null, "_id");
        try {
            while (c.moveToNext()) {
                AdConfig config = new AdConfig();
                config.posId = posId;
                config.sdkName = c.getString(0);
                config.codeId = c.getString(1);
                config.weight = c.getInt(2);
                config.count = c.getInt(3);
                list.add(config);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private void fill(SQLiteDatabase db, Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.ad_placement)) {
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONObject json = new JSONObject(new String(bytes, 0, read, "UTF-8"));
            Iterator<String> positions = json.keys();
            while (positions.hasNext()) {
                String posId = positions.next();
                JSONArray sources = json.getJSONArray(posId);
                for (int i = 0; i < sources.length(); i++) {
                    JSONObject source = sources.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put("posid", posId);
                    values.put("name", source.optString("name"));
                    values.put("codeid", source.optString("codeid"));
                    values.put("weight", source.optInt("weight"));
                    values.put("count", source.optInt("count"));
                    db.insert("posinfo", null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
