/*
 * Page that shows the Wi-Fi risk scanning screen and runs the config scan behind it. show either
 * inflates the view stub and binds the views, or re-shows the container that is already bound;
 * showScanning then wires the scanning view and starts its animation 50 ms later. When the
 * animation starts, a background thread runs WifiConfigScanner and blocks on its result.
 * showResult holds that result until the animation has been on screen for at least 3.5 s, then
 * passes it to the result listener.
 */
package app.wifi.scan.result.ui;

import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.popup.callback.IndexCallback;
import app.screen.DensityUtil;
import com.alterel.wifi.R;
import com.special.wifi.antivirus.ui.ScanningView;
import com.special.wifi.common.safe.bridge.KsBaseActivity;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;
import com.special.wifi.lib.antivirus.view.ScanScreenView;
import wifi.risk.scan.RiskGroups;
import wifi.risk.scan.WifiConfigScanner;

public class ScanningPage extends ScanResultBase {
    /**
     * Scan area height in pixels. 0 means not yet measured, and ScanScreenPreDrawListener checks
     * for that before setting up the drawables.
     */
    public int scanHeight = 0;
    public boolean scanStarted = false;
    public RelativeLayout scanLayout;
    public ScanningView scanningView;
    public ScanScreenView scanView;
    /**
     * Uptime in ms when the scanning animation started, set from the start callback. If it is
     * still 0, showResult finds the 3.5 s already passed and delivers at once.
     */
    public long startTime = 0;
    /**
     * Created on the thread that builds the page, so delayed results run on that thread's looper.
     */
    public Handler handler = new Handler();
    public LinearLayout titleLayout;
    public WifiScanResultActivity.OnScanResultListener resultListener;
    public ViewStub scanStub;

    public ScanningPage(FragmentActivity activity, IndexCallback callback) {
        super(activity, callback);
    }

    /**
     * With the two-argument constructor resultListener stays null, and showResult then drops any
     * result.
     */
    public ScanningPage(FragmentActivity activity, IndexCallback callback, WifiScanResultActivity.OnScanResultListener resultListener) {
        this(activity, callback);
        this.resultListener = resultListener;
    }

    public static int getScanHeight(ScanningPage page) {
        return page.scanHeight;
    }

    public static ScanScreenView getScanView(ScanningPage page) {
        return page.scanView;
    }

    public static LinearLayout getTitleLayout(ScanningPage page) {
        return page.titleLayout;
    }

    public static ScanningView getScanningView(ScanningPage page) {
        return page.scanningView;
    }

    public final void bindViews(View view) {
        scanView = (ScanScreenView) view.findViewById(R.id.wifi_scan_activity_container);
        scanView.setOffset(0.0f, DensityUtil.dp2px(activity, 26.0f));
        scanLayout = (RelativeLayout) view.findViewById(R.id.scanning_layout);
        titleLayout = (LinearLayout) view.findViewById(R.id.scanning_title_layout);
        scanningView = (ScanningView) view.findViewById(R.id.scanning_view);
        applyRiskTheme();
    }

    public static int setScanHeight(ScanningPage page, int scanHeight) {
        page.scanHeight = scanHeight;
        return scanHeight;
    }

    public static long setStartTime(ScanningPage page, long startTime) {
        page.startTime = startTime;
        return startTime;
    }

    public final void applyRiskTheme() {
        scanView.setBackgroundColor(activity.getResources().getColor(R.color.intl_backgroud_color_risk_grad_edge));
        ((KsBaseActivity) activity).setStatusBarColor(R.color.intl_backgroud_color_risk_grad_edge);
    }

    /**
     * The listeners are attached before the 50 ms delayed start, so the start callback is in place
     * when the animation begins.
     */
    public final void initScanning() {
        scanStarted = true;
        scanningView.setOnClickListener(this);
        scanningView.getViewTreeObserver().addOnPreDrawListener(new ScanScreenPreDrawListener(this));
        scanningView.setAnimFinishCallBack(new ScanAnimFinishListener(this));
        scanningView.setAnimStartCallBack(new ScanAnimStartListener(this));
        scanningView.setAnimDuration(1500, 4000);
        scanningView.setScanningStr(R.string.intl_wifi_clean_scanning_text);
        scanningView.postDelayed(new StartScanningTask(this), 50);
    }

    public static void onScanAnimDone(ScanningPage page) {
        // The scan blocks while it waits for its result, so it runs on a new thread. Each call
        // starts another thread.
        new Thread(page::startScan).start();
    }

    public final void showScanLayout() {
        scanLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void hide() {
        if (scanningView != null) {
            scanningView.clearAnimation();
        }
        scanView.setVisibility(View.GONE);

    }

    @Override
    public void show() {
        // findViewById finds the stub only until it is inflated, because inflating replaces it in
        // the hierarchy. Later calls therefore take the else branch and reuse the bound views.
        scanStub = activity.findViewById(R.id.viewstub_scanning);
        if (scanStub != null) {
            View inflate = scanStub.inflate();
            bindViews(inflate);
        } else {
            scanView.setVisibility(View.VISIBLE);
        }
        showScanning();
    }

    // Keeps the scanning animation on screen for at least 3.5 s before handing over the result.
    public final void showResult(RiskGroups result) {
        if (resultListener != null) {
            // A result that arrives 1.2 s after start waits 2300 ms more; one that arrives after 4
            // s is passed on at once, on the calling thread.
            long timeToEnd = 3500 - (System.currentTimeMillis() - startTime);
            if (timeToEnd > 0) {
                handler.postDelayed(new DelayedResultTask(this, result), timeToEnd);
            } else {
                resultListener.onScanResult(result);
            }
        }
    }

    @Override
    public void release() {
        if (scanningView != null) {
            scanningView.stopScanAnim();
        }
    }

    @Override
    public void onDestroy() {
        reportState(-1);
    }

    /**
     * Run on its own thread from the animation start callback after startTime is set, as it waits
     * for the scan. The result goes through showResult.
     */
    public final void startScan() {
        WifiConfigScanner scanner = new WifiConfigScanner();
        scanner.start();
        RiskGroups result = scanner.awaitResult();

        // Runs on the worker thread, so in the immediate case the listener is also called here
        // rather than on the UI thread.
        showResult(result);
    }

    public final void showScanning() {
        showScanLayout();
        initScanning();
    }
}
