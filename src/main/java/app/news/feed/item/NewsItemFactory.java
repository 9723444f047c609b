/*
 * Turns a batch of cached news entries into list rows and mixes in ad rows at a configured
 * spacing. buildItems filters each entry, may ask requestAd to append an ad row before it, and
 * then appends a row whose type is chosen by the entry's display value. Ad spacing counts shown
 * entries only. A caller-owned PositionCounter carries the offset from one batch to the next, so
 * calls for consecutive batches must share that counter and run in order. requestAd loads an ad
 * slot chosen by scenario and adds an AdItem only when a switch allows it; recordShowTime reports
 * how long that took.
 */
package app.news.feed.item;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adswitch.AdSwitch;
import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.legacy.LegacyPrefsHelper;
import app.config.DistributionGate;
import app.news.config.AdConfig;
import app.news.report.ListItem;
import app.news.report.ReportCounter;
import app.news.stats.ConsumingTimeStat;
import app.sdk.NewsSdk;
import com.special.news.model.AlmeLorScenario;
import news.cache.CacheSnapshot;
import news.config.HexFormatUtil;
import news.config.HexFormatter;
import news.config.MaskUtils;
import news.config.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建新闻列表条目
 */
public class NewsItemFactory {
    /**
     * The configured first-ad position minus one, so it can be compared directly with the
     * zero-based index among shown entries.
     */
    public static final int insertPosition = LegacyPrefsHelper.getIntValue(
            1,
            "cm_cn_newstab_ad",
            "insert_position", 3) - 1;
    /**
     * Falls back to 3 unless the configured gap is positive, which keeps the modulo divisor in
     * buildItems above zero.
     */
    public static final int adInterval = AdConfig.getScreenNewsAdGap() > 0 ? AdConfig.getScreenNewsAdGap() : 3;

    public static int counter = 0;
    /**
     * Static initializers run in textual order, so these ids are 1 through 10 and counter ends at
     * 10. Rows store them in their type field; RightIconItem uses typeOne.
     */
    public static final int typeOne = ++counter;
    public static final int typeTwo = ++counter;
    public static final int typeThree = ++counter;
    public static final int typeFour = ++counter;
    public static final int typeFive = ++counter;
    public static final int typeSix = ++counter;
    public static final int typeSeven = ++counter;
    public static final int typeEight = ++counter;
    public static final int typeNine = ++counter;
    public static final int typeTen = ++counter;

    public static List<ListItem> buildItems(CacheSnapshot snapshot, ReportCounter reporter, boolean isFirstBatch, PositionCounter counter) {
        // Passes fromLocation 0, so no timing is reported and a first batch leaves the
        // PositionCounter unchanged.
        return buildItems(snapshot.getItems(), snapshot.getScenario(), reporter, isFirstBatch, (byte) 0, counter);
    }

    public static List<ListItem> buildItems(CacheSnapshot snapshot, ReportCounter reporter, boolean isFirstBatch, byte fromLocation, PositionCounter counter) {
        return buildItems(snapshot.getItems(), snapshot.getScenario(), reporter, isFirstBatch, fromLocation, counter);
    }

    /**
     * Inside this method the parameter counter is the PositionCounter and shadows the static int
     * counter. A null or empty list returns an empty list and leaves the counter untouched.
     */
    public static List<ListItem> buildItems(@NonNull List<NewsItem> items, @NonNull AlmeLorScenario scenario, @Nullable ReportCounter reporter, boolean isFirstBatch, byte fromLocation, PositionCounter counter) {
        List<ListItem> resultList = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return resultList;
        }
        int skippedCount = 0;
        
        // skippedCount counts filtered-out items, so i - skippedCount is the index among shown
        // items only.
        for (int i = 0; i < items.size(); i++) {
            NewsItem item = items.get(i);
            // An entry is shown when its channel matches the NewsSdk.DEFAULT mask or it has a
            // payload, and its action differs from HexFormatter.formatHex(64). Every other entry
            // is skipped and counted.
            if ((MaskUtils.matchesMask(item.getChannel(), NewsSdk.DEFAULT) || item.getPayload() != null) && !HexFormatter.formatHex(64).equals(item.getAction())) {

                // 广告插入逻辑
                {
                    // With insertPosition 2 and adInterval 3, ads go before shown entries 2, 5, 8
                    // and so on. The first of them uses a fixed scenario of three 0x7f bytes
                    // instead of the batch scenario.
                    if (isFirstBatch) {
                        // 首个广告位
                        if ((i - skippedCount) == insertPosition) {
                            long startTime = System.currentTimeMillis();
                            // requestAd appends the ad row before this entry's own row is added
                            // below, so the ad sits directly above the entry.
                            requestAd(reporter, AlmeLorScenario.ofBytes((byte)0x7f, (byte) 0x7f, (byte) 0x7f), item, resultList);
                            recordShowTime(fromLocation, startTime);
                        } else if ((i - skippedCount) - insertPosition > 0 && ((i - skippedCount) - insertPosition) % adInterval == 0) {
                            // 之后每隔 adInterval 条插入一个广告
                            long startTime = System.currentTimeMillis();
                            requestAd(reporter, scenario, item, resultList);
                            recordShowTime(fromLocation, startTime);
                        }
                    } else {
                        // Later batches continue the spacing from the carried offset. With
                        // adInterval 3 and a carried value of 1, ads go before shown entries 2, 5
                        // and so on. The second clause keeps an ad off the very first entry when
                        // nothing was carried.
                        if ((i - skippedCount + counter.getValue()) % adInterval == 0
                                && !((i - skippedCount) == 0 && counter.getValue() == 0)) {
                            long startTime = System.currentTimeMillis();
                            requestAd(reporter, scenario, item, resultList);
                            recordShowTime(fromLocation, startTime);
                        }
                    }
                }

                if (HexFormatUtil.formatHex(4).equals(item.getChannel())) {
                    item.setCategory(HexFormatUtil.formatHex(0x80));
                }

                if (HexFormatUtil.formatHex(1).equals(item.getDisplay())) { // 新闻资讯，不显示图片
                    resultList.add(new RightIconItem(item, scenario, false));
                } else if (HexFormatUtil.formatHex(2).equals(item.getDisplay())) { // 新闻资讯，包小图
                    resultList.add(new RightIconItem(item, scenario, true));
                } else if (HexFormatUtil.formatHex(4).equals(item.getDisplay())) { // 新闻资讯，三图
                    resultList.add(new ThreeIconItem(item, scenario));
                } else if (HexFormatUtil.formatHex(8).equals(item.getDisplay())) { // 新闻资讯，大图
                    resultList.add(new BigIconNewsItem(item, scenario));
                } else {	// 默认走右小图分支
                    // Any display value not matched above, including null, gets a right-icon row
                    // with no image.
                    resultList.add(new RightIconItem(item, scenario, false));
                }
                
               
                
            } else {
                // Skipped entries still advance i, so this count restores the shown-entry index
                // used for ad spacing.
                skippedCount++;
            }
        }

