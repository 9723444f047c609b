/*
 * Runs the city search after each edit of the search box. It hides the result list for missing,
 * empty or blank text and otherwise passes the trimmed text to HotCityFragment.searchCities.
 */
package app.weather.city;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索文本变化监听器
 * 功能：处理搜索文本变化事件
 */
public class SearchTextWatcher implements TextWatcher {
    
    /** 所属的Fragment */
    public final HotCityFragment fragment;
    
    /**
     * 构造函数
     * 功能：初始化文本变化监听器
     * 
     * @param fragment 所属的Fragment
     */
    public SearchTextWatcher(HotCityFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the fragment's search box, which is the box this watcher is
        // attached to, so it matches the Editable argument.
        Editable editable = HotCityFragment.getSearchEdit(fragment).getText();
        if (editable == null) {
            HotCityFragment.getSearchList(fragment).setVisibility(View.GONE);
            return;
        }
        String text = editable.toString();
        if (TextUtils.isEmpty(text)) {
            HotCityFragment.getSearchList(fragment).setVisibility(View.GONE);
            return;
        }
        // Trimming means "  ab " searches for "ab", and input of only spaces hides the list
        // instead of searching for a space.
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            HotCityFragment.getSearchList(fragment).setVisibility(View.GONE);
            return;
        }
        HotCityFragment.searchCities(fragment, text);
    }
}
