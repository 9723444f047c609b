/*
 * Defines handlers that fill extra data for a NewsItem from JSON, ContentValues or a database
 * Cursor, with hooks for after JSON and values are loaded. LiveInfoParser returns LiveInfoHandler
 * as the handler type when an item's "info" field holds live data.
 */
package news.config;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * 数据处理器
 */
public interface DataHandler {

    /**
     * Hook called with the source JSON; LiveInfoHandler leaves it empty.
     */
    void onJsonLoaded(NewsItem bean, JSONObject json);

    /**
     * 从JSON中构造
     */
    void fillFromJson(NewsItem bean, JSONObject json);

    /**
     * 从ContentValues中加载数据
     */
    void loadFromValues(NewsItem bean, ContentValues values);

    void onValuesLoaded(NewsItem bean, ContentValues values);

    /**
     * 从Cursor中加载
     */
    void loadFromCursor(NewsItem bean, Cursor cursor);
}
