/*
 * Persists card rotation and daily limits in AssistantPrefs. It keeps a queue pointer cycling over
 * the five entries of cardIds, general and per-type show timestamps, and a per-day count together
 * with the date it was last written.
 */
package app.assistant;

import app.assistant.card.AssistantPrefs;
import app.screen.DateUtils;

public class CardStore {

    // 卡片类型的轮转队列
    public static final int[] cardIds = new int[] {1, 2, 3, 4, 5};

    public static int getQueuePointer() {
        return AssistantPrefs.getInstance().getInt3("key_card_queue_pointer", 0);
    }

    /**
     * Wraps to 0 after the last index, so with five ids the pointer runs 0, 1, 2, 3, 4, 0.
     */
    public static void advanceQueuePointer() {
        int pointer = getQueuePointer();
        if (pointer >= cardIds.length - 1) {
            pointer = 0;
        } else {
            pointer++;
        }
        AssistantPrefs.getInstance().putInt2("key_card_queue_pointer", pointer);
    }

    public static void updateCardTime() {
        AssistantPrefs.getInstance().putLong2("card_time_interval", System
                .currentTimeMillis());
    }

    public static void incrementMaxTimesCount() {
        int time = getMaxTimesCount();
        AssistantPrefs.getInstance().putInt2("card_max_times_count", time + 1);
        saveMaxTimesDate();
    }

    public static void saveCardShowTime(int type, long timestamp) {
        AssistantPrefs.getInstance().putLong2("clean_card_show_time_" + type, timestamp);
    }

    public static long getMaxTimesDate() {
        return AssistantPrefs.getInstance().getLong2("card_max_times_date", 0L);
    }

    public static void saveMaxTimesDate() {
        AssistantPrefs.getInstance().putLong2("card_max_times_date", System.currentTimeMillis());
    }

    /**
     * A stored date from another day resets the count to 1 and returns 1, not 0. So
     * incrementMaxTimesCount on a new day stores 2 and stamps today's date.
     */
    public static int getMaxTimesCount() {
        boolean isSameDay = DateUtils.isSameDay(getMaxTimesDate());
        int count = AssistantPrefs.getInstance().getInt3("card_max_times_count", 0);
        if (isSameDay) {
            return count;
        } else {
            AssistantPrefs.getInstance().putInt2("card_max_times_count", 1);
        }
        return 1;
    }
}
