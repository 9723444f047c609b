/*
 * Drives a one-tap permission fix. Each click handler checks whether its permission is already
 * granted; if it is not, the handler records a numeric fix type in mFixType and opens the settings
 * page described by the rule bean. Opening the page can also show a guide, either a dedicated
 * guide activity or a transparent floating activity, posted after a short delay. A one-second
 * timer then runs while mIsMonitoring is set. checkPermission ends the cycle once the recorded
 * type reports status 3: it notifies the listener, returns the user toward backClass and stops the
 * timer.
 */
package com.alterel.security.accessibilitysuper.onekeyfixpermissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alterel.security.accessibilitysuper.accessibilityopen.CustomToast;
import com.alterel.security.accessibilitysuper.permissionguide.FloatingActivity;
import com.alterel.security.accessibilitysuper.controller.PermissionGuideController;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;
import com.alterel.security.accessibilitysuper.permissionguide.FloatingData;
import com.alterel.security.accessibilitysuper.permissionguide.FloatingDataController;
import com.alterel.security.accessibilitysuper.permissionguide.PermissionGuideCallback;
import com.alterel.security.accessibilitysuper.report.ReportManager;
import com.alterel.security.accessibilitysuper.ui.MIUIGuideActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.util.CommonUtils;
import com.alterel.security.accessibilitysuper.util.FloatWindowsPermissionHelper;
import com.alterel.security.accessibilitysuper.util.PermissionHelper;
import com.alterel.security.accessibilitysuper.util.preference.PreferencesUtils;
import com.alterel.security.accessibilitysuper.util.rom.DeviceUtils;
import com.alterel.security.accessibilitysuper.util.rom.MeiZuUtil;
import com.alterel.security.accessibilitysuper.util.rom.PhoneModelUtils;
import com.alterel.security.accessibilitysuper.util.rom.VivoHelper;

import permission.onekey.FixMonitorTimerTask;
import permission.onekey.FixPermissionHandler;
import permission.onekey.PermissionGuideRunnable;
import permission.onekey.PermissionJumpRunnable;

import java.util.Timer;

public class FixPermissionTool implements IClickFixPermissionItem {

	public static final String TAG = "FixPermissionToolEx";

	public static final int HANDLER_MESSAGE_TIMER = 111212;

	public Activity mContext;
	/**
	 * Zero means no fix is in progress, and checkPermission then returns at once. Each click
	 * handler overwrites it just before jumping, for example with 1 for the float window
	 * permission, so only the most recent request is checked.
	 */
	public int mFixType = 0;
	/**
	 * Non-null only between startMonitor and stopMonitor; each startMonitor creates a fresh Timer
	 * because a cancelled one cannot be rescheduled.
	 */
	public Timer mTimer;
	/**
	 * Bound to the main looper, so the delayed guide runnables run on the UI thread.
	 */
	public Handler mHandler;
	/**
	 * Activity class handed to clearActivitiesOverMe after the permission is granted, so the
	 * screens stacked above it are removed.
	 */
	public Class backClass;

	public boolean mIsMonitoring;
	public IFixPermissionListener mListener;

	/**
	 * The handler is built here while mHandler is still null, so prepareHandle creates it.
	 */
	public FixPermissionTool(Activity ctx, Class backCls, IFixPermissionListener listener) {
		mContext = ctx;
		backClass = backCls;
		mHandler = prepareHandle();
		mListener = listener;
	}

	public final boolean canShowGuideActivityByColors() {
		// True only on VIVO at API 25 or later.
		return PhoneModelUtils.isVIVO() && VERSION_CODES.N_MR1 <= Build.VERSION.SDK_INT;
	}

	public final boolean canShowGuideActivityByMiUi() {
		// True only on new MIUI below API 24 while the overlay permission is still off.
		return PhoneModelUtils.isMiuiNew() && !FloatWindowsPermissionHelper.isAlertWindowPermissionOn(mContext)
				&& VERSION_CODES.N > Build.VERSION.SDK_INT;
	}

	/**
	 * Applies only when the host is a OneKeyPermissionActivity holding a non-null mBitmap. It then
	 * runs that activity's fast jump and finishes it, and returns true so the caller skips
	 * clearing activities.
	 */
	private boolean checkFastMode(Activity activity) {
		if (activity != null && activity instanceof OneKeyPermissionActivity) {
			OneKeyPermissionActivity oneKeyPermissionActivity = (OneKeyPermissionActivity) activity;
			if (oneKeyPermissionActivity.mBitmap != null) {
				oneKeyPermissionActivity.doFastJump();
				oneKeyPermissionActivity.finish();
				return true;
			}
		}
		return false;
	}

