/*
 * Parses the live-event info of a news item into its own fields: live flag, status, home and away
 * icon, name and score, start and end times, subtitle, object count, extra parameter and a list of
 * raw objects. The JSON comes from an "info" string read from ContentValues or a Cursor, or is
 * passed straight to fillFromJson. Parse errors are logged under "news_loader". The NewsItem
 * argument is not written; every result lands on this handler instance.
 */
package news.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveInfoHandler implements DataHandler {

    // 是否进行中
    public boolean live = false;
    public String status = "";
    // 主队图标
    public String homeIcon = "";
    // 主队名称
    public String homeName = "";
    // 主队比分
    public String homeScore = "";
    // 客队图标
    public String awayIcon = "";
    // 客队名称
    public String awayName = "";
    // 客队比分
    public String awayScore = "";

    // 开始时间
    public String startTime = "";
    // 结束时间
    public String endTime = "";
    // 副标题
    public String subtitle = "";


    /**
     * Taken from "objcount" as sent, so it need not equal the size of objects.
     */
    public int objectCount = 0;
    public String extraParam = "";

    /**
     * Stays null until a non-empty "objects" array is parsed, so readers must check for null.
     */
    public ArrayList<LiveObject> objects = null;


    /**
     * Wraps one raw JSON object. As a non-static inner class, each instance is tied to the handler
     * that created it.
     */
    public class LiveObject {
        public JSONObject data;

        public LiveObject(JSONObject data) {
            this.data = data;
        }
    }

    @Override
    public void loadFromValues(NewsItem item, ContentValues values) {
        // A malformed info string is logged and the fields keep their previous values.
        String liveInfoText = values.getAsString("info");
        try {
            JSONObject jsonObject = new JSONObject(liveInfoText);
            fillFromJson(item, jsonObject);
        } catch (JSONException e) {
            Log.e("news_loader", Log.getStackTraceString(e));
        }
    }

    @Override
    public void fillFromJson(NewsItem bean, JSONObject json) {
        // The opt getters return false, "" or 0 for missing keys, so each call overwrites every
        // scalar field even when its key is absent.
        live = json.optBoolean("islive");
        status = json.optString("status");
        //主队
        homeIcon = json.optString("icon1");
        homeName = json.optString("name1");
        homeScore = json.optString("score1");
        //客队
        awayIcon = json.optString("icon2");
        awayName = json.optString("name2");
        awayScore = json.optString("score2");
        startTime = json.optString("starttime");
        endTime = json.optString("endtime");
        objectCount = json.optInt("objcount");
        subtitle = json.optString("subtitle");
        extraParam = json.optString("extraparam");

        // objects is replaced only for a non-empty array; a missing or empty array keeps the
        // earlier list.
        JSONArray array = json.optJSONArray("objects");
        if (array != null && array.length() > 0) {
            objects = new ArrayList<>(array.length());
            try {
                // An element that is not an object throws and ends the loop, and the entries added
                // before it are kept.
                for (int i = 0; i < array.length(); i++) {
                    objects.add(new LiveObject(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                Log.e("news_loader", Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public String toString() {
        // The labels reuse the JSON key names rather than the field names.
        return "islive:" + live + "\n" + "status:" + status + "\n" +
                "icon1:" + homeIcon + "\n" + "name1:" + homeName + "\n" + "score1:" + homeScore + "\n" +
                "icon2:" + awayIcon + "\n" + "name2:" + awayName + "\n" + "score2:" + awayScore + "\n" +
                "starttime:" + startTime + "\n" + "endtime:" + endTime + "\n" +
                "objcount:" + objectCount + "\n" +
                "extraparam :" + extraParam + "\n" +
                "subtitle:" + subtitle;
    }

    @Override
    public void onJsonLoaded(NewsItem item, JSONObject json) {

    }

    @Override
    public void loadFromCursor(NewsItem item, Cursor cursor) {
        // Throws IllegalArgumentException if the cursor has no "info" column.
        String liveInfoText = cursor.getString(cursor.getColumnIndexOrThrow("info"));
        try {
            JSONObject jsonObject = new JSONObject(liveInfoText);
            fillFromJson(item, jsonObject);
        } catch (JSONException e) {
            Log.e("news_loader", Log.getStackTraceString(e));
        }
    }


    @Override
    public void onValuesLoaded(NewsItem bean, ContentValues values) {

    }
}
