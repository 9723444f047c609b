package com.special.home.tabviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.page.info.CardInfo;
import e.p.m.tabviewpager.TabPagerAdapter;

/**
 * The home tab bar: one TabItemView per page of the adapter, in page order, the one of the page
 * on screen shown selected.
 */
public class TabView extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int position, TabItemView itemView);
    }

    public TabPagerAdapter adapter;
    public OnTabClickListener listener;
    public int selectedPosition;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(@Nullable TabPagerAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    /**
     * Rebuilds the tabs from the adapter's pages.
     */
    public void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final TabItemView item = new TabItemView(getContext());
            item.bind((CardInfo) adapter.getItem(i));
            item.setChecked(i == selectedPosition);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabClick(position, item);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * The tab nearer to the pager's offset is the selected one.
     */
    public void onPageScrolled(int position, float positionOffset) {
        int selected = positionOffset < 0.5f ? position : position + 1;
        if (selected == selectedPosition) {
            return;
        }
        selectedPosition = selected;
        for (int i = 0; i < getChildCount(); i++) {
            ((TabItemView) getChildAt(i)).setChecked(i == selected);
        }
    }
}