	public final void checkPermission() {
		if (mFixType == 0) {
			return;
		}

		// Type 15 is not polled through checkPermissionStatus. Any check while it is set stores
		// the lock-task flag, reports status 3 and stops monitoring.
		if (15 == mFixType) {
			PreferencesUtils.getIns(mContext.getApplicationContext()).init(mContext.getApplicationContext());
			PreferencesUtils.getIns(mContext.getApplicationContext())
					.putBoolean("cm_permission_lock_task", true);
			mListener.onStatusChanged(mFixType, 3);
			stopMonitor();
			return;
		}
		// Only status 3 ends monitoring. Any other status leaves the timer running for the next
		// check.
		int status = PermissionHelper.checkPermissionStatus(mContext, mFixType, 3);
		if (status == 3) {
			mListener.onStatusChanged(mFixType, status);
			// Activities are cleared only when fast mode did not already finish the host.
			boolean needClearActivities = !checkFastMode(mContext);
			if (needClearActivities) {
				CommonUtils.clearActivitiesOverMe(mContext.getApplicationContext(), backClass, mFixType);
			}
			stopMonitor();
		}
	}

	public int getCurrentPermissionType() {
		return mFixType;
	}

	public final boolean isNeedActivityGuide() {
		// Needs the overlay permission to be off, plus any one of: Oppo, a vivo device that needs
		// the float-window permission, API 24 or later, or EMUI 4.1.
		return (DeviceUtils.isOppo()
				|| VivoHelper.isVivoNeedApplyFloatWindowPermission()
				|| VERSION_CODES.N <= Build.VERSION.SDK_INT
				|| DeviceUtils.isEMUI41()) && !FloatWindowsPermissionHelper.isAlertWindowPermissionOn(mContext);
	}

	private boolean isNeedSwitchStack() {
		return DeviceUtils.isAboveColoerOSV3();
	}

	private void jumpPermissionPage(final PermissionRuleBean bean) {
		boolean result;
		// On ColorOS V3 and later, the guide starts first with needSwitch set. The jump is posted
		// 2 ms later on a new Handler tied to the calling thread's looper, so it runs after the
		// guide launch.
		if (isNeedSwitchStack()) {
			prePareGuide(bean);
			new Handler().postDelayed(new PermissionJumpRunnable(this, bean), 2);
		} else {
			result = bean.jumpToPermissionPage(mContext);
			// For types 1 and 11 on MIUI V8, a second jump to the float-window page may be needed.
			// If that second jump fails, the method returns without a guide and without starting
			// the monitor.
			if (mFixType == 1 || mFixType == 11) {
				if (PhoneModelUtils.isMiuiV8() && FloatWindowsPermissionHelper.checkNeedToJumpSecondTimes(
						mContext, bean.getIntentBean())) {
					result = FloatWindowsPermissionHelper.jumpToMIUIV8FloatWindowPermissionPage(mContext, bean
							.getIntentBean());
					if (!result) {
						return;
					}
				}
			}
			// The guide appears only after a successful jump, but the monitor below still starts.
			if (result) {
				showGuide(bean);
			}
		}

		startMonitor();
	}

	@Override
	public void onBack() {
		// Leaving the screen stops polling; mFixType keeps its last value.
		stopMonitor();
	}

