package com.special.home.tabviewpager;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.home.R;

import app.page.info.CardInfo;

/**
 * One home tab: the page's icon over its title, in the selected look while its page shows.
 */
public class TabItemView extends LinearLayout {
    public ImageView icon;
    public TextView title;
    public CardInfo card;

    public TabItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.home_tab_item, this);
        icon = findViewById(R.id.home_tab_icon);
        title = findViewById(R.id.home_tab_title);
    }

    public void bind(CardInfo card) {
        this.card = card;
        title.setText(card.getTitle());
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        icon.setImageDrawable(checked ? card.getSelectedIcon() : card.getNormalIcon());
        title.setTextColor(getResources().getColor(checked ? R.color.home_tab_text_selected : R.color.home_tab_text_normal));
    }
}
