/*
 * Click listener that hides the float-window check view by calling its hide method whenever the
 * view it is attached to is clicked.
 */
package e.d.o.a.j.overlay;

import android.view.View;

import com.alterel.security.accessibilitysuper.ui.widget.CheckFloatWindowPermissionView;

public class HideOnClickListener implements View.OnClickListener {
    public final CheckFloatWindowPermissionView checkView;

    public HideOnClickListener(CheckFloatWindowPermissionView checkView) {
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        checkView.hide();
    }
}
