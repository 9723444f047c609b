package news.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.special.news.model.AlmeLorScenario;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One news item. Its values are kept under the item keys that the server sends, which are also
 * the columns of the scenario's table; the x_ columns are local state (order, counts, parent).
 */
public class NewsItem implements Serializable {

    /** Text columns, in table order. */
    public static final String[] TEXT_KEYS = {"contentid", "ctype", "cpack", "display", "action", "title", "url",
            "originalurl", "shareurl", "source", "summary", "images", "bodyimages", "headimage", "body", "bodyextra",
            "keywords", "categories", "channel", "payload", "cpid", "author", "tag", "category", "extra", "detail",
            "page", "time", "imagetitle", "info", "stime", "x_parent_cid", "x_anchor"};

    /** Integer columns. */
    public static final String[] INT_KEYS = {"pubtime", "likecount", "dislikecount", "bodysize", "count", "tagtype",
            "stick", "expiretime", "isread", "x_seq", "x_ctimes", "x_stimes"};

    /** Keys filled only from a detail reply (fillFromJson). */
    public static final String[] DETAIL_KEYS = {"body", "bodyimages", "headimage", "originalurl", "shareurl",
            "cpid", "likecount", "dislikecount", "detail", "bodyextra", "imagetitle", "info"};

    public HashMap<String, Object> values = new HashMap<>();

    /** Expanded state of the row; not stored. */
    public int expandState;

    // --------------------------
    // table
    // --------------------------

    public static String getTableName(AlmeLorScenario scenario) {
        return "tbl_news_" + scenario.getHex();
    }

