/*
 * Runs a network check followed by a speed test screen for either a Wi-Fi or a mobile connection,
 * moving through stages recorded in scanStep (1 safety items, 2 signal strength, 3 speed dial).
 * show() inflates or resets the views and picks the thresholds and check list for the connection
 * type. beginScan() starts the protection scan with a timeout message. Per-item scan callbacks
 * write into itemStates, and ItemAdvanceTask walks itemIndex through itemList and the matching
 * rows of scanInfoLayout. When the walk reaches SIGNAL_STRENGTH outside stage 2, completeTest()
 * either reports risks to resultListener or continues the flow. The many helper runnables and
 * listeners receive this page and read or write its public fields, so those fields act as shared
 * state.
 */
package app.wifi.scan.result.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.alterel.wifi.R;
import com.special.wifi.antivirus.common.ui.TypefacedTextView;
import com.special.wifi.common.safe.bridge.KsBaseActivity;
import com.special.wifi.lib.antivirus.scan.network.ui.WiFiScanInfoLayout;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestActivity;
import com.special.wifi.lib.antivirus.view.PingTestView;
import com.special.wifi.lib.antivirus.view.SafetyCheckProgressView;
import com.special.wifi.lib.antivirus.view.ScanScreenView;
import com.special.wifi.lib.antivirus.view.SpeedTestProgressView;

