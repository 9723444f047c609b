/*
 * Shows one expandable-list header per risk level, in the order of the groups array, with no child
 * rows. Each header takes its title, subtitle and icon from the risk level's display info, and
 * shows either a spinner or a status icon depending on the tasks mapped to that level. The map and
 * the array are kept by reference, so task lists filled in after construction show on the next
 * redraw.
 */
package app.privacy.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.special.privacysecurity.R;
import com.special.privacysecurity.task.bean.ItemDisplayInfo;
import com.special.privacysecurity.widget.AnimImageView;

import privacy.scan.RiskDisplayInfoHelper;
import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.SecurityTask;

import java.util.ArrayList;
import java.util.Map;

public class ResultGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Tasks found for each risk level. A missing or empty list means the header still shows the
     * progress view.
     */
    public Map<RiskLevel, ArrayList<SecurityTask>> groupTasks;
    /**
     * Header order: list position i shows groups[i], and getGroupCount is its length.
     */
    public RiskLevel[] groups;
    public Context context;


    public ResultGroupAdapter(Map<RiskLevel, ArrayList<SecurityTask>> groupTasks, RiskLevel[] groups, Context context) {
        this.groupTasks = groupTasks;
        this.groups = groups;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports zero children, so expanding a header shows nothing and the child
        // methods above return placeholder values.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    @Override
    public int getGroupTypeCount() {
        return super.getGroupTypeCount();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ResultGroupViewHolder resultGroupViewHolder;
        // Looked up before binding. It is null when the map has no entry for this level yet.
        ArrayList<SecurityTask> tasks = groupTasks.get(groups[groupPosition]);
        // A fresh header is inflated only when no recycled view is passed in. Its child views are
        // cached in a holder stored as the tag, so findViewById runs once per inflated view.
        if (convertView == null) {
            resultGroupViewHolder = new ResultGroupViewHolder();
            convertView = View.inflate(context, R.layout.activity_privacy_security_check_item, null);
            resultGroupViewHolder.icon = convertView.findViewById(R.id.activity_privacy_security_check_item_icon);
            resultGroupViewHolder.title = convertView.findViewById(R.id.activity_privacy_security_check_item_title);
            resultGroupViewHolder.subTitle = convertView.findViewById(R.id.activity_privacy_security_check_item_sub_title);
            resultGroupViewHolder.progress = convertView.findViewById(R.id.activity_privacy_security_check_item_progress);
            resultGroupViewHolder.status = convertView.findViewById(R.id.activity_privacy_security_check_item_status);
            resultGroupViewHolder.line = convertView.findViewById(R.id.activity_privacy_security_check_item_line);
            convertView.setTag(resultGroupViewHolder);
        } else {
            resultGroupViewHolder = (ResultGroupViewHolder) convertView.getTag();
        }
        // The divider is hidden only above the first header, so the list has no leading separator.
        if (groupPosition == 0) {
            resultGroupViewHolder.line.setVisibility(View.GONE);
        } else {
            resultGroupViewHolder.line.setVisibility(View.VISIBLE);
        }
        ItemDisplayInfo displayInfo = RiskDisplayInfoHelper.getDisplayInfo(groups[groupPosition]);
        resultGroupViewHolder.title.setText(displayInfo.getTitle());
        resultGroupViewHolder.subTitle.setText(displayInfo.getSubTitle());
        resultGroupViewHolder.icon.setImageResource(displayInfo.getIconResID());
        // An empty or missing list means no result yet, so the progress animation shows and the
        // status icon is hidden.
        if (tasks == null || tasks.size() == 0) {
            resultGroupViewHolder.progress.setVisibility(View.VISIBLE);
            resultGroupViewHolder.status.setVisibility(View.GONE);
        } else {
            resultGroupViewHolder.progress.setVisibility(View.GONE);
            resultGroupViewHolder.status.setVisibility(View.VISIBLE);
            // The risk icon is used unless the level has exactly one task and that task reports
            // canSkip. For example, two tasks, or one task whose canSkip is false, both show
            // status_risk.
            if (tasks.size() != 1 || !tasks.get(0).canSkip()) {
                resultGroupViewHolder.status.setImageResource(R.drawable.status_risk);
            } else {
                resultGroupViewHolder.status.setImageResource(R.drawable.status_ok);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches a header's child views. It is stored as the row view's tag and reused when that row
     * is recycled.
     */
    class ResultGroupViewHolder {
        public ImageView icon;
        public View line;
        public AnimImageView progress;
        public TextView subTitle;
        public ImageView status;
        public TextView title;

        public ResultGroupViewHolder() {
        }
    }
}
