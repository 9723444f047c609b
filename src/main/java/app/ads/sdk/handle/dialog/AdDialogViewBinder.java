package app.ads.sdk.handle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cmcm.ad.R;

import app.ads.sdk.model.AdData;

/** Puts the ad's title into the ad dialog's own layout. */
public final class AdDialogViewBinder {
    public static void bindView(Context context, AdData adData, View contentView) {
        TextView title = (TextView) contentView.findViewById(R.id.tv_dialog_ad_title);
        if (title != null) {
            title.setText(adData.getAdTitle());
        }
    }
}
