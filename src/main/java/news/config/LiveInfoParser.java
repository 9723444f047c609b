/*
 * Chooses which DataHandler types apply to a record by testing its "info" field, read from JSON,
 * ContentValues or a Cursor. Each method returns a new list holding LiveInfoHandler.class when
 * hasLiveInfo accepts the field, and an empty list otherwise. Classes are returned rather than
 * instances, so callers create the handlers. The three methods do not read handlerTypes.
 */
package news.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInfoParser {

    public final static SparseArray<Class<? extends DataHandler>> handlerTypes = new SparseArray<>();

    public static ArrayList<Class<? extends DataHandler>> handlersFromJson(JSONObject json) {
        ArrayList<Class<? extends DataHandler>> handlers = new ArrayList<>();
        // optString gives "" for a missing key, which hasLiveInfo rejects.
        if (hasLiveInfo(json.optString("info"))) {
            handlers.add(LiveInfoHandler.class);
        }
        return handlers;
    }

    public static ArrayList<Class<? extends DataHandler>> handlersFromValues(ContentValues values) {
        ArrayList<Class<? extends DataHandler>> handler = new ArrayList<>();
        if (hasLiveInfo(values.getAsString("info"))) {
            handler.add(LiveInfoHandler.class);
        }
        return handler;
    }

    public static ArrayList<Class<? extends DataHandler>> handlersFromCursor(Cursor cursor) {
        ArrayList<Class<? extends DataHandler>> handler = new ArrayList<>();
        // Throws IllegalArgumentException when the cursor lacks an "info" column.
        if (hasLiveInfo(cursor.getString(cursor.getColumnIndexOrThrow("info")))) {
            handler.add(LiveInfoHandler.class);
        }
        return handler;
    }

    /**
     * The text counts as live info when it parses as a JSON object with a non-empty "islive",
     * "status" or "objcount". Example: {"status":"1"} gives true, {"name1":"A"} gives false, and
     * non-JSON text gives false because the parse error is swallowed. A boolean islive becomes the
     * non-empty text "true".
     */
    public static boolean hasLiveInfo(String infoFld) {
        if (!TextUtils.isEmpty(infoFld)) {
            JSONObject infoJSON = null;
            try {
                infoJSON = new JSONObject(infoFld);
            } catch (JSONException ignored) {
            }
            if (infoJSON != null && (
                    !TextUtils.isEmpty(infoJSON.optString("islive")) ||
                            !TextUtils.isEmpty(infoJSON.optString("status")) ||
                            !TextUtils.isEmpty(infoJSON.optString("objcount")))) {
                return true;
            }
        }
        return false;
    }

}
