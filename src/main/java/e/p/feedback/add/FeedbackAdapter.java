/*
 * List adapter for the feedback picker rows, each showing a label and a tick button. The rows read
 * and write the isChecked flag on the FeedbackDataBean objects they are given, so that flag is the
 * only live selection state. Clicks on a row or its tick call setCheckedIndex, which makes one
 * item checked, then refresh the view. The OK handler reads the result with getCheckedItem. Cancel
 * calls applyPendingSelection, which restores the selection remembered in selectedIndex when
 * setItems ran.
 */
package e.p.feedback.add;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.special.setting.R;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
	public List<FeedbackDataBean> items;
	public Context context;
	public LayoutInflater inflater;
	public Resources resources;
	/**
	 * Index of the first item that was checked when setItems ran; only setItems writes it, so row
	 * clicks leave it alone and cancel can revert to it.
	 */
	public int selectedIndex = -1;// 默认没有选中任何Item
	
	public FeedbackAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		resources = this.context.getResources();
	}

	/**
	 * If no item is checked, selectedIndex keeps its old value, which is -1 for a fresh adapter. A
	 * later revert then unchecks everything.
	 */
	public void setItems(List<FeedbackDataBean> items) {
		this.items = items;
		if(this.items != null) {
			for (int i = 0; i < this.items.size(); i++) {
				if(this.items.get(i).isChecked) {
					// 为了将UI中的选中同数据相匹配 , 设置对应选中项的Index 
					selectedIndex = i;
					break;
				}
			}
		}
	}
	
	/** 对item页面的选中index进行修改 */
	public void setCheckedIndex(int position) {
		// Moves the single selection without touching selectedIndex. For example, with three items
		// and position 2, items 0 and 1 end up false and item 2 true. An out-of-range position
		// unchecks all items.
		if(items != null) {
			for (int i = 0; i < items.size(); i++) {
				if(i == position) {
					items.get(i).isChecked = true;
				} else {
					items.get(i).isChecked = false;
				}
			}
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public FeedbackDataBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Rewrites isChecked from selectedIndex, so a selection made by clicks is discarded. When
	 * selectedIndex is -1, every item ends up unchecked.
	 */
	public void applyPendingSelection() {
		if(items != null) {
			for (int i = 0; i < items.size(); i++) {
				if(i == selectedIndex) {
					items.get(i).isChecked = true;
				} else {
					items.get(i).isChecked = false;
				}
			}
		}
	}
	
	public FeedbackDataBean getCheckedItem() {
		if(items == null) return null;
		for (int i = 0; i < items.size(); i++) {
			if(items.get(i).isChecked) return items.get(i);
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		FeedbackDataBean item;
		View view;
		item = items.get(position);
		// Reuses the recycled row and its ViewHolder when one is passed, avoiding repeated
		// inflation and findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.set_feedback_tag_feedback_dialog_item, null);
			holder.layout = ((RelativeLayout)(view.findViewById(R.id.feedback_item_layoutid)));
			holder.label = ((TextView) view.findViewById(R.id.feedback_tvid));
			holder.checkButton = ((Button) view.findViewById(R.id.feedback_btid));
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		if (item.isChecked) {
			holder.checkButton.setBackgroundResource(R.drawable.setting_tick);
			holder.label.setTextColor(resources.getColor(R.color.set_color_58b6f8));
		} else {
			holder.checkButton.setBackgroundResource(R.drawable.setting_tick_uncheck);
			holder.label.setTextColor(resources.getColor(R.color.dialog_title_color));
		}

		holder.label.setText(getStringSafe(item.contentId));
		// New listeners are bound on every call because a recycled row may now show a different
		// position.
		view.setOnClickListener(new ItemClickListener(this, position));
		holder.checkButton.setOnClickListener(new ButtonClickListener(this, position));
		return view;
	}
	
	/**
	 * Any failure to resolve the id, such as an unknown resource, yields an empty label instead of
	 * an exception.
	 */
	public final String getStringSafe(int resId) {
		String strId = "";
		try {
			strId = context.getResources().getString(resId);
		} catch (Exception e) {
		}
		return strId;
	}

	static class ViewHolder {
		public Button checkButton;
		public TextView label;
		public RelativeLayout layout;
	}

}
