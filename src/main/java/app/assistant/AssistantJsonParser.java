/*
 * Validates cloud-delivered assistant settings JSON and fills an AssistantJsonData with ads,
 * festival dates and per-screen greeting entries. init must succeed first: it stores the JSON text
 * and creates a fresh data object. Each parse method then checks isJsonAvailable and re-parses the
 * stored text. The parse methods all write into the shared data field, and parseGreetings merges a
 * bundled default configuration with the cloud one.
 */
package app.assistant;

import android.content.Context;
import android.text.TextUtils;

import app.assistant.card.AssistantConfig;
import app.assistant.data.AssistantJsonData;
import app.assistant.data.DefaultConfigJson;
import app.assistant.data.AssistantEntry;
import app.screen.Logger2;

import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class AssistantJsonParser {
    public Context context;
    public JsonParser parser;
    public String json;
    public AssistantJsonData data;

    public AssistantJsonParser(Context context) {
        this.context = context;
        parser = new JsonParser();
    }

    /**
     * Each element must be an object with an integer screen_id and a screen_text array of objects
     * holding title and content strings. Every entry in a group is tagged with its screen's id.
     * Requires data to be non-null, which a successful init guarantees.
     */
    public final void parseScreenItems(JsonArray jsonArray) {
        for (int i = 0; i < jsonArray.size(); i++) {
            int id = jsonArray.get(i).getAsJsonObject().get("screen_id").getAsInt();
            JsonArray screenText = jsonArray.get(i).getAsJsonObject().get("screen_text").getAsJsonArray();

            List<AssistantEntry> items = new ArrayList<>();
            for (int j = 0; j < screenText.size(); j++) {
                String title = screenText.get(j).getAsJsonObject().get("title").getAsString();
                String content = screenText.get(j).getAsJsonObject().get("content").getAsString();
                items.add(new AssistantEntry(id, title, content));
            }
            // first load default config, then load cloud config
            data.getEntriesByType().put(id, items);
        }
    }

    /**
     * Reads the raw settings text from AssistantConfig on every call; nothing is cached here.
     */
    public final String getCloudText() {
        String cloudText = AssistantConfig.getSeetingsContent();
        return cloudText;
    }

    /**
     * The parse here only validates the text; the tree is discarded, and each parse method
     * re-parses the string. On empty or malformed text it returns false and leaves json and data
     * as they were, so isJsonAvailable still reflects any earlier successful init.
     */
    public boolean init() {
        String cloudText = getCloudText();
        if (TextUtils.isEmpty(cloudText)) {
            Logger2.error("AssistantJsonParse", "init error json is empty");
            return false;
        }
        try {
            parser.parse(cloudText);
            this.json = cloudText;
            // Each successful init creates a new data object, dropping entries parsed from earlier
            // text.
            this.data = new AssistantJsonData();
            Logger2.info("AssistantJsonParse", "init success json is valid");
        } catch (JsonSyntaxException e) {
            Logger2.error("AssistantJsonParse", "init error json is not valid");
            return false;
        } catch (JsonParseException p) {
            Logger2.error("AssistantJsonParse", "init error json is not valid");
            return false;
        }
        return true;
    }

    /**
     * Guards every parse method: true only when a parser exists and init has stored non-empty
     * text.
     */
    public final boolean isJsonAvailable() {
        if (parser == null) {
            Logger2.error("AssistantJsonParse", "isJsonAvailable JsonParser is null");
            return false;
        }
        if (TextUtils.isEmpty(json)) {
            Logger2.error("AssistantJsonParse", "init error json is empty");
            return false;
        }
        return true;
    }

    /**
     * Reads the top-level ad_show array; each element needs an integer ad_id and string icon_url,
     * content_url and desc. Only syntax errors become false. A missing key or a wrong element type
     * raises a runtime exception to the caller. Ads added before a failure stay in data.
     */
    public boolean parseAdData() {
        if (isJsonAvailable() == false) {
            Logger2.error("AssistantJsonParse", "parseAdData fail");
            return false;
        }
        try {
            JsonArray jsonArray = parser.parse(json).getAsJsonObject().get("ad_show").getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                int id = jsonArray.get(i).getAsJsonObject().get("ad_id").getAsInt();
                String iconUrl = jsonArray.get(i).getAsJsonObject().get("icon_url").getAsString();
                String apkUrl = jsonArray.get(i).getAsJsonObject().get("content_url").getAsString();
                String desc = jsonArray.get(i).getAsJsonObject().get("desc").getAsString();
                data.addAd(id, iconUrl, apkUrl, desc);
            }
        } catch (JsonSyntaxException e) {
            Logger2.error("AssistantJsonParse", "parseAdData json is fail");
            return false;
        }
        return true;
    }

    /**
     * Same pattern over days_master, with an integer date_id and string date and desc in each
     * element.
     */
    public boolean parseFestivalData() {
        if (isJsonAvailable() == false) {
            Logger2.error("AssistantJsonParse", "parseFestivalData fail");
            return false;
        }
        try {
            JsonArray jsonArray = parser.parse(json).getAsJsonObject().get("days_master").getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                int id = jsonArray.get(i).getAsJsonObject().get("date_id").getAsInt();
                String date = jsonArray.get(i).getAsJsonObject().get("date").getAsString();
                String desc = jsonArray.get(i).getAsJsonObject().get("desc").getAsString();
                data.addFestival(id, date, desc);
            }
        } catch (JsonSyntaxException e) {
            Logger2.error("AssistantJsonParse", "parseFestivalData json is fail");
            return false;
        }
        return true;
    }

    /**
     * The bundled default screen_items are loaded before the cloud ones, so for a screen_id
     * present in both, the cloud list is put last.
     */
    public boolean parseGreetings() {
        if (isJsonAvailable() == false) {
            Logger2.error("AssistantJsonParse", "parseGreetings fail");
            return false;
        }
        try {
            JsonParser defaultParser = new JsonParser();
            JsonArray defaultJson = defaultParser.parse(DefaultConfigJson.defaultJson).getAsJsonObject().get("screen_items").getAsJsonArray();
            parseScreenItems(defaultJson);

            JsonArray mainJson = parser.parse(json).getAsJsonObject().get("screen_items").getAsJsonArray();
            parseScreenItems(mainJson);
        } catch (JsonSyntaxException e) {
            Logger2.error("AssistantJsonParse", "parseFestivalData json is fail");
            return false;
        }
        return true;
    }

    /**
     * Never returns null: creates an empty data object if init has not yet succeeded.
     */
    public AssistantJsonData getData() {
        // defensive
        if (this.data == null) {
            this.data = new AssistantJsonData();
        }
        return this.data;
    }
}
