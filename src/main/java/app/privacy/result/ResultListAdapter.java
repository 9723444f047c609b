/*
 * Builds the scan result list. The first group holds the privacy trace tasks as checkable rows
 * followed by a clean button row, and after it comes one header for each other risk level in the
 * fixed categoryOrder. A clean runs each checked task with TaskResultListener, which queues
 * finished trace tasks on ResultHandler. ResultHandler slides each row out, and SlideAnimListener
 * then calls rebuildGroups and notifyDataSetChanged. Each rebuild clears checkedTasks and
 * taskViews, refills checkedTasks with every remaining trace task, and lets getChildView
 * re-register row views as they are drawn.
 */
package app.privacy.result;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.special.privacysecurity.R;
import com.special.privacysecurity.task.bean.CheckResultGroupBean;
import com.special.privacysecurity.task.bean.ItemDisplayInfo;

import privacy.stats.PrivacyCleanDetectionStat;
import privacy.scan.RiskDisplayInfoHelper;
import e.p.z.f.contract.ProgressCallback;
import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.SecurityTask;
import e.p.z.f.contract.TaskCallback;
import e.p.z.f.impl.BrowserSpecialTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ResultListAdapter extends BaseExpandableListAdapter {
    /**
     * These codes must match the case labels in ResultHandler.handleMessage.
     */
    public final int refreshMsg = 200;
    public final int updateMsg = 100;
    /**
     * ResultHandler removes cleaned trace tasks from the list stored here, and the next
     * rebuildGroups builds its groups from what remains.
     */
    public Map<RiskLevel, ArrayList<SecurityTask>> categoryTasks;
    /**
     * Fixed display order. The trace level is still placed at the front by addFirst, whatever its
     * index here.
     */
    public RiskLevel[] categoryOrder;
    /**
     * Risk levels with findings. It is read only to decide whether the trace group is shown.
     */
    public List<RiskLevel> categories;
    public TaskCallback callback;
    /**
     * Display groups, rebuilt by rebuildGroups. groupCount is kept equal to its size there.
     */
    public LinkedList<CheckResultGroupBean> groups;
    public int groupCount = 0;
    public Context context;
    /**
     * Tasks the clean button runs. Each rebuild fills it with all trace tasks, and
     * TaskCheckListener adds or removes single tasks.
     */
    public List<SecurityTask> checkedTasks;
    /**
     * Holds the last inflated row view for each trace task, so ResultHandler can find the row to
     * slide out. It is cleared on every rebuild.
     */
    public Map<SecurityTask, View> taskViews;
    /**
     * Sum of the trace task counts. For tasks with counts 3 and 5 it becomes 8 and stays 8 as
     * tasks are cleaned, and it is shown in the trace header once that list is empty.
     */
    public int cleanCount = 0;
    public byte mode = 0;
    public Handler handler = new ResultHandler(this);

    public ProgressCallback taskListener = new TaskResultListener(this);

    public ResultListAdapter(Context context, List<RiskLevel> safeGroups, List<RiskLevel> riskGroups, HashMap<RiskLevel, ArrayList<SecurityTask>> groupTasks, byte mode, TaskCallback callback) {
        this.context = context;
        categories = riskGroups;
        categoryTasks = groupTasks;
        this.callback = callback;
        this.mode = mode;
        checkedTasks = new ArrayList<>();
        taskViews = new HashMap<>();
        categoryOrder = new RiskLevel[]{RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK, RiskLevel.PROPERTY_SECURITY_RISK, RiskLevel.PRIVATE_INFO_LEAKAGE_RISK, RiskLevel.INTRUSION, RiskLevel.MONITORED_RISK};
        // Must run before the loop below, because groups is null until resetData creates it.
        rebuildGroups();
        Iterator it = groups.iterator();
        while (it.hasNext()) {
            CheckResultGroupBean groupBean = (CheckResultGroupBean) it.next();
            // Only the trace group has type 1. Each of its tasks is reported with result 1 here,
            // and later with 2 or 3 by TaskResultListener.
            if (1 == groupBean.getType()) {
                for (SecurityTask task : groupBean.getTasks()) {
                    reportTask(task, (byte) 1);
                }
            }
        }
    }

    /**
     * These static accessors let the listener classes in this package reach the adapter's state.
     */
    public static List getCheckedTasks(ResultListAdapter adapter) {
        return adapter.checkedTasks;
    }

    public static Context getContext(ResultListAdapter adapter) {
        return adapter.context;
    }

    public static ProgressCallback getTaskListener(ResultListAdapter adapter) {
        return adapter.taskListener;
    }

    public static Map getCategoryTasks(ResultListAdapter adapter) {
        return adapter.categoryTasks;
    }

    public static Map getTaskViews(ResultListAdapter adapter) {
        return adapter.taskViews;
    }

    public static TaskCallback getCallback(ResultListAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Rebuilds groups without notifying the list view. SlideAnimListener calls
     * notifyDataSetChanged right after calling this.
     */
    public static void refresh(ResultListAdapter adapter) {
        adapter.rebuildGroups();
    }

    public static Handler getHandler(ResultListAdapter adapter) {
        return adapter.handler;
    }

    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<SecurityTask> tasks = groups.get(groupPosition).getTasks();
        if (tasks != null) {
            return tasks.get(childPosition);
        }
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    /**
     * For the trace group, convertView is ignored and a new view is inflated on every call, so
     * each trace row is put into taskViews again each time it is drawn.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CheckResultGroupBean groupBean = groups.get(groupPosition);
        ArrayList<SecurityTask> tasks = groupBean.getTasks();
        int taskSize = tasks.size();
        switch (groupBean.getType()) {
            case 1:
                // With 3 tasks, positions 0 to 2 are task rows and position 3, the extra child
                // counted by getChildrenCount, is the clean button.
                if (childPosition < taskSize) {
                    SecurityTask task = tasks.get(childPosition);
                    convertView = View.inflate(context, R.layout.activity_ps_result_child_item_warn, null);
                    taskViews.put(task, convertView);
                    ImageView icon = convertView.findViewById(R.id.activity_ps_result_child_item_warn_icon);
                    TextView title = convertView.findViewById(R.id.activity_ps_result_child_item_warn_title);
                    TextView subTitle = convertView.findViewById(R.id.activity_ps_result_child_item_warn_sub_title);
                    CheckBox checkBox = convertView.findViewById(R.id.activity_ps_result_child_item_warn_checkbox);
                    icon.setImageResource(task.getIcon());
                    title.setText(task.getTitle());
                    subTitle.setText(task.getSubTitle());
                    // A new listener is made per inflation. Toggling the box adds or removes this
                    // task in checkedTasks.
                    checkBox.setOnCheckedChangeListener(new TaskCheckListener(this, task, checkBox));
                    break;
                }
                convertView = View.inflate(context, R.layout.activity_ps_result_child_item_clean, null);
                ((TextView) convertView.findViewById(R.id.activity_ps_result_child_item_clean_btn)).setOnClickListener(new CleanClickListener(this));
                break;
            case 4:
                return null;
        }
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // Type 1 gets one extra child for the clean button, and a null task list gives 0. For
        // example, 2 trace tasks give 3 children, and an emptied trace list gives 1, just the
        // button.
        return groups.get(groupPosition).getTasks() == null ? 0 : groups.get(groupPosition).getTasks().size() + (groups.get(groupPosition).getType() == 1 ? 1 : 0);
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groupCount;
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CheckResultGroupBean groupBean = groups.get(groupPosition);
        switch (groupBean.getType()) {
            case 1:
                convertView = View.inflate(context, R.layout.activity_ps_result_group_trace_leakage, null);
                TextView riskNum = convertView.findViewById(R.id.activity_ps_result_group_trace_leakage_risk_num);
                // An emptied trace list means every trace task was cleaned, so the header shows
                // the total cleanCount in green instead of the remaining count.
                if (groupBean.getTasks().size() == 0) {
                    riskNum.setText(context.getResources().getString(R.string.privacy_security_clean_count, new Object[]{Integer.valueOf(cleanCount)}));
                    riskNum.setTextColor(context.getResources().getColor(R.color.color_25C384));
                    break;
                } else {
                    riskNum.setText(context.getResources().getString(R.string.privacy_security_risk_count, new Object[]{Integer.valueOf(groupBean.getTasks().size())}));
                    break;
                }
            case 4:
                convertView = View.inflate(context, R.layout.activity_ps_result_group_trace_leakage, null);
                TextView privacy_trace_riskNum = convertView.findViewById(R.id.activity_ps_result_group_trace_leakage_risk_num);
                TextView title = convertView.findViewById(R.id.activity_privacy_security_check_item_title);
                TextView subTitle = convertView.findViewById(R.id.activity_privacy_security_check_item_sub_title);
                ImageView icon = convertView.findViewById(R.id.activity_privacy_security_check_item_icon);
                View line = convertView.findViewById(R.id.activity_ps_result_group_line);
                privacy_trace_riskNum.setText("无风险");
                privacy_trace_riskNum.setTextColor(context.getResources().getColor(R.color.color_25C384));
                ItemDisplayInfo displayInfo = 
                    RiskDisplayInfoHelper.getDisplayInfo(groupBean.getClassify());
                title.setText(displayInfo.getTitle());
                subTitle.setText(displayInfo.getSubTitle());
                icon.setImageResource(displayInfo.getIconResID());
                icon.setBackground(context.getResources().getDrawable(R.drawable.circle_green));
                // Hides the divider only under the last group.
                if (groupPosition == groupCount - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                break;
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Does the same as CleanClickListener.onClick, and returns whether any task was started.
     */
    public boolean cleanChecked() {
        if (checkedTasks.size() > 0) {
            for (SecurityTask task : checkedTasks) {
                task.runCheck(context, taskListener);
            }
            return true;
        }
        Toast.makeText(context, context.getResources().getString(R.string.privacy_security_please_check_clean_item), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Creates a new groups list but clears the other two lists in place, so the references
     * returned by the static accessors stay valid.
     */
    public final void resetData() {
        groups = new LinkedList<>();
        groupCount = 0;
        checkedTasks.clear();
        taskViews.clear();
    }

    public final void rebuildGroups() {
        resetData();
        // Walks categoryOrder once. The trace level becomes a type 1 group at the front only when
        // it has findings, and every other level is appended as a type 4 group in order.
        for (RiskLevel riskLevel : categoryOrder) {
            ArrayList<SecurityTask> tasks = categoryTasks.get(riskLevel);

            if (categories.contains(riskLevel) && riskLevel == RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK) {
                // Counts only while cleanCount is 0, so later rebuilds keep the first total. If
                // that first total is 0, it is summed again on the next rebuild.
                if (cleanCount == 0) {
                    for (SecurityTask task : tasks) {
                        cleanCount += task.getCount();
                    }
                }
                // Every remaining trace task is checked again after each rebuild, including ones
                // the user had unchecked.
                checkedTasks.addAll(tasks);
                groups.addFirst(new CheckResultGroupBean(1, categoryTasks.get(riskLevel), riskLevel));
                groupCount++;
            }
            if (riskLevel != RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK) {
                groups.add(new CheckResultGroupBean(4, categoryTasks.get(riskLevel), riskLevel));
                groupCount++;
            }
        }
    }

    /**
     * True once no cleaned row is sliding out or waiting to.
     */
    public boolean isCompleted() {
        ResultHandler resultHandler = (ResultHandler) handler;
        return !resultHandler.busy && resultHandler.pendingTasks.isEmpty();
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * Sends a detection stat for browser tasks, default browser history and clipboard, and reports
     * no other task type. A count of 0 is sent as 1; for example, a clipboard task with count 0
     * reports code 13 with count 1.
     */
    public final void reportTask(SecurityTask securityTask, byte bResult) {
        int count;
        // Browser tasks are tested first and report their own browser code, so they never reach
        // the task-type switch.
        if (securityTask instanceof BrowserSpecialTask) {
            byte browserCode = ((BrowserSpecialTask) securityTask).browserCode();
            if (securityTask.getCount() != 0) {
                count = securityTask.getCount();
            } else {
                count = 1;
            }
            PrivacyCleanDetectionStat.reportDetection(browserCode, bResult,count);
            return;
        }
        switch (securityTask.getTaskType()) {
            case DEFAULT_BROWSER_HISTORY:
                if (securityTask.getCount() != 0) {
                    count = securityTask.getCount();
                } else {
                    count = 1;
                }
                PrivacyCleanDetectionStat.reportDetection((byte) 11, bResult,count);
                return;
            case CLIPBOARD:
                if (securityTask.getCount() != 0) {
                    count = securityTask.getCount();
                } else {
                    count = 1;
                }
                PrivacyCleanDetectionStat.reportDetection((byte) 13, bResult,count);
                return;
            default:
                return;
        }
    }

    /**
     * Entry point for TaskResultListener, which passes 2 for progress 0 and 3 for any other
     * progress.
     */
    public static void dispatchTaskResult(ResultListAdapter adapter, SecurityTask task, byte result) {
        adapter.reportTask(task, result);
    }
}
