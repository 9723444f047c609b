/*
 * Turns any click into a call to the stored refresh listener's no-argument onClick. When the
 * listener is null the click has no effect, and the clicked view is not passed on.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.RefreshNotifyView;

public class RefreshNotifyClickListener implements View.OnClickListener {

    public final RefreshNotifyView view;
    public final RefreshNotifyView.OnRefreshClickListener listener;
    
    public RefreshNotifyClickListener(RefreshNotifyView view, RefreshNotifyView.OnRefreshClickListener listener){
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }
}
