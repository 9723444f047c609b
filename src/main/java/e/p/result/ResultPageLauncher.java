/*
 * Static helpers for the result page flow: deciding from cloud config whether an interstitial ad
 * should show, showing and closing it through ResultPageManager, and starting the result page
 * activity. Each show is reported to ResultPageManager first, with type 3 for the interstitial and
 * 1 for the result page. Closing an ad asks AdManager for the next interstitial before telling the
 * manager it closed.
 */
package e.p.result;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.special.connector.result.bean.ResultPageData;
import com.special.result.ui.ResultPageActivity;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ad.model.AdRequestParams;
import app.main.result.cloud.CloudConfig;
import app.main.result.manager.ResultPageManager;
import app.screen.Logger2;
import app.evmetor.callback.FinishCallback;

public class ResultPageLauncher {
    /**
     * 显示插屏广告
     * @param from from
     * @param scene scene
     */
    public static void showInterstitial(int from, int scene, FinishCallback finishCallback) {
        Logger2.debug("resultPage", "showInterstitialActivity from:" + from + "  scene:" + scene);
        ResultPageManager.getInstance().reportShow(scene, from, 3);
        ResultPageManager.getInstance().showInterstitial(from, false, 0, scene, finishCallback);
    }

    public static void dismissAd(int from) {
        // A fresh interstitial is requested as soon as one is dismissed, with no extra params.
        AdManager.getInstance().request(AdPosition.INTERSTITIAL, (AdRequestParams) null);
        ResultPageManager.getInstance().onInterstitialClosed(from);
    }

    public static void openResultPage(Activity activity, ResultPageData used) {
        if (activity != null && !activity.isFinishing()) {
            // A null or finishing activity is skipped, since startResultPage also calls finish on
            // it.
            startResultPage(activity, used);
        }
    }
    //判断是否应该显示插屏
    public static boolean shouldShowInterstitial(int from) {
        // When cloud config is off, no interstitial shows for any source.
        if (CloudConfig.isEnabled()) {
            int posType = CloudConfig.getPosType();
            Logger2.debug("resultPage", "CloudConfig posType:" + posType);
            if (posType == 1) {//所有页面显示插屏广告
                return true;
            } else if (posType == 2) {//所有页面不显示插屏广告
                return false;
            }
            String posId = CloudConfig.getPosIds();
            Logger2.debug("resultPage", "CloudConfig posIds:" + posId);
            if (TextUtils.isEmpty(posId)) {
                //未下发位置信息时使用默认位置
                posId = "108,109";
            }
            // Listed ids exclude a source. For example, with the default "108,109", from 108
            // returns false and from 110 returns true, and spaces around ids are trimmed.
            String[] arr = posId.split(",");
            for (String s : arr) {
                if (s.trim().equals(String.valueOf(from))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    //展示结果页
    public static void startResultPage(Activity activity, ResultPageData data) {
        // When data is null, source 0 is reported.
        ResultPageManager.getInstance().reportShow(0, data == null ? 0 : data.getFrom(), 1);
        Intent intent = new Intent(activity, ResultPageActivity.class);
        intent.putExtra("result_data", data);
        activity.startActivity(intent);
        // The launching activity finishes so that the result page takes its place.
        activity.finish();
    }
}
