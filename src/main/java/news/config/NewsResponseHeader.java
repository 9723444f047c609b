/*
 * Holds a reply header: return code, message, count, paging offset, server time, TTL, reset and
 * upack flags, and extra JSON with the city info read from it, plus local lastUpdateTime and
 * expiredTime. It converts to and from JSON, ContentValues and Cursor rows, and creates
 * tbl_newsresponseheader with a unique index on scenario, so the table holds one row per scenario.
 * updateExpiredTime derives expiredTime from ttl and isExpired checks it; ret 0 means success.
 */
package news.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.special.news.model.AlmeLorScenario;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应头
 */
public class NewsResponseHeader {
    /**
     * Defaults to -1, so a header that was never parsed counts as a failure.
     */
    public int returnCode = -1;
    public String msg;
    public int count;
    public String offset;
    public String stime;
    /**
     * Seconds, since updateExpiredTime multiplies it by 1000.
     */
    public int ttl;
    public String reset;
    public String upack;
    public String extra;
    /**
     * Set only when setExtra receives non-empty, valid JSON; otherwise it stays null or keeps the
     * earlier value.
     */
    public CityInfo cityInfo;

    /**
     * 最后更新
     */
    public long lastUpdateTime;
    /**
     * 过期时间
     */
    public long expiredTime;

    /**
     * 场景
     */
    public AlmeLorScenario scenario;

    public void setScenario(AlmeLorScenario scenario) {
        this.scenario = scenario;
    }

    public NewsResponseHeader setReturnCode(int returnCode) {
        this.returnCode = returnCode;
        return this;
    }

