/*
 * Shows the Wi-Fi scan result panel. show inflates the result stub once. It then derives a risk
 * level, title and subtitle from the three flags given to setRiskFlags and reads the saved
 * network's SSID. Next it binds the header, check-list icons and resolve button, and colours the
 * background and status bar by risk level. The resolve button opens the system Wi-Fi settings.
 * setRiskFlags must run before show, because updateTexts reads the flags only at that point.
 */
package app.wifi.scan.result.ui;

import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.provider.Settings;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.launcher.ActivityLauncher;
import app.popup.callback.IndexCallback;
import app.screen.DensityUtil;
import app.screen.ScreenUtils;
import app.wifi.boost.speed.WifiUtils;
import com.alterel.wifi.R;
import com.special.wifi.antivirus.common.ui.TypefacedTextView;
import com.special.wifi.common.safe.bridge.KsBaseActivity;
import com.special.wifi.lib.antivirus.view.ScanScreenView;

public class WifiScanResultPanel extends ScanResultBase {
    /**
     * Taken from ScanResultController, not from this class.
     */
    public static final String TAG = ScanResultController.class.getSimpleName();
    /**
     * Of these mode values only modeRisky is compared, and it decides whether the resolve button
     * holder is visible.
     */
    public final int modeSafe = 0;
    public final int modeRisky = 1;
    public final int modeDanger = 2;
    /**
     * 2 for disconnected or risky and 3 for danger; it stays 0 when no flag is set, and
     * getEdgeColor then falls back to the risk colour.
     */
    public int riskLevel;
    public int mode;
    public TypefacedTextView resolveButton;
    public ViewStub resultStub;
    public View resultView;
    public boolean disconnected = false;
    public boolean risky = false;
    public boolean danger = false;
    public String ssidText;
    /**
     * Filled by updateTexts; they remain 0 when no risk flag is set.
     */
    public int titleRes = 0;
    public int subtitleRes = 0;
    /**
     * Set once the stub is inflated; bindResultViews returns early while it is false.
     */
    public boolean inflated = false;
    public TextView recommendText;
    public ScanScreenView scanScreen;
    public int screenHeight;
    public LinearLayout resolveBtnHolder;

    public WifiScanResultPanel(FragmentActivity activity, IndexCallback callback, int mode) {
        super(activity, callback);
        this.screenHeight = ScreenUtils.getScreenHeight(this.activity);
        this.mode = mode;
    }

    public void setRiskFlags(boolean disconnected, boolean risky, boolean danger) {
        this.disconnected = disconnected;
        this.risky = risky;
        this.danger = danger;
    }

    // 2: risky, 3: dangerous
    public final int getEdgeColor(int riskLevel) {
        // Any level other than 3, including the default 0, yields the risk edge colour.
        switch (riskLevel) {
            case 2: {
                return R.color.intl_backgroud_color_risk_grad_edge;
            }
            case 3:
                return R.color.intl_backgroud_color_danger_grad_edge;
        }
        return R.color.intl_backgroud_color_risk_grad_edge;
    }

    @Override
    public void release() {
        // hide needs scanScreen, so it must follow a show and come before release.
        this.scanScreen = null;
    }

