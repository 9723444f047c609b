/*
 * Click handler for a group header row. It flips the group's collapsible flag and mirrors the new
 * value on the header's status icon. When the listener is a ResultAdapter.ResultListenerAdapter,
 * it then calls onGroupToggled.
 */
package app.recovery.classify.popup;

import android.view.View;

import app.recovery.scan.GroupHeaderItem;

/**
 * 分组栏目点击
 */
public class GroupClickListener implements View.OnClickListener {

    public final ResultAdapter.GroupHolder holder;
    public final GroupHeaderItem group;
    public final ResultAdapter.ResultListener listener;

    public GroupClickListener(ResultAdapter.GroupHolder holder, GroupHeaderItem group, ResultAdapter.ResultListener listener) {
        this.holder = holder;
        this.group = group;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // XOR with true inverts the flag: true becomes false and false becomes true.
        group.collapsible ^= true;

        holder.statusIcon.setEnabled(group.collapsible);

        if (listener != null && listener instanceof ResultAdapter.ResultListenerAdapter) {
            ((ResultAdapter.ResultListenerAdapter) listener).onGroupToggled();

        }

    }
}
