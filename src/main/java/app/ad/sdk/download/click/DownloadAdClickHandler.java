package app.ad.sdk.download.click;

import com.cmcm.ad.adhandlelogic.impls.AdDialogActivity;
import com.cmcm.ad.R;
import com.special.base.application.BaseApplication;

import android.content.Context;

import app.ads.sdk.handle.dialog.AdDialogCallback;
import e.p.o.stats.StatBase;

/**
 * A download ad was clicked: the download tip tells the user an app will be downloaded, and the
 * answer (1 OK, 2 cancel, 3 back) goes to cm_cn_ad_download_tip.
 */
public final class DownloadAdClickHandler {
    public static void onClick() {
        Context context = BaseApplication.getContext();
        AdDialogActivity.startDownloadTipInUi(context, null,
                context.getString(R.string.adsdk_download_tip_message),
                context.getString(R.string.adsdk_download_tip_title), new AdDialogCallback() {
                    @Override
                    public void onResult(int result) {
                        new StatBase("cm_cn_ad_download_tip").set("result", result).report();
                    }
                });
    }
}
