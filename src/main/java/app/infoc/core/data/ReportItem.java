package app.infoc.core.data;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One report on its way to the stats server: the table, its fields, and the type (4 for a report
 * sent at once, 1 otherwise). toJson gives the line the cache and the server keep.
 */
public class ReportItem {

    public int type;
    public ContentValues values;
    public String tableName;

    /** The report as the server takes it, with the common fields first and the report's own over them. */
    public String toJson(ContentValues common) throws JSONException {
        JSONObject data = new JSONObject();
        for (ContentValues cv : new ContentValues[]{common, values}) {
            if (cv != null) {
                for (Map.Entry<String, Object> e : cv.valueSet()) {
                    data.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
        }
        return new JSONObject().put("table", tableName).put("type", type).put("data", data).toString();
    }
}