	@Override
	public void onClickAccessibilityPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkAccessibilityPermission(mContext)) {
			return;
		}
		mFixType = 12;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickAppUsageInfoPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkUsageAccessEnable(mContext)) {
			return;
		}
		mFixType = 4;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickAutoStartPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkAutoStartPermission()) {
			return;
		}
		mFixType = 3;
		// The auto-start flag is written before the jump, whether or not the page opens.
		PreferencesUtils.getIns(mContext).init(mContext);
		PreferencesUtils.getIns(mContext).putBoolean("type_isAotoStart", true);
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickBackgroundPopupWindowPermission(PermissionRuleBean bean) {
		// Unlike the other handlers, this one checks the bean's own type with mode 2, and treats
		// status 3 as already granted.
		boolean status = PermissionHelper.checkPermissionStatus(mContext, bean.getType(), 2) == 3;

		if (status) {
			return;
		}
		mFixType = 20;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickBatterySavePermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkDozeWhiteListPermission()) {
			return;
		}
		mFixType = 25;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickCameraPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkCameraPermission()) {
			return;
		}
		mFixType = 5;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickDozeWhiteListPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkDozeWhiteListPermission()) {
			return;
		}
		mFixType = 22;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickFloatWindowPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkFloatWindowPermission(mContext)) {
			return;
		}
		mFixType = 1;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickInstalledAppListPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkIntalledAppListEnable(mContext)) {
			return;
		}
		mFixType = 18;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickModifySystemSettings(PermissionRuleBean bean) {
		if (PermissionHelper.checkModifySystemSettings()) {
			return;
		}
		mFixType = 19;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickNotificationPermission(PermissionRuleBean bean) {
		// An empty package name is passed to the notification check.
		String pkg = "";

		if (PermissionHelper.checkNotificationPermission(mContext, pkg)) {
			return;
		}

		mFixType = 2;
		jumpPermissionPage(bean);

		// Reported after the jump, even when the jump did not open a page.
		ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 28);
	}

	@Override
	public void onClickOverlayWindowPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkShortCutPermission()) {
			return;
		}
		mFixType = 13;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickPackageAllowNotificationPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkAllowNotification()) {
			return;
		}
		// Types 10026 and 10025 sit outside the small range the other handlers use.
		mFixType = 10026;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickPackageInstallsPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkPackageInstalls()) {
			return;
		}
		mFixType = 10025;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickPhoneStatePermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkPhoneStatePermission()) {
			return;
		}
		mFixType = 23;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickRecentlyLockPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkLockTaskEnable(mContext)) {
			return;
		}
		mFixType = 15;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickScreenLockShowPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkScreenUpShowEnable(mContext)) {
			return;
		}
		mFixType = 17;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickScreenLockShowPermissionNew(PermissionRuleBean bean) {
		if (PermissionHelper.checkScreenUpShowEnableNew()) {
			return;
		}
		mFixType = 24;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickShortCutPermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkShortCutPermissionEx()) {
			return;
		}
		mFixType = 11;
		jumpPermissionPage(bean);
	}

	@Override
	public void onClickStoragePermission(PermissionRuleBean bean) {
		if (PermissionHelper.checkStoragePermission()) {
			return;
		}
		mFixType = 21;
		jumpPermissionPage(bean);
	}

	/**
	 * Creates the handler once and returns the same instance on every later call.
	 */
	private Handler prepareHandle() {
		if (mHandler == null) {
			mHandler = new FixPermissionHandler(this, Looper.getMainLooper());
		}
		return mHandler;
	}

	/**
	 * Called only on the stack-switch path in jumpPermissionPage.
	 */
	private void prePareGuide(final PermissionRuleBean bean) {
		// the battery optimization request dialog needs no guide
		if (!TextUtils.equals(bean.getIntentBean().getAction(), "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
			showActivityGuide(bean, true);
		}
	}

	/**
	 * Guide styles 2000 to 2004 and 2011 open MIUIGuideActivity with the offset from 2000, so 2003
	 * gives 3 and 2011 gives 11. The Meizu Flyme check goes along as the beta flag. Every other
	 * style stores its data under key 0 in FloatingDataController, replacing any earlier entry,
	 * and launches FloatingActivity.
	 */
	public final void showActivityGuide(final PermissionRuleBean bean, boolean needSwitch) {
		PermissionGuideController controller = new PermissionGuideController();
		int floatType = controller.choseGuideViewStyle(bean);
		if ((floatType >= 2000 && floatType < 2005) || floatType == 2011) {
			boolean beta = MeiZuUtil.isMeizuFlymeOverVersion(45);
			// 对小米进行的适配 启动自定义的guideActivity
			// miui guide

			MIUIGuideActivity.toStart(mContext, floatType - 2000, beta);
		} else {
			// other roms show the guide through a transparent activity
			FloatingDataController.getInstance().putData(
					0,
					new FloatingData(0, new PermissionGuideCallback(mContext, bean)));
			Intent intent = new Intent(mContext, FloatingActivity.class);
			// NEW_TASK lets the guide start in its own task. The zero transition right after the
			// start suppresses the launch animation.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("need_switch", needSwitch);
			intent.putExtra("float_type", 0);
			intent.putExtra("permission_id", bean.getType());
			mContext.startActivity(intent);
			mContext.overridePendingTransition(0, 0);
		}
	}

	private void showGuide(final PermissionRuleBean bean) {
		mHandler = prepareHandle();
		// On VIVO at API 24 or later, the custom toast starts at once, ahead of the guide.
		if ((VERSION_CODES.N <= Build.VERSION.SDK_INT)
				&& PhoneModelUtils.isVIVO()) {
			CustomToast.getInstance().startToast(mContext);
		}
		// The guide runnable waits 500 ms after the jump so it appears over the settings page.
		mHandler.postDelayed(new PermissionGuideRunnable(this, bean), 500);
	}

	public void startMonitor() {
		// Repeated jumps do not stack timers, because a second call returns while one is running.
		if (mIsMonitoring) {
			return;
		}
		mIsMonitoring = true;
		prepareHandle();

		mTimer = new Timer();
		// The first tick comes 1000 ms after the jump, then one every 1000 ms, on the Timer's own
		// thread.
		mTimer.schedule(new FixMonitorTimerTask(this), 1000, 1000);
	}

	public void stopMonitor() {
		// Safe to call repeatedly; calls after the first are no-ops until monitoring starts again.
		if (!mIsMonitoring) {
			return;
		}
		mIsMonitoring = false;
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * In this class, onStatusChanged is only ever called with status 3, together with the fix type
	 * that was granted.
	 */
	public interface IFixPermissionListener {
		void onStatusChanged(int type, int status);
	}
}