    @Override
    public void show() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // show calls.
        if (!inflated) {
            resultStub = (ViewStub) activity.findViewById(R.id.viewstub_scan_result);
            resultView = resultStub.inflate();
            inflated = true;
        }
        // Order matters: updateTexts sets the resource ids and the SSID that bindResultViews
        // writes into the views, and hideRecommend acts on the text view that bindResultViews
        // looks up.
        updateTexts();
        bindResultViews();
        hideRecommend();
    }

    @Override
    public void hide() {
        this.scanScreen.setVisibility(View.GONE);
    }

    public final void applyBackground() {
        // The status-bar call assumes the activity is a KsBaseActivity.
        scanScreen.setBackgroundColor(activity.getResources().getColor(getEdgeColor(riskLevel)));
        ((KsBaseActivity) activity).setStatusBarColor(getEdgeColor(riskLevel));
    }

    public final void updateTexts() {
        // Checked in the order disconnected, risky, danger, so the first true flag decides; with
        // no flag set the earlier values are kept.
        if (disconnected) {
            riskLevel = 2;
            titleRes = R.string.intl_wifi_protection_scan_result_title_disconnected;
            subtitleRes = R.string.intl_wifi_protection_scan_result_subtitle_disconnected;
        } else if (risky) {
            riskLevel = 2;
            titleRes = R.string.intl_wifi_protection_scan_result_title_risky;
            subtitleRes = R.string.intl_wifi_protection_scan_result_subtitle_risky;
        } else if (danger) {
            riskLevel = 3;
            titleRes = R.string.intl_wifi_protection_scan_result_title_danger;
            subtitleRes = R.string.intl_wifi_protection_scan_result_subtitle_danger;
        }
        WifiConfiguration wifiConfiguration = WifiUtils.findSavedNetwork(activity);
        // With no saved network the subtitle gets an empty SSID.
        ssidText = wifiConfiguration != null ? WifiUtils.stripQuotes(wifiConfiguration.SSID) : "";
    }

    public final void bindResultViews() {
        if (!inflated || resultView == null) {
            return;
        }
        this.scanScreen = resultView.findViewById(R.id.wifi_result_container);
        this.scanScreen.setOffset(0.0f, DensityUtil.dp2px(this.activity, 26.0f));
        this.scanScreen.setVisibility(View.VISIBLE);
        // Integer arithmetic truncates screenHeight/100 first. Example: a 1920-pixel screen gives
        // 19*30 = 570, minus 50 dp (150 px at density 3), which is 420. That value is used for
        // both the empty header and the header layout.
        int topMargin = screenHeight/100* 30 - DensityUtil.dp2pxInt(activity, 50.0f);

        ((FrameLayout) resultView.findViewById(R.id.wifi_result_scroll_view_empty_header)).getLayoutParams().height = topMargin;
        ((RelativeLayout) resultView.findViewById(R.id.wifi_result_header_layout)).getLayoutParams().height = topMargin;
        ((TextView) resultView.findViewById(R.id.wifi_result_header_title)).setText(titleRes);
        ((TextView) resultView.findViewById(R.id.wifi_result_header_subtitle)).setText(activity.getString(subtitleRes, ssidText));
        // The panel itself handles the click; see onClick.
        resolveButton = (TypefacedTextView) resultView.findViewById(R.id.wifi_result_resolve_btn);
        resolveButton.setOnClickListener(this);
        LinearLayout checkListSsl = (LinearLayout) resultView.findViewById(R.id.wifi_result_scroll_viw_content_check_list_ssl);
        LinearLayout checkListAuth = (LinearLayout) resultView.findViewById(R.id.wifi_result_scroll_viw_content_check_list_auth);
        resolveBtnHolder = (LinearLayout) resultView.findViewById(R.id.risky_url_resolve_btn_holder);
        recommendText = (TextView) resultView.findViewById(R.id.recommend_txt);
        recommendText.setVisibility(View.GONE);
        TextView authResultText = (TextView) resultView.findViewById(R.id.wifi_result_check_list_auth_result);
        TextView wifiResultText = (TextView) resultView.findViewById(R.id.wifi_result_check_list_wifi_result);
        TextView sslResultText = (TextView) resultView.findViewById(R.id.wifi_result_check_list_ssl_result);
        // Each check maps its flag to 1 (orange stop sign) or 0 (green check); status 2, the red
        // stop sign, is never passed here.
        this.setCheckIcon(authResultText, risky ? 1 : 0);
        this.setCheckIcon(wifiResultText, disconnected ? 1 : 0);
        this.setCheckIcon(sslResultText, danger ? 1 : 0);
        // Here risky is checked before disconnected, so with both set the auth list shows; with no
        // flag set, both lists keep their layout-defined visibility.
        if (risky) {
            checkListAuth.setVisibility(View.VISIBLE);
            checkListSsl.setVisibility(View.GONE);
        } else if (disconnected) {
            checkListAuth.setVisibility(View.GONE);
            checkListSsl.setVisibility(View.GONE);
        } else if (danger) {
            checkListAuth.setVisibility(View.GONE);
            checkListSsl.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the holder's space in the layout when the mode isn't
        // risky.
        resolveBtnHolder.setVisibility(modeRisky == mode ? View.VISIBLE : View.INVISIBLE);
        applyBackground();
    }

    public final void hideRecommend() {
        if (null == recommendText) {
            return;
        }
        recommendText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the resolve button is handled; NEW_TASK lets the settings screen open in its own
        // task.
        if (v.getId() == R.id.wifi_result_resolve_btn) {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.startActivity(activity, intent);
        }
    }

    // 0: pass, 1: risky, 2: dangerous
    public final void setCheckIcon(TextView textView, int status) {
        // Any other status leaves the text view unchanged.
        switch (status) {
            case 0: {
                textView.setText(R.string.iconfont_checkbox_marked_circle);
                textView.setTextColor(activity.getResources().getColor(R.color.gen_primarygreen));
                return;
            }
            case 1: {
                textView.setText(R.string.iconfont_stop_sign);
                textView.setTextColor(activity.getResources().getColor(R.color.gen_riskyorange));
                return;
            }
            case 2: {
                textView.setText(R.string.iconfont_stop_sign);
                textView.setTextColor(activity.getResources().getColor(R.color.gen_dangerred));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
    }


}
