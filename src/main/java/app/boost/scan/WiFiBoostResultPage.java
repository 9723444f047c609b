/*
 * Shows the result screen of a WiFi boost scan. It filters the scanned processes by their recorded
 * traffic, lists them with checkboxes, and on the resolve tap runs a clean pass on the checked
 * ones and plays the closing animations. onShow builds a ResultAdapter from scanResults; the first
 * call inflates a ViewStub and runs initViews and then initResultViews, while later calls re-show
 * the container with the new adapter. Checked state lives in each ProcessInfo's killable flag,
 * which the adapter rows, ItemCheckListener, getCheckedItems and the comparator all read. The
 * resolve flow is a chain of animation listeners: animateResultOut ends in HideEndListener, which
 * starts fadeInBoostingText, whose ShowEndListener runs animateScanIn and reports a code through
 * notifyResult.
 */
package app.boost.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.wifi.R;
import com.special.base.application.BaseApplication;
import com.special.wifi.antivirus.common.ui.TypefacedTextView;
import com.special.wifi.common.safe.bridge.KsBaseActivity;
import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;
import com.special.wifi.lib.antivirus.scan.network.wifi.WifiBoostSnapshotIntentService;
import com.special.wifi.lib.antivirus.view.ScanScreenView;
import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

import app.screen.ScreenUtils;
import app.screen.Logger;
import app.screen.DensityUtil;
import app.cloud.store.ConfigHelper;
import app.dialog.VaultDialog;
import app.device.LowEndDetector;
import app.boost.clean.CleanConfig;
import app.boost.clean.engine.CleanEngine;
import app.boost.clean.engine.EngineState;
import app.boost.clean.scan.CleanResult;
import app.activity.ColorUtils;
import app.image.ImageLoaderHelper;
import app.navigation.PageRouter;
import app.wifi.WifiConfig;
import app.wifi.boost.speed.TrafficSnapshot;
import app.wifi.boost.speed.BoostUtils;
import app.wifi.boost.ui.BaseResultPanel;
import app.wifi.boost.ui.BooleanHolder;
import app.popup.menu.OptionPopup;
import app.popup.callback.IndexCallback;
import clean.background.ProcessInfo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class WiFiBoostResultPage extends BaseResultPanel {

    private static final String TAG = "WiFiBoostResultPage";

    /**
     * Package sets read by setAppLabel to choose a row's subtitle. They are static, so each
     * construction rebuilds them and the newest values apply to every instance; otherApps is
     * parsed from an empty string and so is always empty here.
     */
    public static HashSet<String> necessaryApps;
    public static HashSet<String> socialApps;
    public static HashSet<String> adviceApps;
    public static HashSet<String> otherApps;

    /**
     * Header color states chosen by applyHeaderColor and mapped to color resources by
     * colorForState.
     */
    private static final int SCORE_STATE_1 = 1;
    private static final int SCORE_STATE_2 = 2;

    public Handler handler = new Handler();
    /**
     * Processes to show. setScanResults stores this list before onShow, and onShow replaces it
     * with the traffic-filtered list when a first snapshot exists.
     */
    public ArrayList<ProcessInfo> scanResults = new ArrayList<>();
    public ScanScreenView scanScreenView;
    public RelativeLayout riskyUrlLayout;
    public TextView titleBackButton;
    public TypefacedTextView riskyUrlTitleLabel;
    public ImageButton menuButton;
    public TypefacedTextView appCountText;
    /**
     * Boost percentage from BoostUtils.computeBoostPercent over the adapter's items. It feeds the
     * header title and the header color, while appCountText shows the list size instead.
     */
    public int appCountValue = 0;
    public OptionPopup popupMenu;
    /**
     * Read by startProgressAnimation and getOptimizationCode; values 1, 2 and 3 map to distinct
     * result codes, and any other value maps to -1.
     */
    public int optimizationState = 0;

    public TypefacedTextView headerTitle;
    public WiFiBoostScanProgressView progressView;
    public TextView slowText;
    public TextView fastText;
    public TextView boostingText;

    public RelativeLayout riskyUrlHeaderLayout;
    public LinearLayout riskyUrlHeaderContainer;
    public TypefacedTextView resolveButton;
    public ListView categoryList;
    public ResultAdapter adapter;
    /**
     * Recreated on each onShow; the resolve tap enables it and posts it on the EventBus.
     */
    public BooleanHolder scanResultModel;
    public VaultDialog stopDialog;
    /**
     * Set when resolve is tapped, and the list's touch listener returns it, so touches that reach
     * the list itself are consumed from then on. Nothing in this class clears it.
     */
    public boolean resolving = false;
    /** The header's laid-out height and the offset its content scrolls by, and the list's and scan view's heights. */
    public int headerHeight;
    public int headerOffset;
    public int categoryListHeight;
    public int scanViewHeight;
    /**
     * Set in initResultViews to 78% of the screen width. Both scan animations divide a 110dp size
     * by it to get their scale factor.
     */
    public int bigCircleMargin;
    public RelativeLayout resultLayout;
    public LinearLayout bigResultImageLayout;
    /**
     * resultCount starts as the adapter's checked count. After the hide animation it takes
     * scanResultCount, which is the checked count frozen at the resolve tap.
     */
    public int resultCount;
    public int scanResultCount;
    public int screenWidth;
    public int screenHeight;
    public View headerSpacerView;
    public ViewStub viewStub;
    /**
     * Passed in by the three-argument constructor; the two-argument form leaves it null.
     */
    public WiFiBoostActivity.OnBoostFinishListener resultListener;

    public WiFiBoostResultPage(Activity context, IndexCallback continueListener) {
        super(context, continueListener);
        screenHeight = ScreenUtils.getScreenHeight(context);

        // Each set is read from ConfigHelper as a comma-separated string with a built-in default
        // list, then split by parsePackageSet.
        necessaryApps = parsePackageSet(ConfigHelper.getStringValue(9, "wifi", "wifi_boost_necessary_app", "com.google.android.apps.docs," +
                "com.google.android.gms,com.google.android.googlequicksearchbox,com.alterel.security,com.alterel.mguard,com.android.vending,com.cmcm.flowmonitor"));
        socialApps = parsePackageSet(ConfigHelper.getStringValue(9, "wifi", "wifi_boost_social_app",
                "com.google.android.syncadapters.contacts,com.android.phone"));
        adviceApps = parsePackageSet(ConfigHelper.getStringValue(9, "wifi", "wifi_boost_advice_app",
                "com.htc.dotmatrix,com.google.android.apps.plus"));
        otherApps = parsePackageSet("");
    }

    /**
     * Delegates to the two-argument constructor so the package sets and screen height are loaded,
     * then keeps the listener.
     */
    public WiFiBoostResultPage(Activity context, IndexCallback continueListener, WiFiBoostActivity.OnBoostFinishListener resultListener) {
        this(context, continueListener);
        this.resultListener = resultListener;
    }

    @Override
    public void bindViews() {
        // progressView is null until the first onShow inflates the layout, so the check is needed
        // before stopping its animation.
        if (progressView != null) {
            progressView.clearAnimation();
        }
    }

    @Override
    public void onShow() {
        // A fresh model on each showing, so the one posted on resolve always belongs to the
        // current showing.
        scanResultModel = new BooleanHolder();

        if (scanResults != null) {
            // With a first traffic snapshot, only processes whose snapshot value is at least 60
            // stay, and those values become the rows' speed labels; values 45 and 300 keep only
            // the second. Without a snapshot every process stays and no row shows a speed.
            TrafficSnapshot snapshot = TrafficSnapshot.parse(WifiConfig.getInstance().getFirstSnapshot());
            if (snapshot != null) {
                ArrayList<ProcessInfo> processes = new ArrayList<ProcessInfo>();
                HashMap<String, Long> timeMap = new HashMap<>();

                for (ProcessInfo process : scanResults) {
                    String pkg = process.getProcessName();
                    long time = snapshot.getTraffic(pkg);

                    if (time >= 60) {
                        timeMap.put(pkg, time);
                        processes.add(process);
                    }
                }

                // The filtered list replaces scanResults, so setAppCount in initViews counts only
                // the rows that are shown.
                scanResults = processes;
                adapter = new ResultAdapter(processes);
                adapter.setTimeMap(timeMap);
                // The adapter counts killable items in its constructor, and that count becomes
                // resultCount.
                resultCount = adapter.getCheckedCount();
            } else {
                adapter = new ResultAdapter(scanResults);
                resultCount = adapter.getCheckedCount();
            }

            // The percentage is taken over the adapter's sorted copy. On the first show, initViews
            // then uses it for the header color and title.
            appCountValue = BoostUtils.computeBoostPercent(adapter.getItems());
        }

        // A ViewStub leaves the hierarchy once inflated, so this lookup returns null on every
        // later onShow. Later calls re-show the existing container and bind the new adapter.
        viewStub = (ViewStub) activity.findViewById(R.id.viewstub_scan_result);

        if (null != viewStub) {
            View view = viewStub.inflate();
            initViews(view);
            initResultViews(view);
        }else {
            scanScreenView.setVisibility(View.VISIBLE);
            // Rebinding replaces the earlier adapter. The spacer header added in initViews stays
            // on the list.
            categoryList.setAdapter(adapter);
        }
    }

    /**
     * It affects the progress animation only when set before the first onShow, because
     * startProgressAnimation reads it during initResultViews. getOptimizationCode reads it
     * whenever the boost ends.
     */
    public void setOptimizationState(int state) {
        this.optimizationState = state;
    }

    @Override
    public void onHide() {
        // Both views are null before the first inflation, so each is checked before it is hidden
        // or cancelled.
        if (scanScreenView != null) {
            scanScreenView.setVisibility(View.GONE);
        }

        if (progressView != null) {
            progressView.setCancelScan(true);
        }
    }

    /**
     * Looks up and wires every view of the inflated layout. It assumes onShow has set adapter and
     * scanResults, and it must run before initResultViews, which uses screenWidth and the views
     * found here.
     */
    public final void initViews(View view) {
        screenWidth = ScreenUtils.getScreenWidth(activity);
        screenHeight = ScreenUtils.getScreenHeight(activity);

        //init risky url layout
        riskyUrlLayout = (RelativeLayout) view.findViewById(R.id.risky_url_layout);
        titleBackButton = (TextView)view.findViewById(R.id.risky_url_title_btn_left);
        riskyUrlTitleLabel = (TypefacedTextView)view.findViewById(R.id.risky_url_title_label);

        //init scan screen view
        scanScreenView = (ScanScreenView)view.findViewById(R.id.wifi_boost_result_page_container);
        scanScreenView.setOffset(0f, DensityUtil.toPixels(activity, 26f));
        scanScreenView.setVisibility(View.VISIBLE);
        // Colors the background and status bar from appCountValue, so onShow must have computed
        // that value first.
        applyHeaderColor();


        appCountText = (TypefacedTextView) view.findViewById(R.id.wifi_boost_app_count);

        menuButton = (ImageButton) view.findViewById(R.id.title_menu_btn);
        menuButton.setEnabled(true);
        menuButton.setOnClickListener(this);
        // The menu button starts hidden even though its click toggles the popup; any menu choice
        // opens the stop dialog.
        menuButton.setVisibility(View.GONE);

        popupMenu = new OptionPopup(activity, R.layout.wifi_scan_intl_menu_wifi_boost_result_page);
        popupMenu.setListener(new OptionPopup.OptionSelectListener() {
            @Override
            public void onSelect(int item) {
                showStopDialog();
            }
        });

        headerTitle = (TypefacedTextView) view.findViewById(R.id.wifi_boost_header_title);

        progressView = (WiFiBoostScanProgressView) view.findViewById(R.id.boost_scan_view);
        progressView.resetProgress();

        slowText = (TextView)view.findViewById(R.id.tv_slow_text);
        fastText = (TextView)view.findViewById(R.id.tv_fast_text);
        boostingText = (TextView)view.findViewById(R.id.tv_boosting);



        // Places the slow label with its right edge at the circle's horizontal margin, and the
        // fast label at circle size minus that margin. Both sit at circle size minus the vertical
        // margin from the top. Example: a 200px circle, margins of 40px and 30px and a label 30px
        // wide give slow left 10, fast left 160 and top 170.
        RelativeLayout.LayoutParams slowTextlp = (RelativeLayout.LayoutParams) slowText.getLayoutParams();

        Rect slowTextWH = measureText(slowText);

        float fSize = activity.getResources().getDimension(R.dimen.intl_wifi_boost_progress_circle_size);
        float rightMargin = activity.getResources().getDimension(R.dimen.intl_wifi_boost_progress_circle_horizontal_margin);
        float topMargin = activity.getResources().getDimension(R.dimen.intl_wifi_boost_progress_circle_vertical_margin);

        int left = (int) rightMargin - slowTextWH.width();
        int top = ((int) (fSize -topMargin));
        slowTextlp.setMargins(left, top, 0, 0);
        slowText.setLayoutParams(slowTextlp);

        RelativeLayout.LayoutParams fastTextlp = (RelativeLayout.LayoutParams) fastText.getLayoutParams();
        int fastLeft = (int) (fSize-rightMargin);
        fastTextlp.setMargins(fastLeft, top, 0, 0);
        fastText.setLayoutParams(fastTextlp);



        // Shows the number of listed processes, which after onShow's filtering counts only rows
        // with enough traffic.
        setAppCount(scanResults.size());

        updateHeaderTitle();

        // On screens at most 480px tall, the title is pulled up by 10dp and centered horizontally.
        if (screenHeight <= 480) {
            LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerLp.setMargins(0, -DensityUtil.dp2px(activity, 10), 0, 0);
            headerTitle.setLayoutParams(headerLp);
            headerTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // Low-end devices get the title's shadow removed.
        if (LowEndDetector.isLowEndDevice(activity)) {
            headerTitle.setShadowLayer(0, 0, 0, 0);
        }

        riskyUrlHeaderLayout = (RelativeLayout) view.findViewById(R.id.risky_url_header_layout);
        riskyUrlHeaderContainer = (LinearLayout)view.findViewById(R.id.risky_url_header_container);

        resolveButton = (TypefacedTextView)view.findViewById(R.id.risky_url_resolve_btn);
        resolveButton.setEnabled(true);

        categoryList = (ListView)view.findViewById(R.id.risky_url_category_list);
        ScreenUtils.scaleListView(categoryList);

        // A transparent spacer above the first row; the pre-draw listener below sets its height.
        headerSpacerView = new View(activity);
        headerSpacerView.setBackgroundColor(activity.getResources().getColor(R.color.transparent_color));
        categoryList.addHeaderView(headerSpacerView);

        resolveButton.setOnClickListener(this);
        titleBackButton.setOnClickListener(this);

        stopDialogInit();

        // Over-scroll glow is turned off only on versions above Gingerbread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            categoryList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        }

        categoryList.setAdapter(adapter);

        // Once resolve is tapped the listener returns true. That consumes touch events that reach
        // the list itself, so its own touch handling no longer runs.
        categoryList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return resolving;
            }
        });

        categoryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // One-shot pre-draw hook: it removes itself on its first call, then sets the spacer to
        // 56dp in pixels, e.g. 112px at density 2. Returning true lets that frame draw.
        final ViewTreeObserver vto = categoryList.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (vto.isAlive()) {
                        vto.removeOnPreDrawListener(this);
                    }

                    // density times 56, truncated to int; it is positive for any positive density.
                    int topPos = (int) (activity.getResources().getDisplayMetrics().density * 56);


                    if (topPos > 0) {
                        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topPos);
                        headerSpacerView.setLayoutParams(lp);
                        headerSpacerView.requestLayout();
                    }

                    return true;
                }
            });
        }
    }

    /**
     * Starts the entry animations: the progress view's boost animation, then the 300ms move and
     * shrink. The speed labels are shown after 300ms, when that move ends.
     */
    public final void initResultViews(View view) {
        bigResultImageLayout = (LinearLayout) view.findViewById(R.id.wifi_boost_big_result_img_layout);
        resultLayout = (RelativeLayout) view.findViewById(R.id.wifi_boost_result_layout);
        // Example: a 1080px-wide screen gives 842; with a 110dp circle at density 3 (330px),
        // animateScanOut scales resultLayout to about 0.39.
        bigCircleMargin = (int) (screenWidth * 0.78f);
        int height = screenHeight;
        startProgressAnimation();
        animateScanOut();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFastAndSlowText();
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        Logger.debug(TAG, "onClick()");
        // Handles the resolve button, the title back button and the menu button; other ids are
        // ignored.
        int id = v.getId();
        if (id == R.id.risky_url_resolve_btn){
            // Restores the big result image's alpha and position, which ShowEndListener fades. It
            // then posts the enabled model, records the boost time, blocks a further boost in
            // WifiConfig and freezes the checked count. Last it starts the exit animation and
            // disables both buttons so a second tap cannot restart it.
            resolving = true;

            bigResultImageLayout.setAlpha(1f);
            bigResultImageLayout.setTranslationY(0f);

            scanResultModel.setEnabled(true);
            de.greenrobot.event.EventBus.getDefault().post(scanResultModel);

            WifiConfig.getInstance().setLastBoostTime(System.currentTimeMillis());
            WifiConfig.getInstance().setCanDoBoost(false);
            scanResultCount = adapter.getCheckedCount();
            animateResultOut();
            resolveButton.setEnabled(false);
            menuButton.setEnabled(false);
        } else if (id == R.id.risky_url_title_btn_left) {
            // Back reports -1 through notifyResult before closing the activity.
            notifyResult(-1);
            activity.finish();
        } else if(id == R.id.title_menu_btn){
            popupMenu.toggle(v);
        }
    }

    /**
     * Builds an HTML fragment of two strings joined by '>' inside a font color tag. stopDialogInit
     * inserts it into the dialog text and renders it with Html.fromHtml.
     */
    public final String buildRiskyUrlTip() {
        StringBuilder sb = new StringBuilder();

        sb.append("<font color=\"#267bda\">")
                .append(activity.getString(R.string.intl_menu_setting))
                .append(">");

        sb.append(activity.getString(R.string.intl_wifi_safe_setting_title)).append("</font>");
        return sb.toString();
    }

    /**
     * Counts items whose killable flag is set, the same flag the checkboxes show. Null gives 0;
     * three items with two killable give 2.
     */
    public final int countRiskyApps(ArrayList<ProcessInfo> items) {
        int c = 0;
        if (items == null) {
            return 0;
        }

        for (ProcessInfo info : items) {
            if (info.isKillable()) {
                c++;
            }
        }

        return c;
    }

    /**
     * The list is kept by reference; onShow later replaces it with a new filtered list when a
     * snapshot exists.
     */
    public void setScanResults(ArrayList<ProcessInfo> results) {
        this.scanResults = results;
    }

    /**
     * Called from initViews with the list size; row toggles do not update it.
     */
    public final void setAppCount(int count) {
        appCountText.setText(String.valueOf(count));
    }

    /**
     * Recomputes the percentage after a row toggle. If any row is checked but the percentage comes
     * out 0, it is raised to 1, so the title never shows 0% while something is selected.
     */
    public final void refreshAppCount() {
        appCountValue = BoostUtils.computeBoostPercent(adapter.getItems());

        if (appCountValue == 0 && adapter.getCheckedCount() > 0) {
            appCountValue = 1;
        }
    }

    /**
     * Runs the clean pass on checked items first, then slides the risky-URL layout out with a
     * resource animation; HideEndListener continues the sequence when the slide ends. The back
     * button is hidden now and shown again only when animateScanIn finishes.
     */
    public final void animateResultOut() {
        showRiskyApps();

        Animation up = AnimationUtils.loadAnimation(activity, R.anim.wifi_scan_intl_move_down_to_bottom);
        up.setAnimationListener(new HideEndListener(this));
        titleBackButton.setVisibility(View.GONE);

        riskyUrlLayout.startAnimation(up);
    }

    /**
     * Holds the page weakly, so if the page is collected before the slide ends, the rest of the
     * sequence is skipped.
     */
    private class HideEndListener implements Animation.AnimationListener {
        private final WeakReference<WiFiBoostResultPage> outer;

        HideEndListener(WiFiBoostResultPage page) {
            outer = new WeakReference<>(page);
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            WiFiBoostResultPage page = outer.get();
            if (page != null) {
                // After the slide it pulls the header up by 96dp, hides the list and clears the
                // big image's margins. It shows the result layout and speed labels, starts the
                // snapshot service and copies the frozen checked count into resultCount. It
                // records the boost time in WifiConfig, then fades in the boosting text.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) page.riskyUrlHeaderLayout.getLayoutParams();
                layoutParams.setMargins(0, -DensityUtil.dp2px(activity, 96) , 0, 0);
                page.riskyUrlHeaderLayout.setLayoutParams(layoutParams);
                page.categoryList.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) page.bigResultImageLayout.getLayoutParams();
                layoutParams1.setMargins(0,0 , 0, 0);
                page.bigResultImageLayout.setLayoutParams(layoutParams1);
                page.resultLayout.setVisibility(View.VISIBLE);
                page.showFastAndSlowText();
                page.startBoostService();

                page.resultCount = page.scanResultCount;
                WifiConfig.getInstance().setLastBoostTime(System.currentTimeMillis());
                WifiConfig.getInstance().setCanDoBoost(false);

                page.fadeInBoostingText();
                page.riskyUrlLayout.clearAnimation();
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    public final void startBoostService() {
        // Called once per resolve, from HideEndListener.
        WifiBoostSnapshotIntentService.start(activity, true);
    }


    public final void fadeInBoostingText() {

        // A 300ms fade from transparent to opaque; ShowEndListener takes over when it ends.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1f);
        alpha.setDuration(300);
        alpha.setAnimationListener(new ShowEndListener(this));
        boostingText.startAnimation(alpha);
    }

    /**
     * Same weak-reference pattern as HideEndListener.
     */
    private class ShowEndListener implements Animation.AnimationListener {
        private final WeakReference<WiFiBoostResultPage> outer;

        ShowEndListener(WiFiBoostResultPage page) {
            outer = new WeakReference<>(page);
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            WiFiBoostResultPage page = outer.get();
            if (page != null) {

                // Hides the boosting text, then fades the big result image from opaque to clear
                // over 1500ms after a 1000ms delay, so it is gone 2.5 seconds later. API 12 and up
                // animate the view's alpha property, which is why onClick resets it to 1. Older
                // versions use a view animation held at its end by setFillAfter. The progress view
                // is then moved back and the result code reported.
                page.boostingText.setVisibility(View.INVISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(page.bigResultImageLayout, "alpha", 1, 0).setDuration(1500);
                    alpha.setStartDelay(1000);
                    alpha.start();
                } else {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(1500);
                    alphaAnimation.setStartOffset(1000);
                    alphaAnimation.setFillAfter(true);
                    page.bigResultImageLayout.startAnimation(alphaAnimation);
                }

                page.animateScanIn();

                page.notifyResult(page.getOptimizationCode());
            }
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Maps optimizationState 1, 2 and 3 to 7, 6 and 5, and any other value to -1. The code goes to
     * notifyResult when the boost animation ends.
     */
    public final int getOptimizationCode() {
        int code;
        if (optimizationState == 1) {
            code = 7;
        } else if (optimizationState == 2) {
            code = 6;
        } else if (optimizationState == 3) {
            code = 5;
        } else {
            code = -1;
        }
        return code;
    }

    public final void stopDialogInit() {
        // Built once per inflation; its OK button leaves through finishWithTransition. The popup
        // menu's select callback shows it.
        stopDialog = new VaultDialog(activity);

        stopDialog.setTitleRes(R.string.intl_wifi_clean_riskpage_stop_dialog_title);
        stopDialog.setMessageSpanned(Html.fromHtml(activity.getString(R.string.intl_wifi_clean_riskpage_stop_dialog_text, buildRiskyUrlTip())));
        stopDialog.setOkButtonRes(R.string.intl_wifi_clean_riskpage_stop_dialog_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithTransition();
            }
        }, 1);
    }

    public final void showStopDialog() {
        stopDialog.show();
    }

    /**
     * Caches one row's subviews in the row view's tag, so recycled rows skip the lookups.
     */
    static class ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView icon;
        public TypefacedTextView title;
        public TypefacedTextView subtitle;
        public TextView toggleIcon;
        public TextView speed;

        public ViewHolder() {
        }
    }

    /**
     * Works on its own copy of the list, sorted by AppSizeComparator. checkedCount starts as the
     * number of killable items; ItemCheckListener then moves it one step per toggle instead of
     * recounting.
     */
    class ResultAdapter extends BaseAdapter {
        public ArrayList<ProcessInfo> items;
        public HashMap<String, Long> timeMap;
        public boolean readOnly = false;
        public int checkedCount = 0;

        public ResultAdapter(List<ProcessInfo> listItems) {
            items = new ArrayList<ProcessInfo>();
            timeMap = new HashMap<String, Long>();

            items.clear();
            items.addAll(listItems);
            sortItems();
            notifyDataSetChanged();

            // updateHeaderTitle returns early while the header is not yet inflated, as on the
            // first show.
            checkedCount = 0;
            checkedCount = countRiskyApps(items);
            updateHeaderTitle();
        }

        /**
         * Replaces the adapter's empty map; rows show a speed only for packages present in the
         * map.
         */
        public void setTimeMap(HashMap<String, Long> map) {
            timeMap = map;
        }

        public List<ProcessInfo> getItems() {
            return items;
        }

        public int getCheckedCount() {
            return checkedCount;
        }

        public final void sortItems() {
            if (items == null) {
                return;
            }
            Collections.sort(items, new AppSizeComparator());
        }


        public int getCount() {
            return items != null ? items.size() : 0;
        }

        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each bind sets the title color and checkbox glyph from the killable flag, the subtitle
         * through setAppLabel and the speed from timeMap through formatSize. It also attaches a
         * fresh ItemCheckListener for this row's holder and item.
         */
        public View getView(int position, View view, final ViewGroup viewGroup) {
            final ViewHolder holder;

            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.wifi_scan_intl_activity_layout_power_boost_scan_result_item, null);

                // Scaling runs only for newly inflated rows; recycled rows were scaled when they
                // were created.
                ScreenUtils.scaleView(view);

                holder = new ViewHolder();
                holder.itemLayout = (RelativeLayout) view.findViewById(R.id.layout_hole_bg);
                holder.icon = (ImageView) view.findViewById(R.id.ivCardIcon);
                holder.title = (TypefacedTextView) view.findViewById(R.id.tvCardTitle);
                holder.subtitle = (TypefacedTextView) view.findViewById(R.id.tvCardSubTitle);
                holder.toggleIcon = (TextView) view.findViewById(R.id.toggleIcon);
                holder.speed = (TextView) view.findViewById(R.id.tvSpeed);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            ProcessInfo pi;
            pi = items.get(position);

            if (pi != null) {
                String pkg = pi.getProcessName();
                holder.title.setText(pi.getName());
                holder.title.setTextColor(pi.isKillable() ?
                        activity.getResources().getColor(R.color.gen_text_headline) :
                        activity.getResources().getColor(R.color.gen_text_description));

                holder.toggleIcon.setText(pi.isKillable() ? R.string.iconfont_checkbox_marked : R.string.iconfont_checkbox_blank_outline);
                holder.toggleIcon.setTextColor(pi.isKillable() ?
                        activity.getResources().getColor(R.color.gen_primarygreen) :
                        activity.getResources().getColor(R.color.gen_symbolgray));

                setAppLabel(holder.subtitle, pi.getProcessName());

                // A null map or missing package hides the speed, so recycled rows do not keep an
                // old value.
                Long time = timeMap != null ? timeMap.get(pkg) : null;
                if (time != null) {
                    holder.speed.setVisibility(View.VISIBLE);
                    String strTime = formatSize(time);
                    holder.speed.setText(strTime);
                } else {
                    holder.speed.setVisibility(View.GONE);
                }

                // When readOnly is set, the row's click listener is cleared so its item can no
                // longer be toggled.
                if (!readOnly) {
                    holder.itemLayout.setOnClickListener(new ItemCheckListener(this, holder, pi));
                } else {
                    holder.itemLayout.setOnClickListener(null);
                }

                // Every row gets the same default icon, loaded through ImageLoaderHelper from a
                // drawable URI built from the resource id.
                holder.icon.setImageBitmap(ImageLoaderHelper.loadBitmap("drawable://" + R.drawable.wifi_scan_icon_apk_default, 4));
            }

            view.setVisibility(View.VISIBLE);
            return view;
        }

        /**
         * Collects non-null killable items in sorted order; showRiskyApps hands them to the clean
         * engine.
         */
        public List<ProcessInfo> getCheckedItems() {
            List<ProcessInfo> r = new ArrayList<ProcessInfo>();
            for (ProcessInfo pi : items) {
                if (pi != null && pi.isKillable()) {
                    r.add(pi);
                }
            }

            return r;
        }
    }

    /**
     * Holds the adapter, holder and item weakly; if any of them has been collected, the click does
     * nothing.
     */
    private class ItemCheckListener implements View.OnClickListener {
        private final WeakReference<ResultAdapter> adapter;
        private final WeakReference<ViewHolder> itemHolder;
        private final WeakReference<ProcessInfo> pi;

        ItemCheckListener(ResultAdapter adapter, ViewHolder itemHolder, ProcessInfo pi) {
            this.adapter = new WeakReference<>(adapter);
            this.itemHolder = new WeakReference<>(itemHolder);
            this.pi = new WeakReference<>(pi);
        }

        public void onClick(View v) {
            ResultAdapter resultAdapter = adapter.get();
            ViewHolder holder = itemHolder.get();
            ProcessInfo riskyProcessInfo = pi.get();



            if (resultAdapter != null && holder != null && riskyProcessInfo != null) {
                // Flips the item's killable flag and moves checkedCount by one in the same
                // direction. It repaints only this row's title and checkbox, then refreshes the
                // percentage and title. Example: with 4 checked, unticking one gives 3.
                riskyProcessInfo.setKillable(!riskyProcessInfo.isKillable());
                resultAdapter.checkedCount = resultAdapter.checkedCount + (riskyProcessInfo.isKillable() ? 1 : -1);
                holder.title.setTextColor(riskyProcessInfo.isKillable() ?
                        activity.getResources().getColor(R.color.gen_text_headline) :
                        activity.getResources().getColor(R.color.gen_text_description));
                holder.toggleIcon.setText(riskyProcessInfo.isKillable() ? R.string.iconfont_checkbox_marked : R.string.iconfont_checkbox_blank_outline);
                holder.toggleIcon.setTextColor(riskyProcessInfo.isKillable() ?
                        activity.getResources().getColor(R.color.gen_primarygreen) :
                        activity.getResources().getColor(R.color.gen_symbolgray));
                refreshAppCount();
                updateHeaderTitle();
            }
        }
    }

    /**
     * Renders appCountValue as a colored "N%" inside a formatted string, e.g. 23 gives "23%". It
     * does nothing until initViews has found the title, which matters because the adapter
     * constructor calls it.
     */
    public final void updateHeaderTitle() {
        if (headerTitle == null) {
            return;
        }

        final String key = String.valueOf(appCountValue) + "%";
        String temp = ColorUtils.colorText(activity, key, R.color.gen_text_rossyellow);
        String s = activity.getString(R.string.intl_wifi_speedup_new_opti_page_title1, temp);

        headerTitle.setText(Html.fromHtml(s));
    }

    /**
     * Picks the warn color when appCountValue is 11 or more and the safe color otherwise, so 10
     * stays safe. It colors both the scan view background and the status bar, which requires the
     * activity to be a KsBaseActivity.
     */
    public final void applyHeaderColor() {
        int state;

        if (appCountValue >= 11) {
            state = SCORE_STATE_2;
        } else {
            state = SCORE_STATE_1;
        }

        scanScreenView.setBackgroundColor(activity.getResources().getColor(colorForState(state)));
        ((KsBaseActivity)activity).setStatusBarColor(colorForState(state));
    }

    /**
     * Same coloring as applyHeaderColor, but for a state given by the caller.
     */
    public void applyColorForState(int state) {
        scanScreenView.setBackgroundColor(activity.getResources().getColor(colorForState(state)));
        ((KsBaseActivity)activity).setStatusBarColor(colorForState(state));
    }

    /**
     * Any state other than the two constants falls back to the safe color.
     */
    public final int colorForState(int s) {
        switch (s) {
            case SCORE_STATE_1: {
                return ColorUtils.getSafeColorRes();
            }
            case SCORE_STATE_2: {
                return ColorUtils.getWarnColorRes();
            }

            default:
                return ColorUtils.getSafeColorRes();
        }
    }

    /**
     * Divides by 1024 once to get KB, then again for MB and again for GB each time the value
     * reaches 1000. It prints one decimal unless the value is exactly 0. Examples: 0 gives "0KB",
     * 500 gives "0.5KB", 1500 gives "1.5KB" and 2000000 gives "1.9MB".
     */
    public final String formatSize(long size) {
        String unit = "KB";
        float sizeF;
        if (size >= 1000) {
            sizeF = (float) (size / 1024.0);
            if (sizeF >= 1000) {
                sizeF /= 1024;
                unit = "MB";
            }
            if (sizeF >= 1000) {
                sizeF /= 1024;
                unit = "GB";
            }
        } else {
            sizeF = (float) (size / 1024.0);
        }
        String parttern = (sizeF == 0) ? "#0" : "#0.0";
        try {
            DecimalFormat format = new DecimalFormat(parttern);
            DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
            // The decimal separator is forced to '.', so the output does not depend on the device
            // locale.
            symbols.setDecimalSeparator('.');
            format.setDecimalFormatSymbols(symbols);

            return new StringBuilder(format.format(sizeF)).append(unit).toString().replace("-", ".");

        } catch (Exception e) {
            // If formatting throws, the value is truncated to a whole number and keeps the same
            // unit.
            int intSize = (int) sizeF;
            return intSize + unit;
        }
    }

    public final void showRiskyApps() {
        // Does nothing without an adapter or checked items. Otherwise it wraps the checked items
        // in one CleanResult under CleanConfig.defaultKey, marks it checked and starts a
        // CleanEngine. The listener ignores every callback, so the animations do not wait for the
        // engine.
        if (adapter == null) {
            return;
        }

        final List<ProcessInfo> items = adapter.getCheckedItems();
        if (items == null || items.size() == 0) {
            return;
        }

        final EngineState engineState = new EngineState();
        engineState.scanFlags = CleanConfig.defaultKey;
        CleanResult result = new CleanResult();
        result.processes = items;
        result.checked = true;
        engineState.results.put(engineState.scanFlags, result);

        CleanEngine engine = new CleanEngine(activity, engineState);
        engine.start(new CleanEngine.EngineListener() {
            @Override
            public void onStart(int taskType) {
            }

            @Override
            public void onResult(int taskType, Object obj) {
            }

            @Override
            public void onError(int taskType, Object obj) {
            }
        });
    }

    public final void startProgressAnimation() {
        // Passes optimizationState to the progress view before its animation starts, so the state
        // must already be set.
        progressView.setOptimizationState(optimizationState);
        progressView.startBoostAnimation();
    }

    public final void finishWithTransition() {
        // Opens the splash page, then finishes. overridePendingTransition(0, 0) is called on both
        // sides of finish so neither step plays a window animation.
        PageRouter.openSplashNoLauncher(activity);
        activity.overridePendingTransition(0, 0);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public final void showFastAndSlowText() {
        // Called from initResultViews after 300ms and again from HideEndListener.
        slowText.setVisibility(View.VISIBLE);
        fastText.setVisibility(View.VISIBLE);
    }

    //进度条
    public final void animateScanOut() {
        // Over 300ms it moves the progress view up toward -p, where p is 30% of the screen height
        // minus 6dp, while shrinking resultLayout to the 110dp/bigCircleMargin scale. Example: a
        // screen 1920px high at density 3 gives p = 576 - 18 = 558.
        progressView.setScaleType(false);
        float p = (float) (screenHeight * 0.3) - DensityUtil.dp2px(BaseApplication.getContext() ,6);
        ValueAnimator vAnimator = ValueAnimator.ofFloat(-p);
        vAnimator.setDuration(300);
        vAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        vAnimator.addUpdateListener(new TranslateUpdater(this, p));
        vAnimator.addListener(new NoopAnimatorListener(this));

        float scale = (float) DensityUtil.dp2px(BaseApplication.getContext(),110) / bigCircleMargin;
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, scale);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, scale);
        ObjectAnimator oAnimator = ObjectAnimator.ofPropertyValuesHolder(resultLayout, pvhX, pvhY);
        oAnimator.setDuration(300);
        oAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(vAnimator, oAnimator);
        animatorSet.start();
    }

    //大圆圈
    public final void animateScanIn() {
        // The reverse move: TranslateOffsetUpdater subtracts p from a value animated to p, so the
        // view ends at translation 0 while resultLayout grows back to full scale. ScanEndListener
        // then shows the back button.
        progressView.setScaleType(true);
        float p = (float) (screenHeight * 0.3) - DensityUtil.dp2px(BaseApplication.getContext(),6);
        ValueAnimator vAnimator = ValueAnimator.ofFloat(p);
        vAnimator.setDuration(300);
        vAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        vAnimator.addUpdateListener(new TranslateOffsetUpdater(this, p));
        vAnimator.addListener(new ScanEndListener(this));

        float scale = (float) DensityUtil.dp2px(activity,110) / bigCircleMargin;
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", scale, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", scale, 1f);
        ObjectAnimator oAnimator = ObjectAnimator.ofPropertyValuesHolder(resultLayout, pvhX, pvhY);
        oAnimator.setDuration(300);
        oAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(vAnimator, oAnimator);
        animatorSet.start();
    }

    // Moves the progress view up by the animated value.
    private class TranslateUpdater implements ValueAnimator.AnimatorUpdateListener {
        private final WiFiBoostResultPage page;

        TranslateUpdater(WiFiBoostResultPage page, float distance) {
            this.page = page;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            page.progressView.setTranslationY((Float) animation.getAnimatedValue());
        }
    }

    // Moves the progress view back from the raised position to its origin.
    private class TranslateOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
        private final WiFiBoostResultPage page;
        private final float distance;

        TranslateOffsetUpdater(WiFiBoostResultPage page, float distance) {
            this.page = page;
            this.distance = distance;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            page.progressView.setTranslationY((Float) animation.getAnimatedValue() - distance);
        }
    }

    private class NoopAnimatorListener extends AnimatorListenerAdapter {
        NoopAnimatorListener(WiFiBoostResultPage page) {
        }
    }

    private class ScanEndListener extends AnimatorListenerAdapter {
        private final WiFiBoostResultPage page;

        ScanEndListener(WiFiBoostResultPage page) {
            this.page = page;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Restores the back button that animateResultOut hid.
            page.titleBackButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares isAllowed, then isHidden, then isKillable, and at the first that differs puts the
     * true side first. When all three match, the larger getTotalTime comes first because rpi is
     * compared against lpi; times 30 and 90 put the 90 item first.
     */
    public static class AppSizeComparator implements Comparator<ProcessInfo> {
        @Override
        public int compare(ProcessInfo lpi, ProcessInfo rpi) {
            if (lpi.isAllowed() != rpi.isAllowed()) {
                if (lpi.isAllowed()) {
                    return -1;
                } else if (rpi.isAllowed()) {
                    return 1;
                }
            }

            if (lpi.isHidden() != rpi.isHidden()) {
                if (lpi.isHidden()) {
                    return -1;
                } else if (rpi.isHidden()) {
                    return 1;
                }
            }

            if (lpi.isKillable() != rpi.isKillable()) {
                if (lpi.isKillable()) {
                    return -1;
                } else if (rpi.isKillable()) {
                    return 1;
                }
            }

            return Long.valueOf(rpi.getTotalTime()).compareTo(Long.valueOf(lpi.getTotalTime()));
        }
    }

    /**
     * Splits on commas and trims each part; null or empty input gives an empty set. Example: "a,
     * b,a" gives {a, b}, and an empty part between two commas adds an empty string.
     */
    public static HashSet<String> parsePackageSet(String pkgsStr) {
        HashSet<String> resultSet = new HashSet<>();
        if (!TextUtils.isEmpty(pkgsStr)) {
            String[] pkgs = pkgsStr.split(",");
            for (int i = 0; i < pkgs.length; i++) {
                resultSet.add(pkgs[i].trim());
            }
        }
        return resultSet;
    }

    /**
     * Checks the sets in the order necessary, social, advice, other and takes the first match;
     * advice and other share one label. No match hides the view, while a null view or an empty
     * package leaves it unchanged.
     */
    public final void setAppLabel(TextView textView, String pkgName) {
        if (textView != null && !TextUtils.isEmpty(pkgName)) {
            int labelRes = -1;
            if (necessaryApps.contains(pkgName)) {
                labelRes = R.string.intl_wifi_speedup_new_opti_page_state2;
            } else if (socialApps.contains(pkgName)) {
                labelRes = R.string.intl_wifi_speedup_new_opti_page_state3;
            } else if (adviceApps.contains(pkgName)) {
                labelRes = R.string.intl_wifi_speedup_new_opti_page_state4;
            } else if (otherApps.contains(pkgName)) {
                labelRes = R.string.intl_wifi_speedup_new_opti_page_state4;
            } else {
                textView.setVisibility(View.GONE);
            }

            if (labelRes != -1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(labelRes);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    // Bridges for the listener classes of this package.
    public static Activity getActivity(WiFiBoostResultPage page) {
        return page.activity;
    }

    public static int getAppCountValue(WiFiBoostResultPage page) {
        return page.appCountValue;
    }

    public static TextView getBoostingText(WiFiBoostResultPage page) {
        return page.boostingText;
    }

    public static ListView getCategoryList(WiFiBoostResultPage page) {
        return page.categoryList;
    }

    public static TypefacedTextView getHeaderTitle(WiFiBoostResultPage page) {
        return page.headerTitle;
    }

    public static WiFiBoostScanProgressView getProgressView(WiFiBoostResultPage page) {
        return page.progressView;
    }

    public static RelativeLayout getResultLayout(WiFiBoostResultPage page) {
        return page.resultLayout;
    }

    public static LinearLayout getRiskyUrlHeaderContainer(WiFiBoostResultPage page) {
        return page.riskyUrlHeaderContainer;
    }

    public static RelativeLayout getRiskyUrlHeaderLayout(WiFiBoostResultPage page) {
        return page.riskyUrlHeaderLayout;
    }

    public static RelativeLayout getRiskyUrlLayout(WiFiBoostResultPage page) {
        return page.riskyUrlLayout;
    }

    /**
     * Returns the checked count frozen at the resolve tap, not the adapter's live count.
     */
    public static int getScanResultCount(WiFiBoostResultPage page) {
        return page.scanResultCount;
    }

    public static ScanScreenView getScanScreenView(WiFiBoostResultPage page) {
        return page.scanScreenView;
    }

    public static TextView getSlowText(WiFiBoostResultPage page) {
        return page.slowText;
    }

    public static View getSpacerView(WiFiBoostResultPage page) {
        return page.headerSpacerView;
    }

    public static VaultDialog getStopDialog(WiFiBoostResultPage page) {
        return page.stopDialog;
    }

    public static ViewStub getViewStub(WiFiBoostResultPage page) {
        return page.viewStub;
    }

    public static boolean isResolving(WiFiBoostResultPage page) {
        return page.resolving;
    }

    public static void runAnimateScanOut(WiFiBoostResultPage page) {
        page.animateScanOut();
    }

    public static void runApplyHeaderColor(WiFiBoostResultPage page) {
        page.applyHeaderColor();
    }

    public static void runFadeInBoostingText(WiFiBoostResultPage page) {
        page.fadeInBoostingText();
    }

    public static void runRefreshAppCount(WiFiBoostResultPage page) {
        page.refreshAppCount();
    }

    public static void runShowFastAndSlowText(WiFiBoostResultPage page) {
        page.showFastAndSlowText();
    }

    public static void runStartBoostService(WiFiBoostResultPage page) {
        page.startBoostService();
    }
}
