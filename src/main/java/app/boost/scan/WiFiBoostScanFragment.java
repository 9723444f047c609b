/*
 * Runs the network boost scan panel. On show it registers on the default EventBus, inflates the
 * scanning layout the first time (later shows reuse the bound views), and then either reports a
 * cached app list or starts a fresh scan. A cached list is reported only when the panel was left
 * no more than a minute earlier and the static cachedApps list is not empty; otherwise
 * ShowFaceRunnable runs on the UI thread with a ScanAnimationListener. When the progress view's
 * scan animation ends, AnimFinishListener calls notifyResult, which gives the finish listener a
 * copy of cachedApps, the cache flag and the static scanLevel. The public static run, get, set and
 * is methods give other classes access to this panel's private steps and fields.
 */
package app.boost.scan;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.wifi.R;
import com.special.wifi.antivirus.common.ui.TypefacedTextView;
import com.special.wifi.common.safe.bridge.KsBaseActivity;
import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;
import com.special.wifi.lib.antivirus.view.ScanScreenView;
import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

import app.activity.ColorUtils;
import app.boost.clean.CleanConfig;
import app.boost.clean.scan.ScanOptions;
import app.boost.stats.ScanStatsReporter;
import app.cleaner.process.scan.ScanDispatcher;
import app.cleaner.process.scan.ScanState;
import app.device.PackageCache;
import app.image.ImageLoaderHelper;
import app.popup.callback.IndexCallback;
import app.screen.BitmapOptionsInit;
import app.screen.DensityUtil;
import app.screen.NetworkUtils;
import app.screen.ScreenUtils;
import app.wifi.WifiConfig;
import app.wifi.boost.ui.BaseResultPanel;
import app.wifi.boost.ui.BooleanHolder;
import clean.background.ProcessInfo;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class WiFiBoostScanFragment extends BaseResultPanel {

   /**
    * Shared bitmap decode options, set up once by the static block below.
    */
   private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
   /**
    * Set from outside through setStartTime; postFinish measures elapsed time from it.
    */
   private long startTime = 0;
   /**
    * True when the reported result came from cachedApps rather than a fresh scan; notifyResult
    * passes it to the finish listener.
    */
   private boolean useCache = false;
   /**
    * Static, so every instance shares it and it outlives a single panel; -1 until setScanLevel or
    * updateScanLevel assigns it.
    */
   private static int scanLevel = -1;
   private String ssid;
   private boolean stopped;
   /**
    * Created on the constructing thread, so postFinish's runnables run on that thread's looper.
    */
   private Handler handler = new Handler();
   private ViewStub scanStub;
   private ScanScreenView scanContainer;
   private ImageView circleView;
   private RelativeLayout scanLayout;
   private RelativeLayout safeCheckLayout;
   private WiFiBoostScanProgressView progressView;
   private TextView titleView;
   private TypefacedTextView ssidView;
   private TextView slowText;
   private TextView fastText;
   private TypefacedTextView tipsView;
   private ObjectAnimator rotateAnimator;
   private int screenWidth;
   private int screenHeight;
   /**
    * Static app list shared by all instances: replaced through setCachedApps, copied by
    * notifyResult, and cleared by onDestroy while keepCache is true.
    */
   public static ArrayList<ProcessInfo> cachedApps = new ArrayList<>();
   /**
    * Set only by the three-argument constructor; notifyResult skips the callback when it is null.
    */
   private WiFiBoostActivity.OnScanFinishListener listener2;

   private EventBus eventBus = null;
   private boolean scanFinished = false;
   private boolean interrupted = false;
   /**
    * One minute (60,000 ms) after the panel was last hidden, within which a non-empty cachedApps
    * is reported instead of scanning again.
    */
   private static final long scanCacheMillis = TimeUnit.MINUTES.toMillis(1);
   /**
    * Only stored here; other classes read it through getTrustedSsids.
    */
   private Set<String> trustedSsids;

   static {
      // BitmapOptionsInit configures the options first; the inMutable field exists only from API
      // 11, hence the version check.
      BitmapOptionsInit.init(decodeOptions);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
         decodeOptions.inMutable = true;
      }
   }

   public WiFiBoostScanFragment(Activity activity, IndexCallback callback) {
      super(activity, callback);
   }

   public WiFiBoostScanFragment(Activity activity, IndexCallback callback, WiFiBoostActivity.OnScanFinishListener finishListener) {
      // Chains to the two-argument constructor so the base panel is built before the finish
      // listener is stored.
      this(activity, callback);
      this.listener2 = finishListener;
   }

   @Override
   public void onShow() {
      this.eventBus = EventBus.getDefault();
      // EventBus throws if the same subscriber registers twice, so registration is skipped when an
      // earlier show already registered this panel.
      if (!this.eventBus.isRegistered(this)) {
         this.eventBus.register(this);
      }


      ScanStatsReporter.reportScanStats();

      // inflate replaces the stub in the view hierarchy, so the lookup finds it only on the first
      // show; after that it returns null and the views bound earlier are reused.
      scanStub = (ViewStub) activity.findViewById(R.id.viewstub_scanning);
      if (scanStub != null) {
         final View view = scanStub.inflate();
         bindViews(view);
      } else {
         // This branch needs bindViews(View) to have run on an earlier show, since scanContainer
         // and titleView are set only there; the title is rebuilt for the current network type.
         scanContainer.setVisibility(View.VISIBLE);
         titleView.setText(getScanTitle());
      }

      // Runs on every show, once the views are bound.
      checkCache();
   }

   @Override
   public void onHide() {
      // Hides the scan screen, asks the progress view to cancel its scan, and records the leave
      // time that checkCache compares with the one-minute window on the next show; the views must
      // already be bound.
      scanContainer.setVisibility(View.GONE);
      progressView.setCancelScan(true);
      WifiConfig.getInstance().setBoostLeaveTime(System.currentTimeMillis());
   }

   private String getScanTitle() {
      return activity.getString(R.string.intl_wifi_speedup_scanning_3G4G_title, getNetworkTypeName()).trim();
   }

   private String getNetworkTypeName() {
      String name = "";
      int type = NetworkUtils.getNetworkType(activity);
      // 2, 3 and 4 pick the 2G, 3G and 4G labels, 0 and 1 both pick the Wi-Fi label, and any other
      // type code leaves the name empty.
      switch (type) {
         case 4: // 4G
            name = activity.getString(R.string.mobile_network_type_4g);
            break;
         case 3: // 3G
            name = activity.getString(R.string.mobile_network_type_3g);
            break;
         case 2: // 2G
            name = activity.getString(R.string.mobile_network_type_2g);
            break;
         case 0: // WiFi
         case 1:
            name = activity.getString(R.string.intl_applock_switch_wifi);
            break;
      }
      return name;
   }

   private void showScanDone() {
      // runOnUiThread lets callers on any thread start this fade, which takes the progress view
      // from transparent to 60% opacity over 200 ms and holds it there with fillAfter.
      activity.runOnUiThread(
         new Runnable() {
            @Override
            public void run() {
               AlphaAnimation animation = new AlphaAnimation(0.0F, 0.6F);
               animation.setDuration(200L);
               animation.setFillAfter(true);
               progressView.startAnimation(animation);
            }
         });
   }

   // --- check cache ---
   private void checkCache() {
      long leaveTs = WifiConfig.getInstance().getBoostLeaveTime();
      long current = System.currentTimeMillis();
      // Example: left at time t and shown again at t + 45 s, 45,000 <= 60,000, so a non-empty
      // cachedApps is reported at once; at t + 90 s, or with an empty or null list, a fresh scan
      // starts.
      if (current - leaveTs <= scanCacheMillis) {
         // A null list counts as empty, which also keeps notifyResult's addAll from running on
         // null.
         int size = cachedApps == null ? 0 : cachedApps.size();
         if (size > 0) {
            useCache = true;
            notifyResult();
         } else {
            useCache = false;
            scanNetwork();
         }
      } else {
         useCache = false;
         scanNetwork();
      }
   }

   // --- show finish view ---
   private void showFinishView() {
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            // Reverses showScanDone's fade, taking the progress view from 60% opacity to fully
            // transparent over 200 ms on the UI thread.
            AlphaAnimation animation = new AlphaAnimation(0.6F, 0F);
            animation.setDuration(200L);
            animation.setFillAfter(true);
            progressView.startAnimation(animation);
         }
      });
   }

   private void notifyResult() {
      // The flag is set before the listener is called, and the listener gets a new copy of
      // cachedApps, so later changes to the static list, such as the clear in onDestroy, do not
      // reach the list it received.
      scanFinished = true;
      if (listener2 != null) {
         ArrayList<ProcessInfo> list = new ArrayList<ProcessInfo>();
         list.addAll(cachedApps);
         listener2.onScanFinish(list, useCache, scanLevel);
      }
   }

   /**
    * EventBus delivers BooleanHolder posts here while the panel is registered; the flag decides
    * whether onDestroy clears the shared cachedApps.
    */
   public void onEvent(BooleanHolder holder) {
      keepCache = holder.isEnabled();
   }

   /**
    * Defaults to true, so without an event onDestroy clears the shared list; a false BooleanHolder
    * keeps it for the next show's checkCache.
    */
   private boolean keepCache = true;

   /** The panel's teardown (BaseResultPanel names it bindViews). */
   @Override
   public void bindViews() {
      onDestroy();
   }

   public void onDestroy() {
      // Each view is null-checked because teardown can come before bindViews(View) has run;
      // eventBus, by contrast, is set only in onShow, so onDestroy must follow at least one
      // onShow.
      if (progressView != null) {
         progressView.clearAnimation();
      }
      if (scanStub != null) {
         scanStub.setVisibility(View.GONE);
      }
      if (scanContainer != null) {
         scanContainer.setVisibility(View.GONE);
      }
      if (eventBus.isRegistered(this)) {
         eventBus.unregister(this);
      }
      // Clearing the static list affects every instance and the next checkCache, which will then
      // start a fresh scan.
      if (keepCache && cachedApps != null) {
         cachedApps.clear();
      }
   }

   private void bindViews(View view) {
      screenWidth = ScreenUtils.getScreenWidth(activity);
      screenHeight = ScreenUtils.getScreenHeight(activity);

      scanContainer = (ScanScreenView) view.findViewById(R.id.risky_url_scan_activity_container);
      scanContainer.setOffset(0.0f, DensityUtil.dipToPx(activity, 26.0f));

      safeCheckLayout = (RelativeLayout)view.findViewById(R.id.boost_safe_check_layout);
      circleView = (ImageView)view.findViewById(R.id.boost_circle);
      // The halo stays hidden until startRotation loads its bitmap and shows it.
      circleView.setVisibility(View.INVISIBLE);
      scanLayout = (RelativeLayout) view.findViewById(R.id.boost_scan_layout);
      progressView = (WiFiBoostScanProgressView) view.findViewById(R.id.boost_scan_view);
      progressView.init();
      titleView = (TextView) view.findViewById(R.id.wifi_boost_title);
      titleView.setText(getScanTitle());

      ssidView = (TypefacedTextView) view.findViewById(R.id.ssid_name);
      // The SSID must be set through setSsid before the first show to appear; an empty or null
      // SSID hides the label but keeps its space.
      if (TextUtils.isEmpty(ssid)) {
         ssidView.setVisibility(View.INVISIBLE);
      } else {
         ssidView.setText(ssid);
         ssidView.setVisibility(View.VISIBLE);
      }

      slowText = (TextView)view.findViewById(R.id.tv_slow_text);
      fastText = (TextView)view.findViewById(R.id.tv_fast_text);
      // Places the slow and fast labels beside the progress circle: the slow label's left margin
      // is horizontalMargin minus its measured width, the fast label's is circleSize -
      // horizontalMargin, and both sit circleSize - verticalMargin from the top. Example: margin
      // 60 px, text width 40 px, circle 200 px and vertical margin 30 px put the slow label at
      // (20, 170) and the fast one at (140, 170); a label wider than the margin gets a negative
      // left margin.
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) slowText.getLayoutParams();
      Rect size = measureText(slowText);
      float circleSize = activity.getResources().getDimension(R.dimen.intl_wifi_boost_progress_circle_size);
      float horizontalMargin = activity.getResources().getDimension(R.dimen.intl_wifi_boost_progress_circle_horizontal_margin);
      float verticalMargin = activity.getResources().getDimension(R.dimen.intl_wifi_boost_progress_circle_vertical_margin);
      int left = (int) horizontalMargin - size.width();
      int top = (int) (circleSize - verticalMargin);
      lp.setMargins(left, top, 0, 0);
      slowText.setLayoutParams(lp);

      lp = (RelativeLayout.LayoutParams) fastText.getLayoutParams();
      left = (int) (circleSize - horizontalMargin);
      lp.setMargins(left, top, 0, 0);
      fastText.setLayoutParams(lp);

      tipsView = (TypefacedTextView) view.findViewById(R.id.network_check_tips);
      String tips = activity.getString(R.string.intl_wifi_speedup_scanning_3G4G_text, getNetworkTypeName());
      tipsView.setText(tips);

      // Each bind starts with the getSafeColorRes status bar and its matching background;
      // showWarnHelp, reached through runShowWarnHelp, swaps both.
      showSafeHelp();
   }

   @Override
   public void onClick(View view) {

   }

   private void showSafeHelp() {
      ((KsBaseActivity) this.activity).setStatusBarColor(ColorUtils.getSafeColorRes());
      this.scanContainer.setBackgroundResource(R.drawable.wifi_scan_help_whole_bg_color);
   }

   private void showWarnHelp() {
      ((KsBaseActivity) this.activity).setStatusBarColor(ColorUtils.getWarnColorRes());
      this.scanContainer.setBackgroundResource(R.drawable.wifi_scan_help_warn_whole_bg_color);
   }

   private void postFinish() {
      // Uses a 2 s threshold from startTime: after 1.2 s, StartScanRunnable is delayed by the
      // remaining 800 ms, while at 2 s or later RestartScanRunnable is posted at once. If
      // startTime was never set it is 0, the elapsed time is huge, and the immediate branch runs.
      int finishTime = 2000;
      long current = System.currentTimeMillis() - startTime;
      long earnTime = finishTime - current;
      if (earnTime > 0) {
         handler.postDelayed(new StartScanRunnable(this), earnTime);
      } else {
         handler.post(new RestartScanRunnable(this));
      }
   }

   private void scanNetwork() {
      scanNetworkNow();
   }

   private void scanNetworkNow(){
      // ScanAnimationListener is handed to ShowFaceRunnable, which runOnUiThread then executes on
      // the UI thread.
      runFinishAnim(new ScanAnimationListener(this));
   }

   private void runFinishAnim(Animation.AnimationListener animationListener) {
      activity.runOnUiThread(new ShowFaceRunnable(this, animationListener));
   }

   private void startNetworkCheck() {
      // The state's status value doubles as the extras key under which the enabled,
      // services-included options are stored; ScanDispatcher then runs the scan and reports to
      // ScanResultListener2.
      ScanState scanState = new ScanState();
      scanState.status = CleanConfig.defaultKey;
      ScanOptions options = new ScanOptions();
      options.enabled = true;
      options.includeServices = true;
      scanState.extras.put(scanState.status, options);

      ScanDispatcher scanDispatcher = new ScanDispatcher(activity, scanState);
      scanDispatcher.start(new ScanResultListener2(this));
   }

   @SuppressLint("WrongConstant")
   private void startRotation() {
      String resPath = "drawable://" + R.drawable.wifi_scan_optimizer_face_innerhalo;
      Bitmap bitmap = ImageLoaderHelper.loadBitmap(resPath, 4);
      circleView.setImageBitmap(bitmap);
      circleView.setVisibility(View.VISIBLE);
      rotateAnimator = ObjectAnimator.ofFloat(circleView, "rotation", 0.0f, 2160f);
      rotateAnimator.setDuration(4 * 1000L);
      rotateAnimator.setRepeatMode(-1);
      rotateAnimator.setRepeatCount(3);
      rotateAnimator.addListener(new ScanStartAnimatorListener(this));
      rotateAnimator.start();
   }

   private void showResult() {
      // Needs startRotation to have run first, since rotateAnimator is null until then. It swaps
      // the halo layout for the scan layout, wires this panel and its callbacks to the progress
      // view, and starts the scan at the static scanLevel.
      safeCheckLayout.setVisibility(View.GONE);
      rotateAnimator.cancel();
      scanLayout.setVisibility(View.VISIBLE);
      ImageView imageView = (ImageView) scanLayout.findViewById(R.id.boost_scan_bg);
      String path = "drawable://" + R.drawable.wifi_scan_optimizer_face;
      Bitmap bitmap = ImageLoaderHelper.loadBitmap(path, 4);
      imageView.setImageBitmap(bitmap);
      progressView.setOnClickListener(this);
      progressView.setAnimStartCallBack(new AnimStartListener(this));
      progressView.setAnimFinishCallBack(new AnimFinishListener(this));
      progressView.setBackGroundChangeCallBack(new ProgressFinishListener(this));
      progressView.startScan(scanLevel);
   }

   public static boolean setUseCache(WiFiBoostScanFragment fragment, boolean useCache) {
      fragment.useCache = useCache;
      return useCache;
   }

   /**
    * Replaces the list shared by every instance; a null list makes checkCache start a fresh scan
    * and makes onDestroy skip the clear.
    */
   public static ArrayList setCachedApps(ArrayList apps) {
      cachedApps = apps;
      return apps;
   }

   private void setScanLevel(int level) {
      // Maps a level to one of four scan levels: under 5 gives 0, 5 to 10 gives 3, 11 to 20 gives
      // 2 and above 20 gives 1, e.g. 12 maps to 2; the result goes into the static field shared by
      // every instance.
      if (level < 5) {
         scanLevel = 0;
      } else if (level >= 5 && level <= 10) {
         scanLevel = 3;
      } else if (level > 10 && level <= 20) {
         scanLevel = 2;
      } else if (level > 20) {
         scanLevel = 1;
      }
   }

   private boolean hasInternetPermission(ProcessInfo app) throws PackageManager.NameNotFoundException {
      // Fetches the package named by the process name, with its requested permissions, and returns
      // true if any requested permission is INTERNET; a package that requests none gives false,
      // and NameNotFoundException is passed on to the caller.
      PackageInfo info = PackageCache.getInstance().getPackageInfo(app.getProcessName(), PackageManager.GET_PERMISSIONS);
      String[] permissions = info.requestedPermissions;
      boolean internet = false;
      if (permissions != null) {
         for (int i = 0; i < permissions.length; i++) {
            if ("android.permission.INTERNET".equals(permissions[i])) {
               internet = true;
            }
         }
      }
      return internet;
   }

   public void setSsid(String ssid) {
      // Read only when views are bound on the first show, so a later call does not change the
      // label already displayed.
      this.ssid = ssid;
   }

   public void setTrustedSsids(Set<String> ssids) {
      this.trustedSsids = ssids;
   }

   public void setStopped(boolean stopped) {
      // Only stored here; other classes read it through isStopped.
      this.stopped = stopped;
   }

   /**
    * These public static helpers let other classes run this panel's private steps and read or
    * write its private fields; the setters return the value they stored.
    */
   public static void runPostFinish(WiFiBoostScanFragment fragment) {
      fragment.postFinish();
   }

   public static RelativeLayout getScanLayout(WiFiBoostScanFragment fragment) {
      return fragment.scanLayout;
   }

   public static void triggerNotify(WiFiBoostScanFragment fragment) {
      fragment.notifyResult();
   }

   public static void runShowWarnHelp(WiFiBoostScanFragment fragment) {
      fragment.showWarnHelp();
   }

   public static boolean isInterrupted(WiFiBoostScanFragment fragment) {
      return fragment.interrupted;
   }

   public static Set<String> getTrustedSsids(WiFiBoostScanFragment fragment) {
      return fragment.trustedSsids;
   }

   public static void runShowScanDone(WiFiBoostScanFragment fragment) {
      fragment.showScanDone();
   }

   public static void runShowFinishView(WiFiBoostScanFragment fragment) {
      fragment.showFinishView();
   }

   public static void runShowResult(WiFiBoostScanFragment fragment) {
      fragment.showResult();
   }

   public static void runStartRotation(WiFiBoostScanFragment fragment) {
      fragment.startRotation();
   }

   public static RelativeLayout getSafeCheckLayout(WiFiBoostScanFragment fragment) {
      return fragment.safeCheckLayout;
   }

   public static boolean isStopped(WiFiBoostScanFragment fragment) {
      return fragment.stopped;
   }

   public static void runStartNetworkCheck(WiFiBoostScanFragment fragment) {
      fragment.startNetworkCheck();
   }

   public static boolean checkInternetPermission(WiFiBoostScanFragment fragment, ProcessInfo app) throws PackageManager.NameNotFoundException {
      return fragment.hasInternetPermission(app);
   }

   public static int updateScanLevel(int level) {
      // Writes the static level directly, without setScanLevel's mapping, and affects every
      // instance.
      scanLevel = level;
      return level;
   }

   public static void runSetScanLevel(WiFiBoostScanFragment fragment, int level) {
      fragment.setScanLevel(level);
   }

   public static long setStartTime(WiFiBoostScanFragment fragment, long time) {
      // Sets the start of the 2 s window that postFinish measures against.
      fragment.startTime = time;
      return time;
   }
}
