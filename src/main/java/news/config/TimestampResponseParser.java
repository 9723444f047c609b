/*
 * Parses a reply whose data object carries a timestamp "t": the header first, then, when ret is 0,
 * data is kept as raw text and t is converted to a Long. Any exception is printed, and timestamp
 * then keeps its earlier value, which starts as null.
 */
package news.config;

import android.text.TextUtils;

import org.json.JSONObject;

public class TimestampResponseParser implements ResponseParser {

    /**
     * 时间戳
     */
    public Long timestamp;

    /**
     * 头
     */
    public NewsResponseHeader header = new NewsResponseHeader();

    /**
     * 原始数据
     */
    public String rawData;

    @Override
    public void parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            JSONObject respObject = new JSONObject(text);
            header.fromJson(respObject);
            if (header.isSuccess()) {
                // optString returns the object's JSON text, or "" when data is absent.
                rawData = respObject.optString("data");
                JSONObject dataObject = respObject.optJSONObject("data");
                if (dataObject != null) {
                    String tString = dataObject.optString("t");
                    if (!TextUtils.isEmpty(tString)) {
                        // A non-numeric t such as "12a" throws NumberFormatException, which the
                        // catch below handles; "12345" gives 12345.
                        timestamp = Long.valueOf(tString);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRawData() {
        return rawData;
    }
}
