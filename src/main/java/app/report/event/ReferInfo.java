/*
 * Referrer holder serialized as a small object with type and id, which events nest under refer.
 */
package app.report.event;

import app.news.request.JsonConvertible;
import org.json.JSONObject;

public class ReferInfo implements JsonConvertible {
    public String type;
    public String id;

    public ReferInfo(String type, String id) {
        this.type = type;
        this.id = id;
    }





    /**
     * Builds a referrer whose type is "contentid" and whose id is the given string as passed.
     */
    public static ReferInfo forContent(String gridId) {
        return  new ReferInfo("contentid",gridId);

    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null type or id drop out of the object; any exception is swallowed and the object is
            // returned as far as it was filled.
            jsonObject.put("type",type).put("id",id);
        } catch (Exception e) {
        }
        return jsonObject;

    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
