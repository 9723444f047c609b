/*
 * Builds and shows the feedback category picker and holds the category list shared with it.
 * showDialog picks the top-level items or a child list by mode, wraps them in a fresh
 * FeedbackAdapter, and attaches OK and cancel handlers. Those handlers reach the
 * TypeSelectListener through the static accessors. Separately, four type views are styled from
 * selectedType: FeedbackTypeClickListener updates selectedType, and updateTickIcons ticks the
 * matching view. The find methods also mark their result as checked, so lookups change selection
 * state.
 */
package e.p.feedback.add;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.special.setting.R;

import java.util.ArrayList;
import java.util.List;

import dialog.CustomAlertDialog;

public class FeedbackDialog {
	public View whatsAppView, hangoutView, lineView, skypeView;
	public Activity activity;
	/**
	 * Index of the chosen type view: 0 whatsAppView, 1 hangoutView, 2 lineView, 3 skypeView. Other
	 * values leave all four unticked.
	 */
	public int selectedType = 0;
	public TypeSelectListener listener;
	
	/**
	 * Initialised before the constructor body runs, so createItems can append to it. The
	 * constructor then reassigns this same list to itself.
	 */
	public List<FeedbackDataBean> items = new ArrayList<FeedbackDataBean>();
	
	/**
	 * Returns the first item flagged isAppLock and sets its isChecked to true as a side effect;
	 * returns null if there is none. The other flag-based find methods follow the same pattern.
	 */
	public FeedbackDataBean findAppLockItem() {
		if(items != null) {
			for (FeedbackDataBean feedBackDataBean : items) {
				if(feedBackDataBean.isAppLock) {
					feedBackDataBean.isChecked = true;
					return feedBackDataBean;
				}
			}
		}
		return null;
	}
	
	public FeedbackDataBean findGameBoostItem() {
		if(items != null) {
			for (FeedbackDataBean feedBackDataBean : items) {
				if(feedBackDataBean.isGameBoost) {
					feedBackDataBean.isChecked = true;
					return feedBackDataBean;
				}
			}
		}
		return null;
	}
	
	public FeedbackDataBean findSgameAccItem() {
		if(items != null) {
			for (FeedbackDataBean feedBackDataBean : items) {
				if(feedBackDataBean.isSgameAcc) {
					feedBackDataBean.isChecked = true;
					return feedBackDataBean;
				}
			}
		}
		return null;
	}
	
	public FeedbackDataBean findAppMoveItem() {
		if(items != null) {
			for (FeedbackDataBean feedBackDataBean : items) {
				if(feedBackDataBean.isAppMove) {
					feedBackDataBean.isChecked = true;
					return feedBackDataBean;
				}
			}
		}
		return null;
	}
	
	public final FeedbackDataBean findMisFileItem() {
		if(items != null) {
			for (FeedbackDataBean feedBackDataBean : items) {
				if(feedBackDataBean.isMisFile) {
					feedBackDataBean.isChecked = true;
					return feedBackDataBean;
				}
			}
		}
		return null;
	}
	
	public interface TypeSelectListener{
		public void onTypeSelected(FeedbackDataBean dataBean);
	}
	
	public void setListener(TypeSelectListener listener){
		this.listener = listener;
	}
	
	/**
	 * createItems must run after the field initialisers; calling it again would append duplicate
	 * categories.
	 */
	public FeedbackDialog(Activity activity) {
		this.activity = activity;
		items = createItems();
	}
	
	/**
	 * Adds a crash category and an other-problem category, each with its ids and label and hint
	 * resources. No special flags are set on either.
	 */
	public final List<FeedbackDataBean> createItems() {
		FeedbackDataBean crashBug = new FeedbackDataBean();
		crashBug.cnId = 47;
		crashBug.internationId = 124;
		crashBug.contentId = R.string.set_feedback_tag_feedback_cm_crash;
		crashBug.contentHintId = R.string.set_feedback_tag_feedback_cm_crash_hintcontent;
		
		FeedbackDataBean otherProblem = new FeedbackDataBean();
		otherProblem.cnId = 49;
		otherProblem.internationId = 103;
		otherProblem.contentId = R.string.set_feedback_tag_feedback_others_problem;
		otherProblem.contentHintId = R.string.set_feedback_tag_feedback_others_problem_hintcontent;
		
		items.add(crashBug);
		items.add(otherProblem);
		return items;
	}
	
	/**
	 * Returns the first match only and changes no selection state, unlike the flag-based find
	 * methods.
	 */
	public FeedbackDataBean findItemByCnId(int cnid) {
		if(items != null) {
			for (FeedbackDataBean feedBackData : items) {
				if(feedBackData.cnId == cnid)
					return feedBackData;
			}
		}
		return null;
	}
	
	public FeedbackDataBean findItemByInternationId(int id) {
		if(items != null) {
			for (FeedbackDataBean feedBackData : items) {
				if(feedBackData.internationId == id)
					return feedBackData;
			}
		}
		return null;
	}
	
