/*
 * Resolves the display name of a news scenario from its channel byte, read with getByteAt1. It
 * first parses the category list text and takes the display name of the first category whose
 * numeric id equals that byte. If that gives nothing, it falls back to a fixed mapping from
 * channel byte to string resources. Both paths return an empty string rather than null when no
 * name is found.
 */
package news.common;

import android.content.Context;
import android.text.TextUtils;

import app.background3.AppUtils;
import app.category.Category;

import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

import java.util.List;

/**
 * 场景对应的显示名称管理
 */
public class ScenarioLabels {

    /**
     * Walks the categories in list order. It skips null entries, empty ids, and ids that are not
     * numbers or fall outside the byte range -128..127.
     */
    public static String getLabelFromList(String dataArr, AlmeLorScenario scenario) {
        String result = "";
        if (TextUtils.isEmpty(dataArr)) {
            return "";
        }

        List<Category> dataList = Category.parseList(dataArr);
        if (dataList == null || dataList.isEmpty()) {
            return "";
        }

        for (int index = 0; index < dataList.size(); index++) {
            Category category = dataList.get(index);
            if (category == null) {
                continue;
            }

            String strId = category.getId();
            if (TextUtils.isEmpty(strId)) {
                continue;
            }

            try {
                byte channelId = Byte.parseByte(strId);
                // The first category whose id matches ends the search even when its name is empty.
                // For example, ids "3" (no name) then "3" ("Fun") return "", because the second
                // entry is never reached.
                if (channelId == scenario.getByteAt1()) {
                    if (!TextUtils.isEmpty(category.getDisplayName())) {
                        return category.getDisplayName();
                    }
                    return result;
                }
            } catch (NumberFormatException e) {
                continue;
            }
        }
        return "";
    }

    /**
     * 根据ONewsScenario获取其对应显示名称，如：游戏，娱乐
     *
     * @param dataArr 分类列表数据，优先从中查找名称
     * @param almeLorScenario 新闻场景
     * @return 场景名称，找不到时返回空字符串
     */
    public static CharSequence getScenarioLabel(String dataArr, AlmeLorScenario almeLorScenario) {
        // Stays null when dataArr is empty, or becomes "" when the list has no named match; either
        // way the resource mapping is tried next.
        String labelFromList = null;
        if (!TextUtils.isEmpty(dataArr)) {
            labelFromList = getLabelFromList(dataArr, almeLorScenario);
            if (!TextUtils.isEmpty(labelFromList)) {
                return labelFromList;
            }
        }
        // The retry calls the same method again; if that also throws, the exception propagates to
        // the caller.
        Context context = null;
        try {
            context = AppUtils.getContext();
        } catch (Throwable e) {
            // 获取失败时再尝试一次
            context = AppUtils.getContext();
        }
        // Without a context the string resources cannot be read, so an empty label is returned.
        if (context == null) {
            return "";
        }
        // ret starts from the failed list lookup, so a byte with no case below keeps null or ""
        // and is normalised at the end.
        CharSequence ret = labelFromList;
        try {
            // Bytes 17, 19–21, 27, 29, 34–42, 44–47, 50–61, anything above 62 and negatives have
            // no case. Bytes 12 and 23 both map to the health string. For example, with an empty
            // dataArr and byte 4, the result is the sports string.
            switch (almeLorScenario.getByteAt1()) {
                case 0:
                    ret = context.getString(R.string.news_almelor__category_recommend);
                    break;
                case 1:
                    ret = context.getString(R.string.news_almelor__category_politics);
                    break;
                case 2:
                    ret = context.getString(R.string.news_almelor__category_society);
                    break;
                case 3:
                    ret = context.getString(R.string.news_almelor__category_entertainment);
                    break;
                case 4:
                    ret = context.getString(R.string.news_almelor__category_sports);
                    break;
                case 5:
                    ret = context.getString(R.string.news_almelor__category_military);
                    break;
                case 6:
                    ret = context.getString(R.string.news_almelor__category_technology);
                    break;
                case 7:
                    ret = context.getString(R.string.news_almelor__category_economics);
                    break;
                case 8:
                    ret = context.getString(R.string.news_almelor__category_car);
                    break;
                case 9:
                    ret = context.getString(R.string.news_almelor__category_estate);
                    break;
                case 10:
                    ret = context.getString(R.string.news_almelor__category_fashion);
                    break;
                case 11:
                    ret = context.getString(R.string.news_almelor__category_relationship);
                    break;
                case 12:
                    ret = context.getString(R.string.news_almelor__category_health);
                    break;
                case 13:
                    ret = context.getString(R.string.news_almelor__category_education);
                    break;
                case 14:
                    ret = context.getString(R.string.news_almelor__category_travel);
                    break;
                case 15:
                    ret = context.getString(R.string.news_almelor__category_world);
                    break;
                case 16:
                    ret = context.getString(R.string.news_almelor__category_game);
                    break;
                case 18:
                    ret = context.getString(R.string.news_almelor__category_history);
                    break;
                case 22:
                    ret =  context.getString(R.string.news_almelor__category_lose_weight);
                    break;
                case 23:
                    ret = context.getString(R.string.news_almelor__category_health);
                    break;
                case 24:
                    ret =  context.getString(R.string.news_almelor__category_food);
                    break;
                case 25:
                    ret = context.getString(R.string.news_almelor__category_funny);
                    break;
                case 26:
                    ret =  context.getString(R.string.news_almelor__category_taste);
                    break;
                case 28:
                    ret = context.getString(R.string.news_almelor__category_video);
                    break;
                case 30:
                    ret =  context.getString(R.string.news_almelor__category_business_new);
                    break;
                case 31:
                    ret = context.getString(R.string.news_almelor__category_lifestyle);
                    break;
                case 32:
                    ret = context.getString(R.string.news_almelor__category_cricket);
                    break;
                case 33:
                    ret =  context.getString(R.string.news_almelor__category_science);
                    break;
                case 43:
                    ret =  context.getString(R.string.news_almelor__category_beauty);
                    break;
                case 48:
                    ret = context.getString(R.string.news_almelor__category_gags_video);
                    break;
                case 49:
                    ret = context.getString(R.string.news_almelor__category_olympic);
                    break;
                case 62:
                    ret =  context.getString(R.string.news_almelor__category_novel);
                    break;
            }
        } catch (Throwable t) {
            // Catching Throwable means a failed resource lookup leaves ret at its earlier value
            // instead of breaking the caller.
            t.printStackTrace();
        }
        
        // Converts a null ret into "" so callers never receive null.
        if(TextUtils.isEmpty(ret)) {
        	ret = "";
        }
        
        return ret;
    }
}
