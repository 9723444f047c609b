/*
 * Click handler for the category tab. It opens a dropdown for choosing the sort order, or closes
 * that dropdown if it is already open. Select mode and the popup are static in ResultAdapter, so
 * every tab shares one popup. The dismiss, close and item-pick callbacks all receive this
 * listener. Through it they reach the same holder, settings and result listener.
 */
package app.recovery.classify.popup;

import android.view.View;

import app.recovery.scan.ScanSettings;
import app.ui.effects.TouchDismissPopup;

import com.special.picturerecovery.R;
import com.special.picturerecovery.view.PicRecoveryClassifyView;

public class ClassifyClickListener implements View.OnClickListener {
    public final ResultAdapter.TabHolder holder;
    public final ResultAdapter.ResultListener listener;
    public final ScanSettings settings;

    public ClassifyClickListener(ResultAdapter.TabHolder tabHolder, ScanSettings photoRecoverySettings, ResultAdapter.ResultListener resultListener) {
        this.holder = tabHolder;
        this.settings = photoRecoverySettings;
        this.listener = resultListener;
    }

    @Override
    public void onClick(View view) {
        // A click while select mode is on only closes the popup. PopupDismissListener then resets
        // the mode and the icon.
        if (ResultAdapter.isSelectMode()) {
            ResultAdapter.getPopupWindow().dismiss();
            return;
        }
        this.holder.allPhotoIcon.setBackgroundDrawable(this.holder.itemView.getResources().getDrawable(R.drawable.photo_recovery_classify_selected));
        // Select mode is known to be off here, so this always turns it on.
        ResultAdapter.setSelectMode(!ResultAdapter.isSelectMode());
        PicRecoveryClassifyView picRecoveryClassifyView = new PicRecoveryClassifyView(this.holder.itemView.getContext(), this.settings.sortOrder);
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT values, so the popup is full width
        // and as tall as its content.
        ResultAdapter.setPopupWindow(new TouchDismissPopup(picRecoveryClassifyView, -1, -2, false, R.style.ClassifyFadeAni));
        ResultAdapter.getPopupWindow().setOutsideTouchable(false);
        // Every way of closing the popup goes through this listener, so the icon and select mode
        // are always restored.
        ResultAdapter.getPopupWindow().setOnDismissListener(new PopupDismissListener(this));
        picRecoveryClassifyView.setClassifyViewDismiss(new PopupCloseListener(this));
        ResultAdapter.getPopupWindow().showAsDropDown(this.holder.itemView);
        picRecoveryClassifyView.classifyAdapter.listener = new ScanOrderSelectListener(this);
    }
}