        // fromLocation 1 sets the carry from this batch alone: shown count minus insertPosition,
        // modulo adInterval, or the unreduced difference when the remainder is 0. With 10 shown
        // entries, 8 % 3 stores 2; with 8 shown, 6 % 3 is 0, so 6 is stored. Java's % keeps the
        // sign, so fewer shown entries than insertPosition store a negative value.
        if (fromLocation == 1) {
            counter.setValue((items.size() - skippedCount - insertPosition) % adInterval != 0 ?
                    (items.size() - skippedCount - insertPosition) % adInterval : (items.size() - skippedCount - insertPosition));
        } else {
            // Other locations update the carry only for later batches, adding the shown count to
            // the old value. A carried 1 plus 7 shown gives 8 % 3, so 2 is stored.
            if (!isFirstBatch) {
                counter.setValue((items.size() + counter.getValue() - skippedCount) % adInterval != 0 ?
                        (items.size() + counter.getValue() - skippedCount) % adInterval : (items.size() + counter.getValue() - skippedCount));

            }
        }
        return resultList;
    }



    public static void recordShowTime(byte location, long startTime) {
        // Location 0 means the caller wants no timing report.
        if (location == 0) {
            return;
        } else {
            ConsumingTimeStat.reportConsumingAct2(startTime, location);
        }

    }

    public static void requestAd(ReportCounter reportCounter,AlmeLorScenario scenario, NewsItem item, List<ListItem> itemList) {
        // When the gate is closed, nothing is reported, loaded or added.
        if (!DistributionGate.shouldShowNewsAd()) {
            return;
        }
        AdItem adItem = null;
        // Branches on the byte returned by getByteAt2; a null scenario falls through to the last
        // branch. Each branch sends its load request even when the switch then prevents creating
        // an AdItem.
        if (scenario != null && scenario.getByteAt2() == 0x12) {
            AdManager.getInstance().report("700024", "cm.cn.business.report", "");
            AdManager.getAdLoader().load("700024", 0, 1, null);
            if(AdSwitch.isNewsNotifyAdEnabled()) {
                adItem = AdItem.create(item, scenario, AdPosition.SCENARIO_18);
            }
        } else if (scenario != null && scenario.getByteAt2() == 0x19) {
            AdManager.getAdLoader().load("700031", 0, 1, null);
            adItem = AdItem.create(item, scenario, AdPosition.SCENARIO_25);
        } else if (scenario != null && scenario.getByteAt2() == 0x1b) {
            AdManager.getAdLoader().load("700031", 0, 1, null);
        	adItem = AdItem.create(item, scenario, AdPosition.SCENARIO_25);
        } else if (scenario != null && scenario.getByteAt2() == 0x1c) {
            AdManager.getInstance().report("700034", "cm.cn.business.report", "");
            AdManager.getAdLoader().load("700034", 0, 1, null);
            adItem = AdItem.create(item, scenario, AdPosition.SCENARIO_28);
        } else if (scenario != null && scenario.getByteAt2() == 0x7f) {
            AdManager.getInstance().report("700023", "cm.cn.business.report", "");
            AdManager.getAdLoader().load("700023", 0, 1, null);
            if(AdSwitch.isFirstAdEnabled()) {
                adItem = AdItem.create(item, scenario,AdPosition.AD_DEFAULT);
            }
        } else {
            AdManager.getInstance().report("700007", "cm.cn.business.report", "");
            AdManager.getAdLoader().load("700007", 0, 1, null);
            if(AdSwitch.isOtherAdsEnabled()) {
                adItem = AdItem.create(item, scenario,AdPosition.AD_DEFAULT);
            }
        }
        Log.i("ROM_DEBUG", "iNativeAd Type not support!  " + scenario.getHexId());
        // The ad row is added only when its branch created one.
        if (adItem != null) {
            itemList.add(adItem);
        }
    }

    /**
     * A mutable int the caller keeps across buildItems calls so ad spacing continues between
     * batches. buildItems reads it for later batches and writes the new offset at the end.
     */
    public static class PositionCounter {

        public PositionCounter(int inputValue) {
            value = inputValue;
        }

        public int value;

        public final int getValue() {
            return value;
        }

        public final void setValue(int value) {
            this.value = value;
        }
    }
}
