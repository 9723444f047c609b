package com.special.wifi.lib.antivirus.scan.network.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.wifi.scan.result.ui.InfoItemRemoveAnimListener;
import app.wifi.scan.result.ui.InfoLayoutAnimationUpdater;

/**
 * The speed test's check list: the item being checked shows on top, the checked ones below it,
 * at most four rows. Starting an item slides the rows down by one, fades the new one in and the
 * fifth out (InfoLayoutAnimationUpdater, InfoItemRemoveAnimListener).
 */
public class WiFiScanInfoLayout extends LinearLayout {
    public enum ItemState {
        CHECKING, PASS, FAIL
    }

    /** One check of the list: its title. */
    public static class DataItem {
        public int titleRes;
        public ItemState state = ItemState.CHECKING;

        public void setTitle(int titleRes) {
            this.titleRes = titleRes;
        }
    }

    private final ArrayList<WeakReference<WiFiScanInfoItemLayout>> itemRefs = new ArrayList<>();
    private List<DataItem> dataItems = new ArrayList<>();
    private int currentIndex = -1;
    private int removeIndex = -1;
    private final int itemHeight;

    public WiFiScanInfoLayout(Context context) {
        this(context, null);
    }

    public WiFiScanInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemHeight = (int) (36 * getResources().getDisplayMetrics().density);
    }

    public static List<WeakReference<WiFiScanInfoItemLayout>> getItemRefs(WiFiScanInfoLayout layout) {
        return layout.itemRefs;
    }

    public static int getRemoveIndex(WiFiScanInfoLayout layout) {
        return layout.removeIndex;
    }

    public static void setRemoveIndex(WiFiScanInfoLayout layout, int index) {
        layout.removeIndex = index;
    }

    public static int getItemHeight(WiFiScanInfoLayout layout) {
        return layout.itemHeight;
    }

    public void setDataItems(List<DataItem> items) {
        dataItems = items;
    }

    public List<DataItem> getDataItems() {
        return dataItems;
    }

    /** Shows the next item of the list as being checked. */
    public void startCurrentItem() {
        if (currentIndex + 1 >= dataItems.size()) {
            return;
        }
        currentIndex++;
        DataItem item = dataItems.get(currentIndex);
        item.state = ItemState.CHECKING;
        WiFiScanInfoItemLayout row = new WiFiScanInfoItemLayout(getContext(), item);
        addView(row, 0, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        itemRefs.add(0, new WeakReference<>(row));
        if (itemRefs.size() == 1) {
            row.refresh();
            return;
        }
        // The rows start one slot up (where they were) and slide down into place.
        scrollTo(0, itemHeight);
        ValueAnimator slide = ValueAnimator.ofFloat(0f, 1f);
        slide.setDuration(300);
        slide.addUpdateListener(new InfoLayoutAnimationUpdater(this));
        slide.addListener(new InfoItemRemoveAnimListener(this));
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scrollTo(0, 0);
                for (WeakReference<WiFiScanInfoItemLayout> ref : itemRefs) {
                    WiFiScanInfoItemLayout shown = ref.get();
                    if (shown != null) {
                        shown.refresh();
                    }
                }
            }
        });
        slide.start();
    }

    /** Marks the item at index (its place in the data list) as passed or failed. */
    public void setItemState(int index, ItemState state) {
        if (index < 0 || index >= dataItems.size()) {
            return;
        }
        DataItem item = dataItems.get(index);
        item.state = state;
        for (WeakReference<WiFiScanInfoItemLayout> ref : itemRefs) {
            WiFiScanInfoItemLayout row = ref.get();
            if (row != null && row.item == item) {
                row.bind();
            }
        }
    }

    public void clear() {
        removeAllViews();
        itemRefs.clear();
        currentIndex = -1;
        removeIndex = -1;
        scrollTo(0, 0);
    }
}
