package app.clean.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.special.clean.fragment.CleanScaningFragment;

/**
 * Any key closes the permission dialog and finishes the activity.
 */
public class FinishKeyListener implements DialogInterface.OnKeyListener {
    private final CleanScaningFragment fragment;

    public FinishKeyListener(CleanScaningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        CleanScaningFragment.getPermissionDialog(fragment).dismiss();
        fragment.getActivity().finish();
        // false leaves the key event unconsumed.
        return false;
    }
}
