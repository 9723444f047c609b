/*
 * Keeps checkedTasks in step with a trace row's checkbox. Checking adds the task and switches the
 * box background to the checked drawable; unchecking removes the task and restores the unchecked
 * drawable.
 */
package app.privacy.result;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.special.privacysecurity.R;

import e.p.z.f.contract.SecurityTask;

public class TaskCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox;
    public final ResultListAdapter owner;
    public final SecurityTask task;

    public TaskCheckListener(ResultListAdapter resultListAdapter, SecurityTask securityTask, CheckBox checkBox) {
        owner = resultListAdapter;
        task = securityTask;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            ResultListAdapter.getCheckedTasks(owner).add(task);
            checkBox.setBackgroundResource(R.drawable.task_check);
            return;
        }
        // Removes one matching occurrence of the task, found by equals.
        ResultListAdapter.getCheckedTasks(owner).remove(task);
        checkBox.setBackgroundResource(R.drawable.task_uncheck);
    }
}
