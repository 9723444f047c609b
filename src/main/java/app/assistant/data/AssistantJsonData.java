/*
 * Collects parsed assistant content: entries grouped by screen id, festival entries and ads.
 * addFestival stores weekend entries (dateId 1) unchanged. For any other festival it replaces the
 * date with the countdown from DateCalculator and drops it when that countdown is negative.
 */
package app.assistant.data;

import app.assistant.DateCalculator;
import app.screen.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistantJsonData {
    public Map<Integer, List<AssistantEntry>> entriesByType = new HashMap<>();
    public List<Festival> festivals = new ArrayList<>();
    public List<AdEntry> ads = new ArrayList<>();

    public void addFestival(int dateId, String date, String desc) {
        if (dateId == 1) { // 周末
            festivals.add(new Festival(dateId, date, desc));
        } else {
            int count = DateCalculator.getDateCountdown(date);
            if (count < 0) { // 过期数据
                Logger2.debug("AssistantJsonData", "addFestivalData " + desc + " Out of date ");
                return;
            }
            // The Festival's date field now holds the countdown number as text, not the original
            // date.
            festivals.add(new Festival(dateId, String.valueOf(count), desc));
        }
    }

    public Map<Integer, List<AssistantEntry>> getEntriesByType() {
        // The field is public and could be set to null, so it is replaced with an empty map before
        // being returned.
        if (entriesByType == null) {
            entriesByType = new HashMap<>();
        }

        return entriesByType;
    }

    public void addAd(int adId, String iconUrl, String contentUrl, String description) {
        ads.add(new AdEntry(adId, iconUrl, contentUrl, description));
    }

    public List<AssistantEntry> getEntries(int screenId) {
        // Returns null when no list exists for that screen id. It reads the field directly,
        // without the null guard in getEntriesByType.
        return entriesByType.get(screenId);
    }

    public List<AdEntry> getAds() {
        return ads;
    }
}
