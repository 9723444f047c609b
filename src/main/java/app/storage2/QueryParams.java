/*
 * Static helpers that read the table choice and SQL clause values from a content URI's query
 * parameters. parseQueryParams collects group, having, order, limit and count into a map, storing
 * null for any that is missing, empty or the text "null". The getters then read that map, with
 * limitOf and countOf keeping only values that parse as an int. parseScenarioTable and
 * parseScenario do the same work: a table parameter goes through AlmeLorScenario.fromString.
 */
package app.storage2;

import android.net.Uri;
import android.text.TextUtils;

import com.special.news.model.AlmeLorScenario;

import java.util.HashMap;
import java.util.Map;

/**
 * 提取Uri中解析到的数据query params
 *
 */
public class QueryParams {

    public static Map<String, String> parseQueryParams(Uri uri) {
        Map<String, String> sql = new HashMap<>();
        String string = uri.getQueryParameter("group");
        // "?group=null" and "?group=" both store null, while "?group=type" stores "type"; each of
        // the five keys is always present in the returned map.
        if (TextUtils.isEmpty(string) || "null".equalsIgnoreCase(string)) {
            sql.put("group", null);
        } else {
            sql.put("group", string);
        }
        string = uri.getQueryParameter("having");
        if (TextUtils.isEmpty(string) || "null".equalsIgnoreCase(string)) {
            sql.put("having", null);
        } else {
            sql.put("having", string);
        }
        string = uri.getQueryParameter("order");
        if (TextUtils.isEmpty(string) || "null".equalsIgnoreCase(string)) {
            sql.put("order", null);
        } else {
            sql.put("order", string);
        }
        string = uri.getQueryParameter("limit");
        if (TextUtils.isEmpty(string) || "null".equalsIgnoreCase(string)) {
            sql.put("limit", null);
        } else {
            sql.put("limit", string);
        }
        string = uri.getQueryParameter("count");
        if (TextUtils.isEmpty(string) || "null".equalsIgnoreCase(string)) {
            sql.put("count", null);
        } else {
            sql.put("count", string);
        }
        return sql;
    }

    /**
     * A missing or empty table parameter falls back to AlmeLorScenario.ofLevel((byte) -1).
     */
    public static AlmeLorScenario parseScenarioTable(Uri uri) {
        String scenario = uri.getQueryParameter("table");
        AlmeLorScenario returnVal = null;
        if (!TextUtils.isEmpty(scenario)) {
            returnVal = AlmeLorScenario.fromString(scenario);
        } else {
            returnVal = AlmeLorScenario.ofLevel((byte) -1);
        }
        return returnVal;
    }

    /**
     * Same lookup and fallback as parseScenarioTable.
     */
    public static AlmeLorScenario parseScenario(Uri uri) {
        String scenario = uri.getQueryParameter("table");
        AlmeLorScenario returnVal = null;
        if (!TextUtils.isEmpty(scenario)) {
            returnVal = AlmeLorScenario.fromString(scenario);
        } else {
            returnVal = AlmeLorScenario.ofLevel((byte) -1);
        }
        return returnVal;
    }

    /**
     * The map must be non-null. Only a whole int survives: "10" gives "10", "007" gives "7", and
     * "0,10" or "abc" fail parseInt and give "".
     */
    public static String limitOf(Map<String, String> queryParams) {
        String limit = queryParams.get("limit");
        if (TextUtils.isEmpty(limit)) {
            return "";
        }
        try {
            return String.valueOf(Integer.parseInt(limit));
        } catch (Exception e) {
            return "";
        }
    }

    public static String orderOf(Map<String, String> queryParams) {
        // A null map gives "", but a map from parseQueryParams gives null for an absent value, so
        // callers must handle both.
        return queryParams != null ? queryParams.get("order") : "";
    }

    /**
     * Same int-only rule as limitOf and the same non-null requirement: "25" gives "25", "x" gives
     * "".
     */
    public static String countOf(Map<String, String> queryParams) {
        String count = queryParams.get("count");
        if (TextUtils.isEmpty(count)) {
            return "";
        }
        try {
            return String.valueOf(Integer.parseInt(count));
        } catch (Exception e) {
            return "";
        }
    }

    public static String havingOf(Map<String, String> queryParams) {
        return queryParams != null ? queryParams.get("having") : "";
    }

    public static String groupOf(Map<String, String> queryParams) {
        return queryParams != null ? queryParams.get("group") : "";
    }

}
