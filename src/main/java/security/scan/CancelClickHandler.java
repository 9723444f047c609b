/*
 * Forwards a click on the view it is attached to into the fragment's static onCancelClicked hook,
 * passing the fragment it was built with.
 */
package security.scan;

import android.view.View;

import com.ex.security.SecurityTimeWallFragment;

public class CancelClickHandler implements View.OnClickListener {
    public final SecurityTimeWallFragment fragment;

    public CancelClickHandler(SecurityTimeWallFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view is not inspected, so any view sharing this listener triggers the same
        // cancel.
        SecurityTimeWallFragment.onCancelClicked(this.fragment);
    }
}