    /**
     * contentid is unique, so inserting an item that is already stored fails and NewsDao2.saveItem
     * replaces it.
     */
    public static void createScenarioTable(SQLiteDatabase db, AlmeLorScenario scenario) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(scenario))
                .append("(_id INTEGER PRIMARY KEY");
        for (String key : TEXT_KEYS) {
            sql.append(',').append(key).append(" TEXT").append("contentid".equals(key) ? " UNIQUE" : "");
        }
        for (String key : INT_KEYS) {
            sql.append(',').append(key).append(" INTEGER DEFAULT 0");
        }
        try {
            db.execSQL(sql.append(");").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dropTable(SQLiteDatabase db, int from, int to) {
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE ?",
                new String[]{"tbl_news_%"});
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    // --------------------------
    // conversion
    // --------------------------

    public NewsItem fromJson(JSONObject json) {
        readJson(json, TEXT_KEYS);
        readJson(json, INT_KEYS);
        return this;
    }

    public NewsItem fillFromJson(JSONObject json) {
        readJson(json, DETAIL_KEYS);
        return this;
    }

    public final void readJson(JSONObject json, String[] keys) {
        for (String key : keys) {
            if (!json.has(key) || json.isNull(key)) {
                continue;
            }
            Object value = json.opt(key);
            if (isIntKey(key)) {
                values.put(key, json.optLong(key));
            } else {
                // arrays (images, keywords, categories) are kept as their JSON text
                values.put(key, value.toString());
            }
        }
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getValue() instanceof Long) {
                cv.put(e.getKey(), (Long) e.getValue());
            } else {
                cv.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return cv;
    }

    public static NewsItem fromContentValues(ContentValues cv) {
        NewsItem item = new NewsItem();
        for (String key : cv.keySet()) {
            Object value = cv.get(key);
            if (value == null) {
                continue;
            }
            item.values.put(key, isIntKey(key) ? (Object) cv.getAsLong(key) : value.toString());
        }
        return item;
    }

    public NewsItem fromCursor(Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String key = cursor.getColumnName(i);
            if ("_id".equals(key) || cursor.isNull(i)) {
                continue;
            }
            values.put(key, isIntKey(key) ? (Object) cursor.getLong(i) : cursor.getString(i));
        }
        return this;
    }

    public static boolean isIntKey(String key) {
        for (String k : INT_KEYS) {
            if (k.equals(key)) {
                return true;
            }
        }
        return false;
    }

    public final String str(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    public final long num(String key) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : 0;
    }

    public final List<String> list(String key) {
        List<String> result = new ArrayList<>();
        String text = str(key);
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.getString(i));
            }
        } catch (JSONException e) {
            result.add(text);
        }
        return result;
    }

    public String toDebugString(int indent) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            sb.append("    ");
        }
        return sb.append("* ").append(getContentId()).append(" | ").append(getDisplay()).append(" | ")
                .append(getTitle()).toString();
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }

    // --------------------------
    // item keys
    // --------------------------

    public String getContentId() { return str("contentid"); }

    public String getContentType() { return str("ctype"); }

    public void setType(String type) { values.put("ctype", type); }

    public String getContentPack() { return str("cpack"); }

    public String getDisplay() { return str("display"); }

    public void setDisplay(String display) { values.put("display", display); }

    public String getAction() { return str("action"); }

    public String getTitle() { return str("title"); }

    public void setTitle(String title) { values.put("title", title); }

    public String getUrl() { return str("url"); }

    public void setUrl(String url) { values.put("url", url); }

    public String getOriginalUrl() { return str("originalurl"); }

    public void setOriginalUrl(String url) { values.put("originalurl", url); }

    public String getShareUrl() { return str("shareurl"); }

    public String getSource() { return str("source"); }

    public void setSource(String source) { values.put("source", source); }

    public String getSummary() { return str("summary"); }

    public void setSummary(String summary) { values.put("summary", summary); }

    public String getImages() { return str("images"); }

    public List<String> getImageUrls() { return list("images"); }

    public String getBodyImages() { return str("bodyimages"); }

    public String getHeadImage() { return str("headimage"); }

    public void setHeadImage(String url) { values.put("headimage", url); }

    public String getImageTitle() { return str("imagetitle"); }

    public String getBody() { return str("body"); }

    public void setBody(String body) { values.put("body", body); }

    public String getBodyExtra() { return str("bodyextra"); }

    public void setBodyExtra(String extra) { values.put("bodyextra", extra); }

    public String getDetail() { return str("detail"); }

    public void setDetail(String detail) { values.put("detail", detail); }

    public int getLikeCount() { return (int) num("likecount"); }

    public int getDislikeCount() { return (int) num("dislikecount"); }

    public List<String> getKeywords() { return list("keywords"); }

    public List<String> getCategories() { return list("categories"); }

    public String getCategory() { return str("category"); }

    public void setCategory(String category) { values.put("category", category); }

    public String getChannel() { return str("channel"); }

    public String getPayload() { return (String) values.get("payload"); }

    public String getCpid() { return str("cpid"); }

    public String getAuthor() { return str("author"); }

    public void setAuthor(String author) { values.put("author", author); }

    public String getTag() { return str("tag"); }

    public void setTag(String tag) { values.put("tag", tag); }

    public String getExtra() { return str("extra"); }

    public void setExtra(String extra) { values.put("extra", extra); }

    public String getPage() { return str("page"); }

    public void setPage(String page) { values.put("page", page); }

    public String getTime() { return str("time"); }

    public void setTime(String time) { values.put("time", time); }

    public int getCount() { return (int) num("count"); }

    public void setCount(int count) { values.put("count", (long) count); }

    public String getServerTime() { return str("stime"); }

    public void setStime(String stime) { values.put("stime", stime); }

    /** Publish time in seconds. */
    public long getPublishTime() { return num("pubtime"); }

    public void setPublishTime(long seconds) { values.put("pubtime", seconds); }

    public String getDisplayTime() {
        long seconds = getPublishTime();
        if (seconds <= 0) {
            return "";
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /** 1 = new, 2 = hot. */
    public int getTagType() { return (int) num("tagtype"); }

    public void setTagType(int type) { values.put("tagtype", (long) type); }

    public void setExpandState(int state) { expandState = state; }

    /** 1 while the item is pinned to the top. */
    public int getTopFlag() { return (int) num("stick"); }

    /** End of the pin, in seconds. */
    public long getExpireTime() { return num("expiretime"); }

    public boolean isRead() { return num("isread") == 1; }

    public void setRead(int read) { values.put("isread", (long) read); }

    public int getSeq() { return (int) num("x_seq"); }

    public void setSeq(int seq) { values.put("x_seq", (long) seq); }

    public int getClickCount() { return (int) num("x_ctimes"); }

    public void setClickCount(int count) { values.put("x_ctimes", (long) count); }

    public int getExposureCount() { return (int) num("x_stimes"); }

    public void setExposureCount(int count) { values.put("x_stimes", (long) count); }

    public void setParentCid(String cid) { values.put("x_parent_cid", cid); }

    public void setAnchor(String anchor) { values.put("x_anchor", anchor); }
}
