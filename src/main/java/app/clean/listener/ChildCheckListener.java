/*
 * Reacts to a group checkbox in the clean list. Only a check does anything: it passes the group
 * and its current state to scanner.toggleGroup, recounts the group, refreshes the selected size
 * and redraws the adapter.
 */
package app.clean.listener;

import com.special.clean.fragment.CleanShowFragment;

import app.clean.adapter.CheckChangeListener;
import app.screen.ToastHelper;

/**
 * 分组选中
 */
public class ChildCheckListener implements CheckChangeListener {
    private final CleanShowFragment fragment;

    public ChildCheckListener(CleanShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChecked(int group, boolean isSelected) {
        if (isSelected) {
            // A group item already marked selected gets the toast and is cleared before its state
            // is read for toggleGroup.
            if (fragment.scanner.getItems()[group].isSelected()) {
                ToastHelper.show(fragment.getActivity(), "此文件删除后无影响，可放心清理");
                fragment.scanner.getItems()[group].setSelected(false);
            }
            fragment.scanner.toggleGroup(group, fragment.scanner.getItems()[group].getState());
            fragment.scanner.updateCount(group);
            CleanShowFragment.refreshSelectedSize(fragment);
            fragment.adapter.notifyDataSetChanged();
        }

    }

}
