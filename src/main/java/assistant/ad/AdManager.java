/*
 * Gates and schedules desktop video ads. checkAdAllowed runs the new-user protection, network,
 * cloud switch, show interval and slot checks in that order, and checkAdShowable adds an unlocked,
 * screen-on check; a failed check can be reported with a code. The ad type comes from a configured
 * daily show sequence indexed by sceneRequestCount. increaseSceneCount advances that index and
 * stamps the last show time, which both the interval check and the daily reset read.
 * createAdProvider maps the type to a reward or fullscreen controller, and the static
 * ActivityCallbacks is registered on and removed from the application.
 */
package assistant.ad;

import android.content.Context;
import android.os.SystemClock;

import com.special.base.application.BaseApplication;

import app.assistant.card.DesktopVideoPrefs;
import app.assistant.card.VideoAdConfig;
import app.assistant.data.AdType;
import assistant.report.VideoAdShowReport;
import app.core.assistant.video.ActivityCallbacks;
import ads.video.FullscreenAdManager;
import ads.video.RewardAdManager;
import assistant.menu.api.LifecycleListener;
import assistant.menu.api.MenuController;
import app.prefs.AppPrefs;
import app.launcher.ActivityLauncher;
import app.screen.Logger2;
import app.screen.NetworkUtils;
import app.screen.StringUtils;
import app.common.util.TimeUtils;

public class AdManager {
    /**
     * Position in today's show sequence. getAdSlotIndex resets it to 0 once the stored show time
     * is no longer today, and as a static field it starts at 0 in each new process.
     */
    public static int sceneRequestCount;
    public static ActivityCallbacks activityCallbacks;

