/*
 * Handles the clean button at the end of the trace group: it runs each checked task with the
 * adapter's progress listener, or shows a toast asking the user to pick an item when nothing is
 * checked.
 */
package app.privacy.result;

import android.view.View;
import android.widget.Toast;

import com.special.privacysecurity.R;

import e.p.z.f.contract.SecurityTask;

import java.util.List;

public class CleanClickListener implements View.OnClickListener {
    public final ResultListAdapter owner;

    public CleanClickListener(ResultListAdapter resultListAdapter) {
        owner = resultListAdapter;
    }

    @Override
    public void onClick(View view) {
        // The list is read through the adapter's static accessor on each click, so rows checked or
        // unchecked after this listener was created still count.
        if (ResultListAdapter.getCheckedTasks(owner).size() > 0) {
            for (SecurityTask task : (List<SecurityTask>) ResultListAdapter.getCheckedTasks(owner)) {
                task.runCheck(ResultListAdapter.getContext(owner), ResultListAdapter.getTaskListener(owner));
            }
            return;
        }
        Toast.makeText(ResultListAdapter.getContext(owner), ResultListAdapter.getContext(owner).getResources().getString(R.string.privacy_security_please_check_clean_item), Toast.LENGTH_SHORT).show();
    }
}
