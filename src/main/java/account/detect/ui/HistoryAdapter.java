/*
 * Shows the saved search history as rows of PwnRecord items, each with an account name, a second
 * line and a status. A delete-mode flag on the adapter changes how every row binds, and static
 * accessors let the row click listeners reach its context, from value and retry callback. In
 * delete mode a row's icon removes the record through HistoryDeleteListener and triggers the retry
 * callback, while a tap on the row opens the detail screen in either mode.
 */
package account.detect.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.DetectMainActivity;
import com.special.accountdetect.R;

import java.util.List;

import breach.model.PwnRecord;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public Context context;
    /**
     * Held by reference: replaceItems clears and refills this same list object, so a caller
     * sharing it sees the change.
     */
    public List<PwnRecord> items;
    /**
     * Passed on unchanged to DetectDetailActivity.start when a row is tapped.
     */
    public int from;
    public boolean deleteMode = false;

    public DetectMainActivity.MainRetryCallback retryCallback;

    public HistoryAdapter(Context context, List<PwnRecord> items, int from) {
        this.from = from;
        this.items = items;
        this.context = context;
    }

    public static boolean isDeleteMode(HistoryAdapter adapter) {
        return adapter.deleteMode;
    }

    public static Context getContext(HistoryAdapter adapter) {
        return adapter.context;
    }

    public static DetectMainActivity.MainRetryCallback getRetryCallback(HistoryAdapter adapter) {
        return adapter.retryCallback;
    }

    public static int getFrom(HistoryAdapter adapter) {
        return adapter.from;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View out = LayoutInflater.from(context).inflate(R.layout.item_detect_history_view, parent, false);
        return new HistoryViewHolder(out);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is given.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * When the adapter was built with a null list this call does nothing and no rows appear;
     * otherwise every row rebinds.
     */
    public void replaceItems(List<PwnRecord> list) {
        if (this.items != null) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws all rows because each row's binding depends on this flag.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public void setRetryCallback(DetectMainActivity.MainRetryCallback callback) {
        this.retryCallback = callback;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        // 所属适配器，供点击监听使用
        final HistoryAdapter adapter = HistoryAdapter.this;
        public RelativeLayout row;
        public TextView account;
        public TextView date;
        public TextView state;
        public ImageView stateIcon;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.ll_history_root);
            account = itemView.findViewById(R.id.history_account);
            date = itemView.findViewById(R.id.history_date);
            state = itemView.findViewById(R.id.history_account_state);
            stateIcon = itemView.findViewById(R.id.iv_item_state_icon);
        }

        /**
         * Listeners are created on every bind so they hold the record now shown, since holders are
         * recycled across positions.
         */
        public void bind(PwnRecord item) {
            if (item == null) return;
            account.setText(item.getName());
            date.setText(item.getLogPath());
            // Delete mode hides the state text and turns the icon into a delete button; normal
            // mode shows the domain as state text.
            if (deleteMode) {
                state.setVisibility(View.GONE);
                stateIcon.setVisibility(View.VISIBLE);
                stateIcon.setBackgroundResource(R.drawable.icon_auto_detect_list_del);
                stateIcon.setOnClickListener(new HistoryDeleteListener(this, item));
            } else {
                state.setVisibility(View.VISIBLE);
                state.setText(item.getDomain());
                // Selected records get one ARGB color and hide the arrow icon; unselected ones get
                // the other color and show the arrow.
                int styleRes = item.isSelected() ? 0xffda3c7c : 0xffff675d;
                state.setTextColor(styleRes);
                stateIcon.setVisibility(item.isSelected() ? View.GONE : View.VISIBLE);
                stateIcon.setBackgroundResource(R.drawable.account_detect_danger_arrow);
            }
            // Row clicks open the detail screen in both modes.
            row.setOnClickListener(new HistoryItemClickListener(this, item));
        }
    }
}