    /**
     * report decides whether the block reason is reported and scene is passed to the report. The
     * checks run in order and only the first failure is reported.
     */
    public static boolean checkAdAllowed(boolean report, int scene) {
        if (!isNewUserProtectPassed()) {
            Logger2.debug("Assistant", "新用户保护");
            if (report) {
                VideoAdShowReport.report(getCurrentAdType(), 7, 800004, 0, scene);
            }
            return false;
        } else if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            Logger2.debug("Assistant", "网络不可用");
            if (report) {
                VideoAdShowReport.report(getCurrentAdType(), 7, 800013, 0, scene);
            }
            return false;
        } else if (!VideoAdConfig.isVideoSwitchOn()) {
            Logger2.debug("Assistant", "视频广告云控关闭 :");
            if (report) {
                VideoAdShowReport.report(getCurrentAdType(), 7, 800002, 0, scene);
            }
            return false;
        } else if (!isIntervalElapsed()) {
            Logger2.debug("Assistant", "视频广告，时间间隔内 :");
            if (report) {
                VideoAdShowReport.report(getCurrentAdType(), 7, 800005, 0, scene);
            }
            return false;
        } else if (getAdSlotIndex() == 0) {
            Logger2.debug("Assistant", "视频广告 展示类型错误:");
            if (report) {
                VideoAdShowReport.report(AdType.DEFAULT, 7, 800003, 0, scene);
            }
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkAdShowable(boolean report, int scene) {
        if (!checkAdAllowed(report, scene)) {
            return false;
        }
        // Only an unlocked device with the screen on passes; a locked or dark screen is reported
        // with code 800012.
        if (!ActivityLauncher.isLocked() && ActivityLauncher.isScreenOn()) {
            return true;
        }
        Logger2.debug("Assistant", "锁屏或者不亮屏状态下不响应");
        if (report) {
            VideoAdShowReport.report(getCurrentAdType(), 7, 800012, 0, scene);
        }
        return false;
    }

    public static AdType getCurrentAdType() {
        int adSlotIndex = getAdSlotIndex();
        // Example: slot 1 gives REWARD_VIDEO_AD, slot 2 gives FULLSCREEN_VIDEO_AD, and 0 or any
        // other value gives DEFAULT.
        if (adSlotIndex != 1) {
            return adSlotIndex != 2 ? AdType.DEFAULT : AdType.FULLSCREEN_VIDEO_AD;
        }
        return AdType.REWARD_VIDEO_AD;
    }

    // Picks today's entry of the configured show sequence; the count restarts on a new day
    public static int getAdSlotIndex() {
        int[] videoShowSequence = VideoAdConfig.getVideoShowSequence();
        if (videoShowSequence.length == 0) {
            return 0;
        }
        // A stored show time of 0 means no ad has been shown yet, so the first entry applies.
        long videoAdShowTime = DesktopVideoPrefs.getInstance().getVideoAdShowTime();
        if (videoAdShowTime == 0) {
            return videoShowSequence[0];
        }
        if (TimeUtils.isToday(videoAdShowTime)) {
            int i = sceneRequestCount;
            // Example: with sequence {1, 2, 2} and sceneRequestCount 1 this returns 2; at count 3
            // the sequence is used up, and the 0 returned blocks further shows today.
            return i >= videoShowSequence.length ? 0 : videoShowSequence[i];
        }
        // On a new day the counter restarts here, so this read also writes the shared static
        // state.
        sceneRequestCount = 0;
        return videoShowSequence[0];
    }

    public static MenuController createAdProvider() {
        MenuController menuController;
        AdType adType = getCurrentAdType();
        // Only the two video types get a controller; DEFAULT returns null, which isAdReady and
        // showAd both check.
        switch (adType) {
            case REWARD_VIDEO_AD:
                menuController = new RewardAdManager();
                break;
            case FULLSCREEN_VIDEO_AD:
                menuController = new FullscreenAdManager();
                break;
            default:
                return null;
        }
        return menuController;
    }

    public static boolean isAdReady() {
        MenuController adProvider = createAdProvider();
        // A new controller is created on each call, so this asks that new instance whether it is
        // showing.
        return adProvider != null && adProvider.isShowing();
    }

    public static void registerLifecycle(Context context) {
        // context is only null-checked; the callbacks are registered on the application instance.
        // A second call before unregisterLifecycle overwrites the field, so only the newest
        // instance can be removed.
        if (context == null) {
            return;
        }
        activityCallbacks = new ActivityCallbacks();
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(activityCallbacks);
    }

    public static void unregisterLifecycle() {
        if (activityCallbacks != null) {
            BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(activityCallbacks);
            activityCallbacks = null;
        }
    }

    public static boolean isExternalSceneChannel() {
        // Channel ids whose text ends in 00 through 06 count as an external scene channel. For
        // example, 100205 qualifies and 100207 does not.
        String channelId = String.valueOf(ActivityLauncher.getChannelId());
        Logger2.debug("Assistant", "外置场景 channelId:" + channelId);
        if (!StringUtils.isEmpty(channelId)) {
            return channelId.endsWith("00") || channelId.endsWith("01") || channelId.endsWith("02") || channelId.endsWith("03") || channelId.endsWith("04") || channelId.endsWith("05") || channelId.endsWith("06");
        }
        return false;
    }

    public static void increaseSceneCount() {
        // Advancing the index and stamping the show time together keep getAdSlotIndex on today's
        // count and restart the gap measured by isIntervalElapsed.
        sceneRequestCount++;
        DesktopVideoPrefs.getInstance().setVideoAdShowTime();
    }

    public static boolean isIntervalElapsed() {
        // The configured gap is in minutes. For example, 30 gives 1,800,000 ms, and the check
        // passes only when strictly more time than that has passed since the stored show time.
        int intervalMillis = VideoAdConfig.getVideoShowTime() * 60 * 1000;
        long currentTimeMillis = System.currentTimeMillis();
        long videoAdShowTime = DesktopVideoPrefs.getInstance().getVideoAdShowTime();
        return currentTimeMillis - videoAdShowTime > intervalMillis;
    }

    public static boolean isNewUserProtectPassed() {
        int protectMinutes;
        // External scene channels and other channels read separate protection minutes from the
        // config.
        if (isExternalSceneChannel()) {
            protectMinutes = VideoAdConfig.getVideoNewUserProtectMarket();
            Logger2.debug("Assistant", "视频广告 市场包");
        } else {
            protectMinutes = VideoAdConfig.getVideoNewUserProtectChannel();
            Logger2.debug("Assistant", "视频广告 渠道包");
        }
        // Zero or negative minutes turn the protection off.
        if (protectMinutes <= 0) {
            return true;
        }
        long newUserInstallTime = AppPrefs.getInstance().getNewUserInstallTime();
        Logger2.debug("Assistant", "视频广告 新用户保护时间:" + protectMinutes + " 当前时间：" + SystemClock.elapsedRealtime() + " 安装时间：" + newUserInstallTime);
        // The comparison uses SystemClock.elapsedRealtime, so the stored install time must come
        // from the same since-boot clock. For example, 60 minutes needs more than 3,600,000 ms to
        // have elapsed.
        if (SystemClock.elapsedRealtime() - newUserInstallTime > protectMinutes * 60 * 1000) {
            return true;
        }
        Logger2.debug("Assistant", "视频广告 不满足新用户保护时间");
        return false;
    }

    public static void showAd(LifecycleListener lifecycleListener) {
        MenuController adProvider = createAdProvider();
        // Only attaches the listener to a newly created controller for the current type; for
        // DEFAULT nothing happens.
        if (adProvider != null) {
            adProvider.setListener(lifecycleListener);
        }
    }
}
