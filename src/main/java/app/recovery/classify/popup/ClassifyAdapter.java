/*
 * Lists the four classification choices, types 1 to 4, in a RecyclerView and marks the row whose
 * type equals selectedType. Each bound row carries its position as a view tag, and the adapter
 * itself is the click listener of every row. onClick reads the tag back, reports the item to the
 * ClassifyListener and then records its type as selectedType. The listener must be set before the
 * first click.
 */
package app.recovery.classify.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.R;

import app.recovery.scan.PhotoScanManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类的适配器
 */
public class ClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public List<ClassifyItem> items;
    public Context context;
    /**
     * Type of the row drawn as checked; the constructor replaces this default with checkedType,
     * and onClick updates it.
     */
    public int selectedType = 1;
    public ClassifyListener listener;

    public ClassifyAdapter(Context context, int checkedType) {
        this.context = context;
        this.selectedType = checkedType;
        items = new ArrayList<>();
        // The rows are fixed; each row's visible label comes from PhotoScanManager.labelFor for
        // its type.
        items.add(new ClassifyItem(1));
        items.add(new ClassifyItem(2));
        items.add(new ClassifyItem(3));
        items.add(new ClassifyItem(4));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassifyItem item = items.get(position);
        ClassifyHolder ch = (ClassifyHolder) holder;
        ch.bindItem(item);
        ch.setChecked(selectedType == item.type);
        // The position tag is what onClick uses to find the clicked row.
        ch.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        // A tag outside 0..size-1 is ignored rather than indexed.
        if (pos >= 0 && pos < items.size()) {
            ClassifyItem item = items.get(pos);
            // The listener runs before selectedType changes, so reading the adapter from inside
            // the callback still gives the previous selection.
            listener.onItemSelected(item);
            selectedType = item.type;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ClassifyHolder result = new ClassifyHolder(LayoutInflater.from(context).inflate(R.layout.pic_recovery_classify_item_layout, parent, false));
        // All rows share this adapter as click listener and are told apart only by the tag set in
        // onBindViewHolder.
        result.itemView.setOnClickListener(this);
        return result;
    }

    public static class ClassifyItem {
        public int type;

        public ClassifyItem(int t) {
            type = t;
        }
    }

    public class ClassifyHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView checkedIcon;

        public ClassifyHolder(View rootView) {
            super(rootView);
            titleText = (TextView) rootView.findViewById(R.id.tv_classify_item);
            checkedIcon = (ImageView) rootView.findViewById(R.id.iv_classify_selected);
        }

        public void bindItem(ClassifyItem item) {
            titleText.setText(PhotoScanManager.labelFor(item.type));
        }

        /**
         * Checked rows use the accent text color and show the tick icon; unchecked rows use the
         * plain color and drop the icon from layout with GONE.
         */
        public void setChecked(boolean checked) {
            if (checked) {
                titleText.setTextColor(Color.parseColor("#276CE1"));
                checkedIcon.setVisibility(View.VISIBLE);
            } else {
                titleText.setTextColor(Color.parseColor("#505050"));
                checkedIcon.setVisibility(View.GONE);
            }
        }

    }

    public interface ClassifyListener {
        void onItemSelected(ClassifyItem item);
    }
}
