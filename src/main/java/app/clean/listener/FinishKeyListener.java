/*
 * Key handler for the dialog from CleanScaningFragment.getPermissionDialog, giving Back the same
 * effect as FinishClickListener.
 */
package app.clean.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.special.clean.fragment.CleanScaningFragment;

/**
 * Releasing Back closes the permission dialog and finishes the activity; other keys do nothing.
 */
public class FinishKeyListener implements DialogInterface.OnKeyListener {
    private final CleanScaningFragment fragment;

    public FinishKeyListener(CleanScaningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Matching only ACTION_UP acts once per press; the ACTION_DOWN of the same press passes
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            CleanScaningFragment.getPermissionDialog(fragment).dismiss();
            fragment.getActivity().finish();
        }
        // Returning false even after handling Back leaves the event unconsumed, so the dialog's
        // own Back handling still runs.
        return false;
    }
}
