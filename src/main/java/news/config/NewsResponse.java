/*
 * Parses a news list reply: the header first through NewsResponseHeader.fromJson, then, only when
 * ret is 0, each element of "data" into a NewsItem stamped with the header's stime. parseDetail
 * also runs NewsItem.fillFromJson on each element and, like keepRaw, keeps the raw text. The
 * scenario must be set before parse for the header to receive it. Items build up across repeated
 * parse calls on the same instance.
 */
package news.config;

import android.text.TextUtils;

import com.special.news.model.AlmeLorScenario;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsResponse implements ResponseParser {

    /**
     * 场景
     */
    public AlmeLorScenario scenario = null;

    /**
     * 响应头
     */
    public NewsResponseHeader header = new NewsResponseHeader();

    /**
     * 新闻条目
     */
    public List<NewsItem> items = new ArrayList<>();

    /**
     * 最后解析的原始JSON
     */
    public String lastRaw;

    /**
     * 是否需要解析整个项
     */
    public boolean parseDetail = false;

    /**
     * 保存最后的原始Json
     */
    public boolean keepRaw = false;

    public void setScenario(AlmeLorScenario scenario) {
        this.scenario = scenario;
    }

    public List<NewsItem> getItems() {
        return items;
    }

    public AlmeLorScenario getScenario() {
        return scenario;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[AlmeLorResponse]\n");
        StringBuilder items = new StringBuilder();
        items.append("* HEADER: " + header);
        items.append("\n");
        // Each item is printed with toDebugString at depth 0.
        for (NewsItem item : this.items) {
            items.append(item.toDebugString(0));
            items.append("\n");
        }
        text.append(items);
        return text.toString();
    }

    public void setParseDetail(boolean parseDetail) {
        this.parseDetail = parseDetail;
    }


    public void setKeepRaw(boolean keepRaw) {
        this.keepRaw = keepRaw;
    }

    /**
     * 解析JSON
     */
    @Override
    public void parse(String jsonText) {

        // Empty or null input leaves the header at ret -1, so isSuccess stays false.
        if (TextUtils.isEmpty(jsonText)) {
            return;
        }

        //保存原始数据
        if (keepRaw || parseDetail) {
            // The raw text is stored before parsing, so it is kept even when parsing later fails.
            lastRaw = jsonText;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            header.fromJson(jsonObject);

            // A non-zero ret leaves the item list unchanged.
            if (header.isSuccess()) {

                header.setScenario(scenario);
                // A "data" value that is not an array throws and is caught below. An element that
                // fails midway stops the loop, and the items already added stay.
                if (jsonObject.has("data")) {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        NewsItem newsItem = new NewsItem();
                        JSONObject childObject = dataArray.getJSONObject(i);
                        newsItem.fromJson(childObject);
                        if (parseDetail) { //需要全部解析
                            newsItem.fillFromJson(childObject);
                        }
                        // Every item gets the same server time taken from the header.
                        newsItem.setStime(header.getStime());
                        items.add(newsItem);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setLastRaw(String lastRaw) {
        this.lastRaw = lastRaw;
    }

    public NewsResponseHeader getHeader() {
        return header;
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
    }
}