	public final void styleTypeView(View view, int backgroundId, TextView textView, int colorId) {
		view.setBackgroundResource(backgroundId);
		textView.setTextColor(activity.getResources().getColor(colorId));
	}
	
	/**
	 * Built while the field initialisers run, passing this dialog to the listener.
	 */
	public View.OnClickListener clickListener = new FeedbackTypeClickListener(this);
	
	enum FeedbackMode {
		NORMAL,
		GameBoost,
		MisFileReason,
		MisFileType
	}
	
	/** Ticks the view of the selected type and unticks the others. */
	public final void updateTickIcons() {
		// The four views must be set before this runs. Each view gets the tick drawable and
		// highlight colour when its index equals selectedType, otherwise the untick drawable and
		// title colour. For example, selectedType 2 highlights only lineView.
		if(selectedType != 0)
			styleTypeView(whatsAppView.findViewById(R.id.feedback_btid), R.drawable.setting_tick_uncheck,
	                (TextView)whatsAppView.findViewById(R.id.feedback_tvid), R.color.dialog_title_color);
		else
			styleTypeView(whatsAppView.findViewById(R.id.feedback_btid), R.drawable.setting_tick,
	                (TextView)whatsAppView.findViewById(R.id.feedback_tvid), R.color.set_color_58b6f8);
		if(selectedType != 1)
			styleTypeView(hangoutView.findViewById(R.id.feedback_btid), R.drawable.setting_tick_uncheck,
	                (TextView)hangoutView.findViewById(R.id.feedback_tvid), R.color.dialog_title_color);
		else
			styleTypeView(hangoutView.findViewById(R.id.feedback_btid), R.drawable.setting_tick,
	                (TextView)hangoutView.findViewById(R.id.feedback_tvid), R.color.set_color_58b6f8);
		if(selectedType != 2)
			styleTypeView(lineView.findViewById(R.id.feedback_btid), R.drawable.setting_tick_uncheck,
	                (TextView)lineView.findViewById(R.id.feedback_tvid), R.color.dialog_title_color);
		else
			styleTypeView(lineView.findViewById(R.id.feedback_btid), R.drawable.setting_tick,
	                (TextView)lineView.findViewById(R.id.feedback_tvid), R.color.set_color_58b6f8);
		if(selectedType != 3)
			styleTypeView(skypeView.findViewById(R.id.feedback_btid), R.drawable.setting_tick_uncheck,
	                (TextView)skypeView.findViewById(R.id.feedback_tvid), R.color.dialog_title_color);
		else
			styleTypeView(skypeView.findViewById(R.id.feedback_btid), R.drawable.setting_tick,
	                (TextView)skypeView.findViewById(R.id.feedback_tvid), R.color.set_color_58b6f8);
	}
	
	/**
	 * Each call builds a new adapter, so selectedIndex is captured afresh from the current
	 * isChecked flags of the chosen list.
	 */
	public void showDialog(FeedbackMode mode) {
		CustomAlertDialog.Builder customBuilder = new CustomAlertDialog.Builder(activity);
		final FeedbackAdapter adapter = new FeedbackAdapter(activity);

        customBuilder.setNegativeButton(activity.getString(R.string.set_btn_cancel), new CancelClickListener(this, adapter));
        customBuilder.setPositiveButton(activity.getString(R.string.set_alert_dialog_ok), new OkClickListener(this, adapter));
		LayoutInflater inflater = LayoutInflater.from(activity);
		View parent = inflater.inflate(R.layout.set_feedback_tag_feedback_dialog, null);
		ListView listview = (ListView) parent.findViewById(R.id.listviewid);
		List<FeedbackDataBean> itemList = null;
		// Sub-menu modes require a matching flagged item in items; the lookup also marks that
		// parent item as checked. If no match exists, the null result is dereferenced.
		if(mode == FeedbackMode.NORMAL){
			itemList = items;
		} else if(mode == FeedbackMode.GameBoost) {
			itemList = findGameBoostItem().listGameBoost;
		} else if (mode == FeedbackMode.MisFileReason) {
			itemList = findMisFileItem().listMisFileReason;
		} else if (mode == FeedbackMode.MisFileType) {
			itemList = findMisFileItem().listMisFileType;
		}
		// Lets the adapter record the currently checked item before the list is shown.
		adapter.setItems(itemList);
		listview.setAdapter(adapter);
		customBuilder.setCustomView(parent);
		customBuilder.show();
	}
	
	// Accessors used by the listener classes.
	public static int setSelectedType(FeedbackDialog feedbackDialog, int type)
	{
	    // Returns the type it stored.
	    feedbackDialog.selectedType = type;
	    return type;
	}
	
	public static TypeSelectListener getListener(FeedbackDialog feedbackDialog)
	{
	    return feedbackDialog.listener;
	}
	
	public static void refreshSelection(FeedbackDialog feedbackDialog)
	{
	    // Restyles the four type views from the current selectedType.
	    feedbackDialog.updateTickIcons();
	}
}
