/*
 * Click handler for the permission dialog: it dismisses the dialog from
 * CleanScaningFragment.getPermissionDialog, then finishes the fragment's activity.
 */
package app.clean.listener;

import android.view.View;

import com.special.clean.fragment.CleanScaningFragment;

public class FinishClickListener implements View.OnClickListener {
    private final CleanScaningFragment fragment;

    public FinishClickListener(CleanScaningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CleanScaningFragment.getPermissionDialog(fragment).dismiss();
        fragment.getActivity().finish();
    }
}
