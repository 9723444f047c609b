package com.alterel.security.accessibilitysuper.ui.view.scanresult;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionItemBean;
import com.alterel.security.accessibilitysuper.onekeyfixpermissions.OneKeyProcessListener;
import com.alterel.security.accessibilitysuper.ui.view.PermissionItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The one-key screen's list: one PermissionItemView per requested permission, showing the state
 * the screen last set for it.
 */
public class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.Holder>
        implements OneKeyProcessListener {
    private final List<PermissionItemBean> mItems;
    private final Context mContext;
    private final Map<Integer, Boolean> mStates = new HashMap<>();

    public static class Holder extends RecyclerView.ViewHolder {
        final PermissionItemView mView;

        Holder(PermissionItemView view) {
            super(view);
            mView = view;
        }
    }

    public ScanResultAdapter(List<PermissionItemBean> items, Context context) {
        mItems = items;
        mContext = context;
    }

    public int getRealItemCount() {
        return mItems.size();
    }

    public PermissionItemBean getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public void setState(int position, int typeId, boolean enabled) {
        mStates.put(typeId, enabled);
        notifyItemChanged(position);
    }

    @Override
    public void onStatusChanged(RepairState newStatus) {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        PermissionItemView view = new PermissionItemView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PermissionItemBean item = mItems.get(position);
        Boolean state = mStates.get(item.getTypeId());
        if (state != null) {
            item.setState(state ? 2 : 1);
        }
        holder.mView.setPermissionItemData(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
