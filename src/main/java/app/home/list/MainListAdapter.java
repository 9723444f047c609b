/*
 * RecyclerView adapter for the home card list: each item's type chooses a regular card row or a
 * footer row. Binding copies an item's icon, texts, colors, background and lock and arrow state
 * into a MainListViewHolder and installs click handlers that report through listener. The item
 * list is held by reference and replaced with setItems; a null list shows no rows.
 */
package app.home.list;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.home.list.item.MainCardItem;

import com.special.home.R;

import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<MainCardItem> items;

    /**
     * May be null; each click handler checks it before calling.
     */
    public MainListItemListener listener;
    /**
     * Each array holds alpha, red, green and blue for Color.argb, in that order.
     */
    public static final int[] NORMAL_ARGB = {255, 53, 71, 107};
    public static final int[] RED_ARGB = {255, 236, 98, 102};

    public MainListAdapter(Activity activity, List<MainCardItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public static Activity getActivity(MainListAdapter adapter) {
        return adapter.activity;
    }

    public static MainListItemListener getListener(MainListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or null item falls back to the base type 0, which onCreateViewHolder
        // treats as a regular card.
        if (items == null || items.isEmpty() || items.get(position) == null) {
            return super.getItemViewType(position);
        }
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 2 gets the footer layout; every other value, including 0, gets a regular card.
        if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_main_list_foot, parent, false);
            return new FootViewHolder(view);
        }

        view = LayoutInflater.from(activity).inflate(R.layout.layout_main_list_item, parent, false);
        return new MainListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items == null || items.isEmpty()) {
            return;
        }
        MainCardItem item = items.get(position);
        // A null item leaves its row unbound.
        if (item == null) {
            return;
        }
        // Dispatch is by holder class, matching the layout chosen from the view type.
        if (holder instanceof MainListViewHolder) {
            bindItem(position, (MainListViewHolder) holder, item);
            return;
        }
        if (holder instanceof FootViewHolder) {
            bindFootView((FootViewHolder) holder);
        }
    }

    public void setListener(MainListItemListener listener) {
        this.listener = listener;
    }

    public final void bindItem(final int position, MainListViewHolder holder, final MainCardItem item) {
        // refresh runs first so every getter below reads the item's current state.
        item.refresh();

        setItemBackground(holder.container, item, position);

        int icon = item.getIconRes();
        // A zero icon, empty title, subtitle or button text, zero priority and zero count each
        // leave the holder's current value in place.
        if (icon != 0) {
            Drawable drawable = ContextCompat.getDrawable(activity, icon);
            holder.icon.setImageDrawable(drawable);
        }

        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            holder.title.setText(title);
        }

        int priority = item.getPriority();
        // A nonzero priority is used as a color resource id for the title.
        if (priority != 0) {
            holder.title.setTextColor(ResourcesCompat.getColor(activity.getResources(), priority, null));
        }

        String subTitle = item.getSubtitle();
        if (!TextUtils.isEmpty(subTitle)) {
            holder.desc.setText(subTitle);
        }

        boolean highlighted = item.isHighlighted();
        if (highlighted) {
            holder.desc.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.main_result_text_sub_color_red, null));
        } else {
            holder.desc.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.main_result_text_sub_color, null));
        }
        // SRC_ATOP keeps the icon's shape and replaces its colors with the red or normal row
        // color.
        holder.icon.setColorFilter(getRowColor(highlighted), PorterDuff.Mode.SRC_ATOP);


        String action = item.getButtonText();
        if (!TextUtils.isEmpty(action)) {
            holder.button.setText(action);
        }

        holder.setArrowMode(item.isRedDot());
        holder.setLocked(item.isEnabled());

        // The count value is used as a drawable resource id for the button background.
        int bgRes = item.getCount();
        if (bgRes != 0) {
            holder.button.setBackground(ResourcesCompat.getDrawable(activity.getResources(), bgRes, null));
        }

        // The button is made unclickable so taps reach the container, whose listener holds this
        // bind's position.
        holder.button.setClickable(false);
        holder.container.setOnClickListener(new ItemClickListener(this, item, holder, position));
        // onTrigger runs once per item, on its first bind while the item is inactive.
        if (!item.isActive()) {
            item.onTrigger();
        }

    }

    public final int getRowColor(boolean highlighted) {
        int color;
        // Example: a highlighted row gets Color.argb(255, 236, 98, 102); any other row gets
        // Color.argb(255, 53, 71, 107).
        if (highlighted) {
            color = Color.argb(RED_ARGB[0], RED_ARGB[1], RED_ARGB[2], RED_ARGB[3]);
        } else {
            color = Color.argb(NORMAL_ARGB[0], NORMAL_ARGB[1], NORMAL_ARGB[2], NORMAL_ARGB[3]);
        }
        return color;
    }

    public void setItems(List<MainCardItem> items) {
        this.items = items;
    }

    public final void bindFootView(FootViewHolder holder) {
        // New listeners are created on every footer bind.
        holder.feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        holder.aboutButton.setOnClickListener(new AboutClickListener(this));
    }


    public final void setItemBackground(RelativeLayout layout, MainCardItem item, int position) {
        // Styles 1, 2 and 3 map to the top, bottom and center backgrounds as shown; any other
        // style keeps the current background.
        int uiStyle = item.getUiStyle();
        if (uiStyle == 1) {
            layout.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_list_item_top));
        } else if (uiStyle == 3) {
            layout.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_list_item_bottom));
        } else if (uiStyle == 2) {
            layout.setBackground(activity.getResources().getDrawable(R.drawable.bg_main_list_item_center));
        }
    }
}