    public NewsResponseHeader setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    public String getOffset() {
        return offset;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public AlmeLorScenario getScenario() {
        return scenario;
    }

    public String getStime() {
        return stime;
    }

    /**
     * Only code 0 is success.
     */
    public boolean isSuccess() {
        return getReturnCode() == 0;
    }

    // --------------------------
    // 数据库操作
    // --------------------------

    public ContentValues toContentValues() {
        // Keys match the createTable columns. The scenario is stored as its hex id, so the
        // scenario must be set. cityInfo is not stored; it is rebuilt from extra when read back.
        ContentValues values = new ContentValues();
        values.put("ret", returnCode);
        values.put("msg", msg);
        values.put("count", count);
        values.put("offset", offset);
        values.put("stime", stime);
        values.put("ttl", ttl);
        values.put("reset", reset);
        values.put("upack", upack);
        values.put("scenario", scenario.getHexId());
        values.put("x_expired_time", expiredTime);
        values.put("lastupdatetime", lastUpdateTime);
        values.put("extra", extra);
        return values;
    }


    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", returnCode);
            json.put("msg", msg);
            json.put("count", count);
            json.put("offset", offset);
            json.put("stime", stime);
            json.put("ttl", ttl);
            json.put("reset", reset);
            json.put("upack", upack);
            // The scenario object is put as is, unlike the hex id used for the database.
            json.put("scenario", scenario);
            json.put("x_expired_time", expiredTime);
            json.put("lastupdatetime", lastUpdateTime);
            json.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    public String getUpack() {
        return upack;
    }

    public NewsResponseHeader updateExpiredTime() {
        // Milliseconds since the epoch: ttl 300 gives now plus 300000.
        expiredTime = ttl * 1000 + System.currentTimeMillis();
        return NewsResponseHeader.this;
    }

    @Override
    public String toString() {
        // Debug text is the JSON form.
        return this.toJson().toString();
    }

    public NewsResponseHeader setCount(int count) {
        this.count = count;
        return this;
    }

    public NewsResponseHeader setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public NewsResponseHeader setTtl(int ttl) {
        this.ttl = ttl;
        return this;
    }

    public NewsResponseHeader setReset(String reset) {
        this.reset = reset;
        return this;
    }

    public NewsResponseHeader setStime(String stime) {
        this.stime = stime;
        return this;
    }

    public NewsResponseHeader setUpack(String upack) {
        this.upack = upack;
        return this;
    }

    public boolean isReset() {
        // Only the exact string "1" means reset.
        return "1".equals(reset);
    }

    public boolean isExpired() {
        // An expiredTime that was never set (0) always reads as expired.
        return System.currentTimeMillis() > expiredTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * The raw extra is always kept. Example: {"cityid":"10","cityname":"A"} gives a new CityInfo
     * with id "10" and name "A".
     */
    public NewsResponseHeader setExtra(String extra) {
        this.extra = extra;
        try {
            if (!TextUtils.isEmpty(extra)) {
                JSONObject jsonObject = new JSONObject(extra);
                cityInfo = new CityInfo();
                cityInfo.setCityId(jsonObject.optString("cityid"));
                cityInfo.setCityName(jsonObject.optString("cityname"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * msg, stime and ret are required and read with throwing getters. Assignments run in order, so
     * a missing msg or stime throws before ret is read, and ret stays -1 or its earlier value,
     * which makes isSuccess false. Example: {"ret":0,"msg":"ok"} without stime leaves ret at -1.
     * expiredTime is not touched.
     */
    public NewsResponseHeader fromJson(JSONObject json) {
        try {
            msg = json.getString("msg");
            count = json.optInt("count");
            offset = json.optString("offset");
            stime = json.getString("stime");
            ttl = json.optInt("ttl");
            reset = json.optString("reset");
            upack = json.optString("upack");
            lastUpdateTime = json.optLong("lastupdatetime");
            // ret is read after the other fields, so it is set only when all the earlier required
            // keys were present.
            returnCode = json.getInt("ret");
            setExtra(json.optString("extra"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NewsResponseHeader.this;
    }

    public static NewsResponseHeader fromContentValues(ContentValues values) {

        // getAsInteger and getAsLong return null for missing keys, and unboxing into these int and
        // long setters then throws NullPointerException; ret, count, ttl and lastupdatetime must
        // be present. expiredTime and extra are not restored here, unlike in fromCursor.
        NewsResponseHeader responseHeader = new NewsResponseHeader();
        responseHeader.setReturnCode(values.getAsInteger("ret"));
        //解析头
        responseHeader.setMsg(values.getAsString("msg"));
        responseHeader.setCount(values.getAsInteger("count"));
        responseHeader.setOffset(values.getAsString("offset"));
        //解析头
        responseHeader.setStime(values.getAsString("stime"));
        responseHeader.setTtl(values.getAsInteger("ttl"));
        responseHeader.setReset(values.getAsString("reset"));
        responseHeader.setUpack(values.getAsString("upack"));
        responseHeader.setScenario(AlmeLorScenario.fromString(values.getAsString("scenario")));
        responseHeader.setLastUpdateTime(values.getAsLong("lastupdatetime"));
        return responseHeader;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public NewsResponseHeader fromCursor(Cursor cursor) {

        // The cursor must be on a row; a missing column throws IllegalArgumentException.
        returnCode = cursor.getInt(cursor.getColumnIndexOrThrow("ret"));
        //解析头
        msg = cursor.getString(cursor.getColumnIndexOrThrow("msg"));
        count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        offset = cursor.getString(cursor.getColumnIndexOrThrow("offset"));
        //解析头
        stime = cursor.getString(cursor.getColumnIndexOrThrow("stime"));
        ttl = cursor.getInt(cursor.getColumnIndexOrThrow("ttl"));
        reset = cursor.getString(cursor.getColumnIndexOrThrow("reset"));
        upack = cursor.getString(cursor.getColumnIndexOrThrow("upack"));
        upack = cursor.getString(cursor.getColumnIndexOrThrow("upack"));
        scenario = AlmeLorScenario.fromString(cursor.getString(cursor.getColumnIndexOrThrow("scenario")));
        expiredTime = cursor.getLong(cursor.getColumnIndexOrThrow("x_expired_time"));
        lastUpdateTime = cursor.getLong(cursor.getColumnIndexOrThrow("lastupdatetime"));
        setExtra(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        return NewsResponseHeader.this;
    }


    /**
     * IF NOT EXISTS lets repeated calls pass; errors are printed, not thrown. Columns typed LONG
     * get numeric affinity in SQLite, so the millisecond values are stored as integers.
     */
    public static void createTable(SQLiteDatabase database) {
        try {
            StringBuilder createSQL = new StringBuilder();
            createSQL.append("CREATE TABLE IF NOT EXISTS tbl_newsresponseheader(");
            createSQL.append("_id INTEGER PRIMARY KEY,");
            createSQL.append("ret INTEGER,");
            createSQL.append("msg TEXT,");
            createSQL.append("count INTEGER,");
            createSQL.append("offset TEXT,");
            createSQL.append("stime TEXT,");
            createSQL.append("ttl INTEGER,");
            createSQL.append("reset TEXT,");
            createSQL.append("upack TEXT,");
            createSQL.append("scenario TEXT,");
            createSQL.append("x_expired_time LONG,");
            createSQL.append("lastupdatetime LONG,");
            createSQL.append("extra TEXT");
            createSQL.append(");");
            database.execSQL(createSQL.toString());
            // The index is named idx_tbl_newsresponseheader and is unique on scenario, so a plain
            // insert of a second row for the same scenario violates the constraint.
            createIndex(database, "tbl_newsresponseheader",
                    "tbl_newsresponseheader",
                    "scenario");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createIndex(SQLiteDatabase db, String indexName, String table, String field) {
        try {
            StringBuilder createSQL = new StringBuilder();
            // The names are formatted straight into the SQL, so they must be plain identifiers.
            createSQL.append(String.format("CREATE UNIQUE INDEX IF NOT EXISTS idx_%s ON %s (%s);", indexName, table, field));
            db.execSQL(createSQL.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void dropTable(SQLiteDatabase db, int from, int to) {
        // After the drop, createTable builds the table and index again.
        db.execSQL("DROP TABLE IF EXISTS tbl_newsresponseheader");
    }
}
