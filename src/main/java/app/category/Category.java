/*
 * Holds one category's id, display name, icon and visibility, and turns a JSON array string into a
 * list of them. parseList builds each Category through its setters, and the getters and public
 * fields expose the results.
 */
package app.category;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Category {
    public String id;
    public String displayName;
    public boolean visible;
    public String icon;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getId() {
        return this.id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns an empty list for null or empty input. For example,
     * [{"id":"a","visible":true},{"display_name":"x"}] yields one Category with id a, because the
     * second entry has no id; missing text fields become empty strings and a missing visible
     * becomes false.
     */
    public static List<Category> parseList(String json) {
        List<Category> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);

                for(int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    // entries without an id are skipped
                    if (!TextUtils.isEmpty(item.optString("id"))) {
                        Category category = new Category();
                        category.setId(item.optString("id"));
                        category.setDisplayName(item.optString("display_name"));
                        category.setIcon(item.optString("icon"));
                        category.setVisible(item.optBoolean("visible"));
                        list.add(category);
                    }
                }
            } catch (Exception e) {
                // A parse error, or an element that is not an object, ends the loop, and the
                // categories added before it are still returned.
                e.printStackTrace();
            }
        }

        return list;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