import app.activity.ColorUtils;
import app.boost.stats.ScanStatsReporter;
import app.cloud.store.ConfigHelper;
import app.image.AppContextHolder;
import app.popup.callback.IndexCallback;
import app.screen.BitmapOptionsInit;
import app.screen.DensityUtil;
import app.screen.NetworkUtils;
import app.screen.ScreenUtils;
import app.wifi.WifiCloudConfig;
import app.wifi.WifiConfig;
import app.wifi.boost.scanbridge.ScanResultForwarder;
import app.wifi.boost.speed.SpeedFormatter;
import app.wifi.boost.speed.WifiSpeedMonitor;
import app.wifi.boost.speed.WifiUtils;
import wifi.protect.check.LatencyStats;
import wifi.protect.check.ProtectCheck.CheckType;
import wifi.protect.check.ResultBundle;
import wifi.risk.scan.ScanStep;
import wifi.risk.scan.WifiProtectManager;
import wifi.risk.scan.WifiScanResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeedTestPage extends ScanResultBase {
    public ScanScreenView speedTestingLayout;
    public RelativeLayout speedTestLayout, titleLayout;
    public TextView processingItem; // 仪表盘底部当前检测项
    public TextView processingSsid; // 仪表盘上方SSID
    public TextView wifiIcon;
    public TextView speedDigit, speedUnit, strengthTestResult;
    public LinearLayout youtubeSpeedLayout;
    public TextView youtubeSpeedText;

    public View dashboardLayout, strengthTestLayout;
    public SafetyCheckProgressView safetyCheckView; // 安全检测进度
    public PingTestView pingTestView; // 信号强度检测
    public SpeedTestProgressView speedTestView; // 测速进度
    public ImageView dashBg;
    public ViewStub scanningStub;

    public WiFiScanInfoLayout scanInfoLayout;

    /**
     * Built in initViews as a SpeedTestAnimator driving speedTestView for the configured test
     * duration; hide() calls finish(true) on it.
     */
    public ScanController speedTestController;
    /**
     * Order of checks for the current connection type, rebuilt by initCheckItems. itemIndex points
     * into it, and position N must match row N of scanInfoLayout because ItemAdvanceTask uses the
     * same index for both.
     */
    public ArrayList<CheckType> itemList = new ArrayList<>();
    /**
     * Per-check state: 1 not yet checked (set by initCheckItems), 2 passed, 3 over or under a
     * threshold; hasItemState treats 3 and 4 as problems. Entries are only overwritten, never
     * removed.
     */
    public HashMap<CheckType, Integer> itemStates = new HashMap<>();

    public int screenWidth;
    /**
     * Set in initViews to 9/16 of the screen width, e.g. 1080 px wide gives 9720 / 16 = 607 px
     * after integer division; used as the top margin base of the YouTube speed row.
     */
    public int dashHeight; // 仪表盘高度
    public AlphaAnimation blinkAnimation, fadeOutAnimation, fadeInAnimation;

    // 由布局监听器写入的尺寸
    public int titleLayoutWidth, titleLayoutHeight;
    public int speedUnitHeight;
    public int speedTestLayoutWidth, speedTestLayoutHeight;
    public int strengthTestLayoutHeight;

    /**
     * Set only by TimeoutHandler. Once true, handleResultIfNotCancelled drops real scan results,
     * and completeTest counts the run as a connection and connectivity problem.
     */
    public boolean timedOut = false;
    public boolean strengthTestPending = false;
    /**
     * Zero means no scan has been started since the last hide(). beginScan sets it, hide() cancels
     * the protect scan only while it is positive, and completeTest measures its three-second
     * minimum from it.
     */
    public long scanStartTime = 0; // 扫描开始的时间戳
    public long testStartTime = 0; // 检测开始的时间戳

    /**
     * 1 is set in show(), 2 in showStrengthTestPhase and 3 in showSpeedTestPhase; ItemAdvanceTask
     * only continues past SIGNAL_STRENGTH when this is 2.
     */
    public int scanStep; // 扫描过程
    public int itemIndex; // 检测项index，对应itemList
    /**
     * Measured values filled by updateItemResult and zeroed by beginScan; packetLoss is a whole
     * percentage.
     */
    public int signalStrength;
    public int packetLoss;
    public double pingLatency, pingMaxLatency;

    /**
     * Read from cloud config on each show(); the signal threshold uses a Wi-Fi or a general source
     * depending on connectionType.
     */
    public int pingThreshold, signalThreshold, packetLossThreshold;

    public Context context = AppContextHolder.getAppContext();

    /**
     * Half the screen height, set in initViews; used as the width of the speed dial and as the
     * target width for its background bitmap.
     */
    public int dashSize = 0;

    /**
     * Rows shown in scanInfoLayout. Wi-Fi has 10 rows against 8 entries in itemList, and mobile 7
     * against 6, so the trailing speed rows have no CheckType.
     */
    public List<WiFiScanInfoLayout.DataItem> checkItems;

    public boolean hasWarning = false;

    /**
     * Reset to 0 in show() and only raised by loadNetworkStats, so they hold the largest reading
     * seen in this run.
     */
    public int downloadSpeed = 0;
    public int uploadSpeed = 0;

    /**
     * Shared NotificationHelper instance; finishScan stops and releases it at the end of a run.
     */
    public NotificationHelper speedTestLogger;
    public int connectionType;
    /**
     * Message what 1 is the scan timeout posted by beginScan; hide() and completeTest remove it.
     * The handler binds to the looper of the thread that constructs the page.
     */
    public Handler timeoutHandler = new TimeoutHandler(this);

    public WifiSpeedTestActivity.ResultCallback resultListener;

    /**
     * Only stores the callbacks and connection type; no views exist until show() runs.
     */
    public SpeedTestPage(FragmentActivity activity, IndexCallback mainUICallback,
                         WifiSpeedTestActivity.ResultCallback listener, int connectionType) {
        super(activity, mainUICallback);

        resultListener = listener;
        speedTestLogger = NotificationHelper.getInstance(AppContextHolder.getAppContext());

        this.connectionType = connectionType;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void release() {
    }

    @Override
    public void show() {
        hasWarning = false;
        uploadSpeed = 0;
        downloadSpeed = 0;
        ScanStatsReporter.reportScanStats();
        // After the first inflate the stub is replaced in the view tree, so later lookups return
        // null and the existing views are reset instead of inflated again.
        scanningStub = (ViewStub) activity.findViewById(R.id.viewstub_scanning_no_youtube);
        if (scanningStub != null) {
            initViews(scanningStub.inflate());
        } else {
            // 如果不是第一次执行的话, 需要重置view的状态
            resetViews();
        }
        // Stage 1 is the safety item walk; it must be set before the scan starts so
        // ItemAdvanceTask stops at SIGNAL_STRENGTH.
        scanStep = 1;
        // The label shows the SSID for Wi-Fi (empty if none), the operator name for mobile, and
        // stays blank for any other type.
        if (NetworkUtils.isWifi(connectionType)) {
            processingSsid.setText(NetworkUtils.getSsidOrDefault(activity, ""));
        } else if (NetworkUtils.isMobile(connectionType)) {
            processingSsid.setText(NetworkUtils.getOperatorName(context));
        } else {
            processingSsid.setText("");
        }
        pingThreshold = WifiCloudConfig.getLatencyThreshold();
        packetLossThreshold = WifiCloudConfig.getPackageLostThreshold();
        if (NetworkUtils.isWifi(connectionType)) {
            signalThreshold = WifiCloudConfig.getWifiRssiThreshold();
        } else {
            signalThreshold = WifiCloudConfig.getRssiThreshold();
        }

        // Runs before the scan is registered so every listed item starts at state 1, which
        // ItemAdvanceTask relies on when it unboxes the state.
        initCheckItems();

        safetyCheckView.reset();
        speedTestView.reset();
        registerSpeedTestCallback();
    }

    @Override
    public void hide() {
        // Drops a pending timeout so it cannot mark the page as timed out or call completeTest
        // after leaving. hide() dereferences the views, so show() must have run at least once
        // before it.
        timeoutHandler.removeMessages(1);

        if (scanningStub != null) {
            scanningStub.setVisibility(View.GONE);
        }

        speedTestingLayout.setVisibility(View.GONE);
        speedTestController.finish(true);
        safetyCheckView.setCancelScan(true);
        pingTestView.setCancelScan(true);
        speedTestView.setCancelScan(true);
        // Only a started scan is cancelled, and resetting to 0 keeps a second hide() from
        // cancelling again.
        if (scanStartTime > 0) {
            cancelSpeedTest();
        }
        scanStartTime = 0;
    }

    public final void finishScan() {
        speedTestingLayout.setVisibility(View.GONE);
        // Takes the final monitor readings before reporting, so the callback gets the largest
        // speeds seen. The remaining arguments are fixed values: -1, empty strings, 0 and false.
        loadNetworkStats();

        resultListener.onSpeedResult(downloadSpeed, uploadSpeed, timedOut, signalStrength,
                pingLatency, packetLoss, -1, hasWarning, "", 0, "", false);
        // 扫描Log日志
        speedTestLogger.updateProgress(downloadSpeed);
        speedTestLogger.stopScan();
        speedTestLogger.release();
    }

    public final boolean hasNetworkProblem() {
        // Only the Wi-Fi list built in initCheckItems contains WITHOUT_LOGIN, so the login check
        // applies only there.
        if (NetworkUtils.TYPE_WIFI == connectionType) {
            return hasItemState(CheckType.CONNECTIVITY) || hasItemState(CheckType.WITHOUT_LOGIN) || hasItemState(CheckType.SSL);
        } else {
            return hasItemState(CheckType.CONNECTIVITY) || hasItemState(CheckType.SSL);
        }
    }

    /** 显示安全检测和测速结果*/
    public final void showResultPage() {
        // Posted to the UI thread so the method can be called from scan or timer callbacks running
        // elsewhere.
        activity.runOnUiThread(new FadeOutTask(SpeedTestPage.this));
    }

    /** 显示信号强度动画*/
    public final void showSignalResult() {
        // Same UI-thread posting as showResultPage, with the strength animation task instead.
        activity.runOnUiThread(new FadeOutRunnable(SpeedTestPage.this));
    }

    public final void showTitleBar() {
        // The hosting activity must be a KsBaseActivity or the cast throws.
        KsBaseActivity ksActivity = ((KsBaseActivity) activity);
        ksActivity.setStatusBarColor(ColorUtils.getSafeColorRes());
    }

    public final void completeTest() {
        // Reached from the timeout handler and from ItemAdvanceTask; removing message 1 keeps a
        // pending timeout from completing the test a second time.
        timeoutHandler.removeMessages(1);
        safetyCheckView.finish();

        // A timeout counts as both a general connection problem and a connectivity problem, while
        // the login and SSL flags come only from itemStates.
        boolean hasConnectionProblem = hasNetworkProblem() || timedOut;
        boolean hasConnectivityProblem = hasItemState(CheckType.CONNECTIVITY) || timedOut;
        boolean hasLoginProblem = hasItemState(CheckType.WITHOUT_LOGIN);
        boolean hasSSLProblem = hasItemState(CheckType.SSL);
        if (resultListener != null) {
            // Keeps the safety stage on screen for at least 3000 ms. For example, a scan started
            // 1200 ms ago posts ProgressUpdateTask after 1800 ms with the flags; one started 3500
            // ms ago gives -500 and the result is handled at once. With no listener, nothing
            // follows after the safety view is finished.
            long leftDelay = 3000 - (System.currentTimeMillis() - scanStartTime);
            if (leftDelay > 0) {
                timeoutHandler.postDelayed(new ProgressUpdateTask(SpeedTestPage.this, hasConnectionProblem, hasConnectivityProblem, hasLoginProblem, hasSSLProblem), leftDelay);
            } else {
                if (hasConnectionProblem) {
                    resultListener.onRiskResult(hasConnectivityProblem, hasLoginProblem, hasSSLProblem);
                } else {
                    showResultPage();
                }
            }
        }
    }

    public final void showSpeedTestPhase() {
        // Stage 3 shows the speed dial; when the view has no layout params it gets a square of
        // dashSize centred in its parent, otherwise only the width changes and the height is kept.
        scanStep = 3;
        ViewGroup.LayoutParams lp = speedTestView.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(dashSize, dashSize);
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        } else {
            lp.width = dashSize;
        }
        speedTestView.setLayoutParams(lp);
        speedTestView.setVisibility(View.VISIBLE);
        speedDigit.setVisibility(View.VISIBLE);
        speedUnit.setVisibility(View.VISIBLE);
        processingItem.setText(R.string.scan_wifi_title2);

        // 设置背景为Wi-Fi图片
        dashBg.setVisibility(View.VISIBLE);
        // Decodes the dial face downsampled toward dashSize; a null bitmap leaves whatever image
        // the view already had.
        Bitmap bitmap = loadScaledBitmap(R.drawable.wifi_speedo_face, dashSize);
        if (bitmap != null) {
            dashBg.setImageBitmap(bitmap);
        }
        // Fades the dial background from 30% to full opacity over one second;
        // ResultSlideAnimationListener receives the animation events.
        AlphaAnimation aniDash = new AlphaAnimation(0.3f, 1.0f);
        aniDash.setInterpolator(new DecelerateInterpolator());
        aniDash.setDuration(1000);
        aniDash.setAnimationListener(new ResultSlideAnimationListener(SpeedTestPage.this));
        dashBg.startAnimation(aniDash);
    }

    public final void showStrengthTestPhase() {
        // Stage 2 lets ItemAdvanceTask continue past SIGNAL_STRENGTH instead of ending the walk
        // there.
        scanStep = 2;
        strengthTestLayout.setVisibility(View.VISIBLE);
        strengthTestPending = false;
        processingItem.setText(R.string.scan_wifi_title3);
        // DEVICES is marked passed directly here and not from a measured result.
        itemStates.put(CheckType.DEVICES, 2);
        pingTestView.setAnimationCallback(new PingTestListener(SpeedTestPage.this));

        AlphaAnimation aniStrength = new AlphaAnimation(0.3f, 1.0f);
        aniStrength.setInterpolator(new DecelerateInterpolator());
        aniStrength.setDuration(1000);
        aniStrength.setAnimationListener(new SignalStrengthAnimationListener(SpeedTestPage.this));
        strengthTestLayout.startAnimation(aniStrength);

    }

    /**
     * Queued on the UI thread through postAnimationListener.
     */
    public final void registerSpeedTestCallback() {
        postAnimationListener(new AnimEndListener(SpeedTestPage.this));
    }

    public final void startSpeedTest() {
        scanInfoLayout.startCurrentItem();
        int testTime;
        if (connectionType == NetworkUtils.TYPE_WIFI) {
            // Duration in ms from cloud config with defaults of 15000 for Wi-Fi and 7000
            // otherwise; the same keys are read in initViews for the controller, so both use the
            // same length.
            testTime = ConfigHelper.getIntValue(9, "cloud_recommend_config", "custom_wifi_speed_test_duration_wifi", 15000);
        } else {
            testTime = ConfigHelper.getIntValue(9, "cloud_recommend_config", "custom_wifi_speed_test_duration_mobile", 7000);
        }

        WifiSpeedMonitor netSpeedMonitor = WifiSpeedMonitor.getInstance(AppContextHolder.getAppContext());
        // Sampling runs on its own thread with the shared monitor, while the two follow-up tasks
        // are posted on speedTestView after 1 s and 2 s, so they run on the UI thread.
        new Thread(new ResultUpdateRunnable(SpeedTestPage.this, netSpeedMonitor, testTime), "WifiSpeedTestPage:WifiSpeedTestThread").start();
        speedTestView.postDelayed(new ScanStartRunnable(SpeedTestPage.this, testTime), 1000);
        speedTestView.postDelayed(new ScanItemPassRunnable(SpeedTestPage.this), 2000);
    }

    public final void loadNetworkStats() {
        // 获取测速结果
        WifiSpeedMonitor netSpeedMonitor = WifiSpeedMonitor.getInstance(AppContextHolder.getAppContext());
        // Math.max keeps the best value seen, e.g. a stored 500 with a monitor reading of 420
        // stays 500.
        downloadSpeed = Math.max(downloadSpeed, netSpeedMonitor.getRxSpeed());
        uploadSpeed = Math.max(uploadSpeed, netSpeedMonitor.getTxSpeed());
    }

    public final void initCheckItems() {
        // Wi-Fi gets 8 checks starting with WIFI_CONNECTION and WITHOUT_LOGIN; other types get 6
        // starting at CONNECTIVITY, so SIGNAL_STRENGTH is at index 4 or 2.
        itemList.clear();
        // Wi-Fi
        if (connectionType == NetworkUtils.TYPE_WIFI) {
            itemList.add(CheckType.WIFI_CONNECTION);
            itemList.add(CheckType.WITHOUT_LOGIN);
            itemList.add(CheckType.CONNECTIVITY);
            itemList.add(CheckType.SSL);
            itemList.add(CheckType.SIGNAL_STRENGTH);
            itemList.add(CheckType.DEVICES);
            itemList.add(CheckType.PING_LATENCY);
            itemList.add(CheckType.PACKET_LOSS);
        } else {
            // 数据网络
            itemList.add(CheckType.CONNECTIVITY);
            itemList.add(CheckType.SSL);
            itemList.add(CheckType.SIGNAL_STRENGTH);
            itemList.add(CheckType.DEVICES);
            itemList.add(CheckType.PING_LATENCY);
            itemList.add(CheckType.PACKET_LOSS);
        }
        // 所有项目都是未检测的状态
        for (CheckType item : itemList) {
            // Overwrites any state left from a previous run for the listed types.
            itemStates.put(item, 1);
        }
    }

    public final void initViews(View root) {
        screenWidth = ScreenUtils.getScreenWidth(activity);
        dashHeight = screenWidth * 9 / 16;

        speedTestingLayout = (ScanScreenView) root.findViewById(R.id.layout_speed_testing);
        speedTestingLayout.setOffset(0,
                DensityUtil.dpToPx(activity, 26));
        titleLayout = (RelativeLayout) root.findViewById(R.id.speed_test_title_layout);
        // The listener records the title size into the fields written by layout listeners.
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(SpeedTestPage.this));

        // Half the screen height by shift, e.g. 2400 px tall gives 1200 px.
        dashSize = (ScreenUtils.getScreenHeight(activity) >> 1);
        processingItem = (TextView) root.findViewById(R.id.processing_item);

        processingItem.setText(R.string.scan_wifi_title1);

        processingSsid = (TypefacedTextView) root.findViewById(R.id.processing_ssid);

        dashboardLayout = root.findViewById(R.id.layout_dashboard);
        wifiIcon = (TextView) root.findViewById(R.id.wifi_icon);
        wifiIcon.setVisibility(View.GONE);
        speedDigit = (TextView) root.findViewById(R.id.speed_digit);
        speedUnit = (TextView) root.findViewById(R.id.speed_unit);
        final ViewTreeObserver vto = speedUnit.getViewTreeObserver();
        // The pre-draw listener receives its own observer reference, so it can be removed from
        // that same observer.
        vto.addOnPreDrawListener(new BottomMarginPreDrawListener(this, vto));

        speedDigit.setVisibility(View.INVISIBLE);
        speedUnit.setVisibility(View.INVISIBLE);
        speedDigit.setText("0.00");

        youtubeSpeedLayout = (LinearLayout) root.findViewById(R.id.speed_digit_youtube_layout);
        RelativeLayout.LayoutParams youtubeSpeedParams =
                (RelativeLayout.LayoutParams) youtubeSpeedLayout.getLayoutParams();
        // The YouTube row sits 20 dp below the dial height and 110 dp (20 + 80 + 10) from the left
        // edge.
        int marginTop = dashHeight + DensityUtil.dpToPxInt(activity, 20);
        int marginLeft = DensityUtil.dpToPxInt(activity, 20) + DensityUtil.dpToPxInt(activity, 80) +
                DensityUtil.dpToPxInt(activity, 10);
        youtubeSpeedParams.setMargins(marginLeft, marginTop, 0, 0);
        youtubeSpeedLayout.setLayoutParams(youtubeSpeedParams);
        youtubeSpeedText = (TextView) root.findViewById(R.id.tv_speed_digit_youtube);

        dashBg = (ImageView) root.findViewById(R.id.dash_bg);

        safetyCheckView = (SafetyCheckProgressView) root.findViewById(R.id.safety_check_view);
        safetyCheckView.init();
        safetyCheckView.setVisibility(View.GONE);

        speedTestLayout = (RelativeLayout) root.findViewById(R.id.speed_test_layout);
        speedTestView = (SpeedTestProgressView) root.findViewById(R.id.speed_test_view);
        speedTestView.init();
        speedTestLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScanLayoutSizeListener(SpeedTestPage.this));

        /****************信号强度检测****************/
        strengthTestLayout = root.findViewById(R.id.strength_test_layout);
        final ViewTreeObserver vto1 = strengthTestLayout.getViewTreeObserver();
        vto1.addOnPreDrawListener(new ProgressSizePreDrawListener(SpeedTestPage.this, vto1));
        pingTestView = (PingTestView) root.findViewById(R.id.ping_test_view);
        pingTestView.init();
        strengthTestResult = (TextView) root.findViewById(R.id.strength_test_result);
        strengthTestResult.setVisibility(View.GONE);
        // Dims to 30% in 350 ms and back, repeating forever, so one full blink takes 700 ms;
        // beginScan starts it on the Wi-Fi icon.
        blinkAnimation = new AlphaAnimation(1.0f, 0.3f);
        blinkAnimation.setDuration(350);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);

        // One-second fades kept as fields for reuse by the phase transitions.
        fadeOutAnimation = new AlphaAnimation(1.0f, 0f);
        fadeOutAnimation.setDuration(1000);
        fadeInAnimation = new AlphaAnimation(0f, 1.0f);
        fadeInAnimation.setDuration(1000);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());

        // 网络测速控制类
        long testTime = connectionType == NetworkUtils.TYPE_WIFI
                ? ConfigHelper.getIntValue(9, "cloud_recommend_config", "custom_wifi_speed_test_duration_wifi", 15000)
                : ConfigHelper.getIntValue(9, "cloud_recommend_config", "custom_wifi_speed_test_duration_mobile", 7000);
        // The controller gets the same configured duration that startSpeedTest uses for its worker
        // thread.
        speedTestController = new SpeedTestAnimator(speedTestView, testTime);
        speedTestController.setListener(new ProgressCallbackAdapter(SpeedTestPage.this));

        // Scan List
        checkItems = new ArrayList<>();
        // scanInfoLayout must be found and checkItems allocated before buildCheckItems, which
        // fills both.
        scanInfoLayout = (WiFiScanInfoLayout) root.findViewById(R.id.wiFiScanInfoLayout);
        buildCheckItems();

        showTitleBar();
    }

    /**
     * Row order mirrors initCheckItems position by position, with the speed rows (and streaming
     * speed for Wi-Fi) appended. Rows are appended, so callers must clear checkItems first, as
     * resetViews does.
     */
    public final void buildCheckItems() {
        if (connectionType == NetworkUtils.TYPE_WIFI) {
            // Wifi
            WiFiScanInfoLayout.DataItem connectionItem = new WiFiScanInfoLayout.DataItem();
            connectionItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_connection);
            checkItems.add(connectionItem);
            WiFiScanInfoLayout.DataItem authItem = new WiFiScanInfoLayout.DataItem();
            authItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_auth);
            checkItems.add(authItem);
            WiFiScanInfoLayout.DataItem internetItem = new WiFiScanInfoLayout.DataItem();
            internetItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_internet);
            checkItems.add(internetItem);
            WiFiScanInfoLayout.DataItem sslItem = new WiFiScanInfoLayout.DataItem();
            sslItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_ssl);
            checkItems.add(sslItem);
            WiFiScanInfoLayout.DataItem signalItem = new WiFiScanInfoLayout.DataItem();
            signalItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_signal);
            checkItems.add(signalItem);
            WiFiScanInfoLayout.DataItem devicesItem = new WiFiScanInfoLayout.DataItem();
            devicesItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_devices);
            checkItems.add(devicesItem);
            WiFiScanInfoLayout.DataItem responseItem = new WiFiScanInfoLayout.DataItem();
            responseItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_response);
            checkItems.add(responseItem);
            WiFiScanInfoLayout.DataItem deliveryItem = new WiFiScanInfoLayout.DataItem();
            deliveryItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_delivery);
            checkItems.add(deliveryItem);
            WiFiScanInfoLayout.DataItem speedItem = new WiFiScanInfoLayout.DataItem();
            speedItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_speed);
            checkItems.add(speedItem);
            WiFiScanInfoLayout.DataItem streamingSpeedItem = new WiFiScanInfoLayout.DataItem();
            streamingSpeedItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_streaming_speed);
            checkItems.add(streamingSpeedItem);
        } else {
            // 移动网络
            WiFiScanInfoLayout.DataItem internetItem = new WiFiScanInfoLayout.DataItem();
            internetItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_internet);
            checkItems.add(internetItem);
            WiFiScanInfoLayout.DataItem sslItem = new WiFiScanInfoLayout.DataItem();
            sslItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_ssl);
            checkItems.add(sslItem);
            WiFiScanInfoLayout.DataItem signalItem = new WiFiScanInfoLayout.DataItem();
            signalItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_signal);
            checkItems.add(signalItem);
            WiFiScanInfoLayout.DataItem devicesItem = new WiFiScanInfoLayout.DataItem();
            devicesItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_devices);
            checkItems.add(devicesItem);
            WiFiScanInfoLayout.DataItem responseItem = new WiFiScanInfoLayout.DataItem();
            responseItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_response);
            checkItems.add(responseItem);
            WiFiScanInfoLayout.DataItem deliveryItem = new WiFiScanInfoLayout.DataItem();
            deliveryItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_delivery);
            checkItems.add(deliveryItem);
            WiFiScanInfoLayout.DataItem speedItem = new WiFiScanInfoLayout.DataItem();
            speedItem.setTitle(R.string.intl_wifi_protection_scan_result_check_list_item_speed);
            checkItems.add(speedItem);
        }

        scanInfoLayout.setDataItems(checkItems);
    }

    public final int calculateSampleSize(BitmapFactory.Options options, int targetWidth) {
        // Halves the source width once, then doubles the sample size while the reduced width still
        // exceeds the target. For example, width 2000 and target 600 gives 1000, and then size 2
        // because 500 is not above 600. Width 1000 gives size 1, and any width not above the
        // target also returns 1.
        int maxSize = options.outWidth;
        int size = 1;
        if (maxSize > targetWidth) {
            maxSize = maxSize / 2;
            while ((maxSize / size) > targetWidth) {
                size *= 2;
            }
        }
        return size;
    }

    public final Bitmap loadScaledBitmap(int drawableRes, int targetWidth) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first decode only reads bounds into options, so no pixels are allocated before the
        // sample size is chosen.
        BitmapFactory.decodeResource(activity.getResources(), drawableRes, options);
        options.inSampleSize = calculateSampleSize(options, targetWidth);
        options.inJustDecodeBounds = false;
        BitmapOptionsInit.initOptions(options);
        boolean success = false;
        int attempts = 0;
        // 内存不足时加大采样率重试一次
        while (!success && attempts <= 1) {
            try {
                bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableRes, options);
                success = true;
            } catch (OutOfMemoryError outOfMemoryError) {
                options.inSampleSize *= 2;
                attempts++;
            }
        }
        return bitmap;
    }

    public final void resetViews() {
        KsBaseActivity ksActivity = ((KsBaseActivity) activity);
        ksActivity.setStatusBarColor(ColorUtils.getSafeColorRes());

        // Undoes the setCancelScan(true) calls made by hide(), so the progress views animate
        // again.
        safetyCheckView.setCancelScan(false);
        pingTestView.setCancelScan(false);
        speedTestView.setCancelScan(false);

        // Restores the same initial texts and visibilities that initViews sets on first inflate.
        speedDigit.setVisibility(View.INVISIBLE);
        speedUnit.setVisibility(View.INVISIBLE);
        speedDigit.setText("0.00");

        processingItem.setText(R.string.scan_wifi_title1);
        speedTestingLayout.setVisibility(View.VISIBLE);

        wifiIcon.setVisibility(View.GONE);
        strengthTestLayout.setVisibility(View.GONE);
        strengthTestResult.setVisibility(View.GONE);

        scanInfoLayout.clear();
        // The list is emptied before rebuilding because buildCheckItems appends rows.
        checkItems.clear();
        buildCheckItems();
    }

    public final void handleResult(final WifiScanResult result, boolean fakeResult) {
        speedTestLogger.setCallbacks(null, result);
        // Every result, including the empty one built on timeout, goes to the logger and the
        // forwarder before the safety filter.
        ScanResultForwarder.forwardResult(result, 2);
        // A timeout result (fakeResult true) never reaches this branch, and neither does a result
        // where isSafe() does not hold.
        if (!fakeResult && result.isSafe()) {
            // Remembers the SSID of the saved network found for the context as a safe Wi-Fi;
            // nothing is stored when none is found or its SSID is empty.
            WifiConfiguration conf = WifiUtils.findSavedNetwork(context);
            if (conf != null && !TextUtils.isEmpty(conf.SSID)) {
                WifiConfig.getInstance().addSafeWifi(conf.SSID);
            }
        }
    }

    public final void updateSpeedText(float currentSpeed) {
        // The formatter returns the number text first and the unit text second; the YouTube row
        // shows only the number.
        Pair<String, String> speedTexts = SpeedFormatter.formatSpeed(currentSpeed);
        speedDigit.setText(speedTexts.first);
        speedUnit.setText(speedTexts.second);

        //YouTube测速文字跟随测速视图
        youtubeSpeedText.setText(speedTexts.first);
    }

    public final void updateItemResult(CheckType type, ResultBundle result) {
        // Ping passes when the average latency is not above the threshold, e.g. threshold 200 and
        // average 250 gives state 3. If the bundle has no stats, the value from earlier in the run
        // (0 after beginScan) is compared.
        if (type.equals(CheckType.PING_LATENCY) && result != null) {
            LatencyStats latencyStats = (LatencyStats) result.get(type.toString());
            if (latencyStats != null) {
                pingLatency = latencyStats.getAverageLatency();
                pingMaxLatency = latencyStats.getMaxLatency();
            }
            if (pingLatency > pingThreshold) {
                itemStates.put(type, 3);
            } else {
                itemStates.put(type, 2);
            }
        } else if (type.equals(CheckType.PACKET_LOSS) && result != null) {
            // The loss ratio becomes a truncated percent, e.g. 0.037 becomes 3, which passes a
            // threshold of 5 because only values above the threshold fail.
            packetLoss = (int) (result.getDouble(CheckType.PACKET_LOSS.toString()) * 100);
            if (packetLoss > packetLossThreshold) {
                itemStates.put(type, 3);
            } else {
                itemStates.put(type, 2);
            }
        } else if (type.equals(CheckType.SIGNAL_STRENGTH) && result != null) {
            // Connection types for which the signal is skipped always pass; otherwise a value
            // equal to the threshold still passes.
            if (NetworkUtils.isSignalSkipped(connectionType)) {
                itemStates.put(type, 2);
            } else {
                signalStrength = result.getInt(CheckType.SIGNAL_STRENGTH.toString());
                if (signalStrength >= signalThreshold) {
                    itemStates.put(type, 2);
                } else {
                    itemStates.put(type, 3);
                }
            }
        }
    }

	@Override
	public void onClick(View v) {

	}

	/**
	 * Held by the scan manager through a weak reference, so a pending scan does not keep the page
	 * reachable; callbacks after the page is collected are dropped.
	 */
	private static class ItemCheckListener implements ScanStep {

		public WeakReference<SpeedTestPage> ref;

		public ItemCheckListener(SpeedTestPage ele) {
			ref = new WeakReference<>(ele);
		}

		@Override
		public void scan(CheckType type, int result, ResultBundle data) {
			SpeedTestPage Ele = ref.get();
			// Result 1 is the not-yet-checked state and is ignored. Measured types take their
			// state from thresholds, while others store the reported result as is.
			if (Ele != null && result != 1) {
				if (isMeasuredItemCheck(type)) {
					Ele.updateItemResult(type, data);
				} else {
					Ele.itemStates.put(type, result);
				}
				Ele.showItemCheck(type, result);
			}
		}

	}

	/**
	 * The three checks whose pass or fail state is computed from measured data and thresholds in
	 * updateItemResult.
	 */
	public static boolean isMeasuredItemCheck(CheckType type) {
		return type.equals(CheckType.PACKET_LOSS) || type.equals(CheckType.PING_LATENCY)
				|| type.equals(CheckType.SIGNAL_STRENGTH);
	}

	class ItemAdvanceTask implements Runnable {

		public int itemIndex;
		public boolean passed;

		public ItemAdvanceTask(int index, boolean niceResult) {
			itemIndex = index;
			passed = niceResult;
		}

		@Override
		public void run() {
			if (!isActive()) {
				return;
			}
			// A task for an item that has already been advanced past is stale and does nothing, so
			// duplicate results cannot skip a row.
			if (itemIndex < SpeedTestPage.this.itemIndex) {
				return;
			}
			scanInfoLayout.setItemState(itemIndex, passed ? WiFiScanInfoLayout.ItemState.PASS : WiFiScanInfoLayout.ItemState.FAIL);
			SpeedTestPage.this.itemIndex++;
			// Past the last check, the walk stops without calling completeTest.
			if (SpeedTestPage.this.itemIndex >= itemList.size()) {
				return;
			}

			// 未进入信号强度检测阶段时，到信号强度项即结束检测
			if (scanStep == 2
					|| SpeedTestPage.this.itemIndex != itemList.indexOf(CheckType.SIGNAL_STRENGTH)) {
				scanInfoLayout.startCurrentItem();
				testStartTime = System.currentTimeMillis();
				CheckType type = itemList.get(SpeedTestPage.this.itemIndex);
				// If the scan already reported this item while an earlier one was showing, its
				// stored result is shown right away; the unboxing relies on initCheckItems having
				// put every listed type.
				if (itemStates.get(type) != 1) {
					showItemCheck(type, itemStates.get(type));
				}
			} else {
				completeTest();
			}

		}
	}

	public final void postAnimationListener(Animation.AnimationListener animListener) {
		// Posted to the UI thread because the listener is attached to views.
		activity.runOnUiThread(new ProgressBitmapTask(SpeedTestPage.this, animListener));
	}

	public final void showItemCheck(CheckType type, int result) {
		// Called from scan callbacks on arbitrary threads, so the row update is posted to the UI
		// thread.
		activity.runOnUiThread(new SpeedRefreshTask(SpeedTestPage.this, type, result));
	}

	public final void showSafetyProgress() {
		activity.runOnUiThread(new PacketLossResultRunnable(SpeedTestPage.this));
	}

	private static class TimeoutHandler extends Handler {

		public WeakReference<SpeedTestPage> ref;

		public TimeoutHandler(SpeedTestPage ele) {
			ref = new WeakReference<>(ele);
		}

		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is the timeout; any other code goes to the default handling.
			if (msg.what != 1) {
				super.handleMessage(msg);
				return;
			}

			SpeedTestPage Ele = ref.get();
			if (Ele != null) {
                // timedOut is set before the empty result is passed on, marked as fake, so
                // handleResult skips the safe-Wi-Fi step and later real results are dropped.
                Ele.timedOut = true;
                Ele.handleResult(new WifiScanResult(), true);
                Ele.completeTest();
			}
		}

	}

	public final void beginScan() {
		// Clears the measurements from any earlier run; scanStartTime is set here and enables both
		// the cancel in hide() and the minimum display time in completeTest.
		timedOut = false;
		testStartTime = 0;
		itemIndex = 0;
		signalStrength = 0;
		packetLoss = 0;
		pingLatency = 0;
		pingMaxLatency = 0;
		scanStartTime = System.currentTimeMillis();
		safetyCheckView.setVisibility(View.VISIBLE);
		safetyCheckView.start();
		wifiIcon.setVisibility(View.VISIBLE);
		wifiIcon.startAnimation(blinkAnimation);
		scanInfoLayout.startCurrentItem();
		testStartTime = System.currentTimeMillis();
		// 扫描第一项
		if (connectionType == NetworkUtils.TYPE_WIFI) {
			showItemCheck(CheckType.WIFI_CONNECTION, 2);
		}

		speedTestLogger.setCallbacks(null, null);

		// The scan mode passed is 2 for Wi-Fi and 3 for any other type.
		int scanMode = connectionType != NetworkUtils.TYPE_WIFI ? 3 : 2;
		WifiProtectManager.getInstance().startScan(scanMode, new SpeedTestResultListener(SpeedTestPage.this),
				new ItemCheckListener(SpeedTestPage.this));
		// The timeout defaults to 30000 ms unless cloud config overrides it; completeTest or
		// hide() removes it.
		timeoutHandler.sendEmptyMessageDelayed(1,
				ConfigHelper.getLongValue(9, "cloud_recommend_config", "wifi_speed_test_scan_timeout", 30000L));
	}

	/**
	 * Weakly referenced like ItemCheckListener, and the final result is routed through the timeout
	 * check.
	 */
	private static class SpeedTestResultListener implements WifiProtectManager.ScanListener {

		public WeakReference<SpeedTestPage> ref;

		public SpeedTestResultListener(SpeedTestPage ele) {
			ref = new WeakReference<>(ele);
		}

		@Override
		public void onResult(WifiScanResult result) {
			SpeedTestPage Ele = ref.get();
			if (Ele != null) {
                Ele.handleResultIfNotCancelled(result);
			}

		}

	}

	public final void handleResultIfNotCancelled(WifiScanResult result) {
		// After a timeout the page has already completed with an empty result, so a late real
		// result is ignored.
		if (!timedOut) {
			handleResult(result, false);
		}
	}

	public final void fadeOutScanLayout(Animation.AnimationListener speedListener) {
		// Fades the scanning layout out over 300 ms; without fillAfter the view returns to full
		// opacity afterwards unless the caller's listener hides it.
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setDuration(300);
		animation.setAnimationListener(speedListener);
		speedTestingLayout.startAnimation(animation);
	}

	public final void cancelSpeedTest() {
		// Called from hide() only while a scan start time is recorded.
		WifiProtectManager.getInstance().cancelActive();
	}

	public final boolean hasItemState(CheckType type) {
		Integer state = itemStates.get(type);
		// True only for states 3 or 4, so absent, pending (1) and passed (2) checks all read as no
		// problem.
		return state != null && (3 == state || 4 == state);
	}

}
