/*
 * RecyclerView adapter for the detection result list, where each ListItem's type field picks both
 * the layout and the holder. Types 1 to 5 map to the count, breach, safe, danger and content-tip
 * rows; replaceItems swaps the whole list and redraws every row. onBindViewHolder chooses the bind
 * by holder class and casts the item at that position, so an item's type has to agree with its
 * model class or the cast fails.
 */
package account.detect.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.R;

import java.util.ArrayList;
import java.util.List;

import breach.model.CountItem;
import breach.model.BreachItem;
import breach.model.FallbackItem;
import breach.model.HeaderItem;
import breach.model.ListItem;
import breach.model.TipItem;

public class DetectContentAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: replaceItems copies into it rather than keeping the caller's list, so
     * later changes to that list are not shown.
     */
    public List<ListItem> items = new ArrayList<>();

    /**
     * Clears, copies all of list and calls notifyDataSetChanged, so every visible row rebinds; an
     * empty list leaves the adapter empty.
     */
    public void replaceItems(List<ListItem> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type becomes the view type, so it feeds straight into the switch in
        // onCreateViewHolder.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than on the view type; for example a type-2 row
        // gets an OutViewHolder, and its item is cast to BreachItem.
        if (holder instanceof CountViewHolder) {
            ((CountViewHolder) holder).bind((CountItem) items.get(position));
        } else if (holder instanceof OutViewHolder) {
            ((OutViewHolder) holder).bind((BreachItem) items.get(position));
        } else if (holder instanceof SafeViewHolder) {
            ((SafeViewHolder) holder).bind((HeaderItem) items.get(position));
        } else if (holder instanceof DangerViewHolder) {
            ((DangerViewHolder) holder).bind((FallbackItem) items.get(position));
        } else if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).bind((TipItem) items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates its own layout without attaching it to parent, as RecyclerView
        // expects, and wraps it in the matching holder.
        switch (viewType) {
            case 1:
                View out = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_count_view, parent, false);
                return new CountViewHolder(out);
            case 2:
                out = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_out_view, parent, false);
                return new OutViewHolder(out);
            case 3:
                out = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_safe_view, parent, false);
                return new SafeViewHolder(out);
            case 4:
                out = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_danger_view, parent, false);
                return new DangerViewHolder(out);
            case 5:
                out = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_content_view, parent, false);
                return new ContentViewHolder(out);
            default:
                return null;
        }
    }

    /**
     * Records which model class a holder binds; it declares no methods, so binding still goes
     * through the casts in onBindViewHolder.
     */
    private interface TypedHolder<M> {

    }

    /**
     * 泄露数量view
     */
    private class CountViewHolder extends RecyclerView.ViewHolder implements TypedHolder<CountItem> {
        public TextView countView;

        public CountViewHolder(@NonNull View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.tv_count);
        }

        /**
         * Formats the count into the localized title and styles only the digits: with count 12,
         * the text is searched for "12" and all three spans cover from that index to index plus 2.
         */
        public void bind(CountItem model) {
            String count = String.valueOf(model.count);
            String c = itemView.getContext().getString(R.string.detect_account_out_count_title);
            String text = String.format(c, count);
            SpannableString ss = new SpannableString(text);
            // indexOf takes the first occurrence of the digits; a result of -1 leaves the whole
            // text plain.
            int index = text.indexOf(count);
            if (index != -1) {
                int len = count.length();
                ForegroundColorSpan span = new ForegroundColorSpan(0xffdf625a);
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the digits would take
                // on the same styling.
                ss.setSpan(span, index, len + index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The true flag makes 50 a size in density-independent pixels rather than raw
                // pixels.
                AbsoluteSizeSpan size = new AbsoluteSizeSpan(50, true);
                ss.setSpan(size, index, len + index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                ss.setSpan(styleSpan, index, len + index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            countView.setText(ss);
        }
    }

    /**
     * 泄露条目样式
     */
    private class OutViewHolder extends RecyclerView.ViewHolder implements TypedHolder<BreachItem> {
        public ImageView icon;
        public TextView title;
        public TextView time;
        public TextView data;

        public OutViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            data = itemView.findViewById(R.id.tv_data);
        }

        /**
         * A zero iconRes keeps whatever image the recycled view already shows, while null or empty
         * text fields are shown as empty strings.
         */
        public void bind(BreachItem model) {
            if (model.iconRes != 0) {
                icon.setImageResource(model.iconRes);
            }
            title.setText(TextUtils.isEmpty(model.name) ? "" : model.name);
            time.setText(TextUtils.isEmpty(model.breachDate) ? "" : model.breachDate);
            data.setText(TextUtils.isEmpty(model.compromisedData) ? "" : model.compromisedData);
        }
    }

    /**
     * 安全提示样式
     */
    private class SafeViewHolder extends RecyclerView.ViewHolder implements TypedHolder<HeaderItem> {

        public SafeViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The safe row shows only what its layout defines; bind sets nothing on it.
         */
        public void bind(HeaderItem model) {
        }
    }

    private class DangerViewHolder extends RecyclerView.ViewHolder implements TypedHolder<FallbackItem> {

        public DangerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * As with the safe row, the danger row's content comes from its layout alone.
         */
        public void bind(FallbackItem model) {

        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder implements TypedHolder<TipItem> {
        public ImageView icon;
        public TextView title;
        public TextView content;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
        }

        /**
         * A zero iconRes falls back to a default tip drawable, applied as the background rather
         * than the image; null or empty title and description show as empty text.
         */
        public void bind(TipItem model) {
            icon.setBackgroundResource(model.iconRes == 0 ?
                    R.drawable.ic_detect_danger_tip_1 : model.iconRes);
            title.setText(TextUtils.isEmpty(model.title) ? "" : model.title);
            content.setText(TextUtils.isEmpty(model.description) ? "" : model.description);
        }
    }
}
