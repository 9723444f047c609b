/*
 * Handles a tap on one entry of the expandable list. It flips that entry through
 * scanner.toggleItem, lets the scanner recompute the group's state and count, refreshes the
 * selected total and redraws. Returning false leaves the list's own click handling in place.
 */
package app.clean.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.special.clean.fragment.CleanShowFragment;

import app.screen.ToastHelper;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    private final CleanShowFragment fragment;

    public ChildClickListener(CleanShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The chain checks the scanner, the groups list, the group index and the child index
        // before indexing, so a position left stale by changed data skips the toggle instead of
        // throwing.
        if (fragment.scanner != null && fragment.scanner.getGroups() != null && fragment.scanner.getGroups().size() > groupPosition && fragment.scanner.getGroups().get(groupPosition) != null) {
            if (fragment.scanner.getGroups().get(groupPosition).size() > childPosition) {
                // As with group checks, an entry already marked selected triggers the toast and is
                // cleared before its state is read for toggleItem.
                if (fragment.scanner.getGroups().get(groupPosition).get(childPosition).isSelected()) {
                    ToastHelper.show(fragment.getActivity(), "此文件删除后无影响，可放心清理");
                    fragment.scanner.getGroups().get(groupPosition).get(childPosition).setSelected(false);
                }
                fragment.scanner.toggleItem(fragment.scanner.getGroups().get(groupPosition).get(childPosition).getState(), groupPosition, childPosition);
            }
        }
        // The group's state and count are still recomputed when the child index was out of range,
        // as long as a scanner exists.
        if (fragment.scanner != null) {
            fragment.scanner.updateGroupState(groupPosition);
            fragment.scanner.updateCount(groupPosition);
        }
        CleanShowFragment.refreshSelectedSize(fragment);
        fragment.adapter.notifyDataSetChanged();
        return false;
    }
}
