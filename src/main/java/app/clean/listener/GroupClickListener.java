/*
 * On a tap on a group header, it recounts that group in the scanner, refreshes the selected total
 * and redraws the list without changing any selection.
 */
package app.clean.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.special.clean.fragment.CleanShowFragment;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final CleanShowFragment fragment;

    public GroupClickListener(CleanShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        fragment.scanner.updateCount(groupPosition);
        CleanShowFragment.refreshSelectedSize(fragment);
        fragment.adapter.notifyDataSetChanged();
        // Returning false lets ExpandableListView expand or collapse the group as usual.
        return false;
    }
}
