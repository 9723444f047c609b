/*
 * Builds a centered dialog with a title, a progress wheel created in code and one cancel button.
 * inflateView inserts the wheel into a LinearLayout from the layout before the window is created,
 * so the wheel is part of the root view the window wraps. The cancel button is wired through
 * Type3DialogCancelListener.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.wifi.R;
import com.special.wifi.common.controls.widget.ProgressWheel;

public class ProgressCancelDialog extends BaseHelpDialog {
    
    public TextView cancelButton;

    public ProgressCancelDialog(Context context) {
        super(context);
    }

    @Override
    public void setNegativeText(int resId) {
		cancelButton.setText(resId);
    }
    
    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type3, null);
        titleText = (TextView) rootView.findViewById(R.id.common_dialog_title_text);
        cancelButton = (TextView) rootView.findViewById(R.id.common_dialog_cancel_btn);

        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.dialog_type3_ll);

        ProgressWheel progressWheel = new ProgressWheel(context, 0);
        // Width and height both come from the same dimension, so the wheel is square. getDimension
        // returns pixels as a float, and the cast truncates them.
        LinearLayout.LayoutParams progressLayoutParam = new LinearLayout.LayoutParams(
            (int) context.getResources().getDimension(R.dimen.common_dialog_type3_progress_width),
            (int) context.getResources().getDimension(R.dimen.common_dialog_type3_progress_width));
        progressLayoutParam.gravity = android.view.Gravity.CENTER;
        progressWheel.setLayoutParams(progressLayoutParam);
        // Index 0 places the wheel ahead of the layout's existing children.
        layout.addView(progressWheel, 0);

        createDialog(rootView);
    }

    @Override
    public void bindListeners() {
		// cancelButton is used without a null check, so the layout must contain the cancel id.
		cancelButton.setOnClickListener(new Type3DialogCancelListener(this));
    }

}
