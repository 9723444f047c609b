/*
 * Finds broadcast receivers registered for a set of actions and groups them per package into
 * ScanState records. scanPackages queries PackageManager one action at a time, skips filtered,
 * launcher and widget receivers, and records each package's version, system and signature data
 * plus each receiver's enabled setting. Reports go to a ScanResultCallback, which can stop the
 * loops by calling setCancelled(true).
 */
package boost.sdk.scan.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import app.pkginfo.PackageUtil;
import boost.sdk.scan.receiver.pkginfo.ReceiverActions;
import app.pkginfo.ScanState;
import app.pkginfo.SignatureUtil;
import app.util.AppUtil;

import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ReceiverScanner {

	/**
	 * Passed to scanPackages as maxGapScans: an interim report is sent after any action whose
	 * receiver pass took at least this many milliseconds of thread CPU time.
	 */
	public long lastScanTime = 30l;

	public List<String> includePackages = new ArrayList<String>();
	public List<String> excludePackages = new ArrayList<String>();
	public boolean includeSystemApps = false;
	public boolean cancelled = false;
	public boolean includeAll = false;
	public ScanConstants.ScanStatus status = ScanConstants.ScanStatus.STATUS_UNKNOWN;

	public ReceiverScanner(boolean includeSystem) {

		includeSystemApps = includeSystem;
	}

	public void setExcludePackages(List<String> excludePackages) {
		this.excludePackages.clear();
		if (excludePackages != null && excludePackages.size() > 0) {
			this.excludePackages.addAll(excludePackages);
		}
	}

	public void setIncludePackages(List<String> packages) {
		this.includePackages.clear();
		if (packages != null && packages.size() > 0) {
			this.includePackages.addAll(packages);
		}
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void setIncludeAll(boolean isAll) {
		this.includeAll = isAll;
	}

	/**
	 * Scan the broadcast receivers.
	 *
	 * @param callback
	 *            the callback
	 * @return true if the scan ran, otherwise false.
	 */
	public boolean scan(boolean isAll, IWhiteListsWrapper badgeCacheWrapper,
			final ScanConstants.ScanResultCallback callback) {

		if (null == callback) {
			return false;
		}

		setCancelled(false);

		String[] receivers = null;
		if (excludePackages != null && excludePackages.size() > 0) {
			receivers = excludePackages.toArray(new String[excludePackages
					.size()]);
		} else {
			receivers = ReceiverActions.DEFAULT_ACTIONS;
		}
		return scanPackages(includePackages, receivers, callback,
				lastScanTime, badgeCacheWrapper, isAll);
	}

	public final boolean isWidgetUpdateAction(String action) {
		if (!TextUtils.isEmpty(action)) {
			for (String ac : ScanConstants.widgetUpdateActions) {
				if (!TextUtils.isEmpty(ac) && ac.equals(action)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The filter is present because the query asks for GET_RESOLVED_FILTER; a null filter counts
	 * as having no widget action.
	 */
	public final boolean hasWidgetUpdateAction(IntentFilter filter) {
		if (null != filter) {
			Iterator<String> iterator = filter.actionsIterator();
			for (; iterator.hasNext();) {
				String action = iterator.next();
				if (isWidgetUpdateAction(action)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * A filter that declares a data scheme matches only intents whose data has that scheme, so
	 * these package actions get a bare package: URI for the query to match.
	 */
	public final void setDataForPackageChange(Intent intent, String action) {
		for (String changeAction : ScanConstants.packageChangeActions) {
			if (changeAction.equals(action)) {
				intent.setData(Uri.parse("package://"));
				break;
			}
		}
	}

	/**
	 * A null or empty list accepts every package; otherwise the name must be non-empty and listed,
	 * so ["a"] accepts "a" and rejects "b".
	 */
	public final boolean matchesList(List<String> list, String pkgname) {
		return (list == null || list.size() <= 0
				|| (!TextUtils.isEmpty(pkgname) && list.contains(pkgname)));
	}

	/**
	 * Scan the action.
	 *
	 * @param packages
	 *            the package name of the broadcast receiver, Null by default.
	 * @param actions
	 *            the action name to scan.
	 * @param callback
	 *            the callback to notify the scanning progress.
	 * @param maxGapScans
	 *            the max gap for the scanning progress.
	 * @return if it returns true, then it's scanning the action.
	 */
	public final boolean scanPackages(List<String> packages, String[] actions,
			ScanConstants.ScanResultCallback callback, long maxGapScans,
			IWhiteListsWrapper badgeCacheWrapper, boolean isAllApps) {

		// Status starts as ERROR so that the early exits report it; each exit still delivers one
		// final callback with ready true.
		status = ScanConstants.ScanStatus.STATUS_ERROR;

		if (null == callback || null == actions || actions.length <= 0) {
			if (null != callback) {
				callback.onResult(null, true, status);
			}
			return false;
		}

		Context context = AppUtil.getContext();
		PackageManager packageManager;

		try {
			packageManager = context.getPackageManager();
		} catch (Exception e) {
			callback.onResult(null, true, status);
			return false;
		}

		final HashMap<String, ScanState> resultMap = new HashMap<String, ScanState>();
		status = ScanConstants.ScanStatus.STATUS_SCANNING;

		// Disabled receivers are included so their enabled setting can be recorded, and the
		// resolved filter is needed for the widget check.
		int cap = PackageManager.GET_DISABLED_COMPONENTS
				| PackageManager.GET_RESOLVED_FILTER;

		for (String action : actions) {
			List<ResolveInfo> list = null;

			if (cancelled) {
				status = ScanConstants.ScanStatus.STATUS_INTERRUPT;
				break;
			}

			Intent intent = new Intent(action);
			setDataForPackageChange(intent, action);

			try {
				list = packageManager.queryBroadcastReceivers(intent, cap);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (list == null || list.isEmpty()) {
				continue;
			}

			long gapNow = SystemClock.currentThreadTimeMillis();
			int paused = 0;
			for (ResolveInfo rInfo : list) {
				// Cancelling breaks only this receiver loop; the outer loop sees the flag at its
				// next action and stops, keeping STATUS_INTERRUPT.
				if (cancelled) {
					status = ScanConstants.ScanStatus.STATUS_INTERRUPT;
					break;
				}

				ActivityInfo actInfo = rInfo.activityInfo;
				String packageName = actInfo.packageName;
				String className = actInfo.name;
				// The ignore level comes from the white-list wrapper, or is 0 without one. Bit 4
				// later sets result.success: level 6 gives 6 & 4 = 4, so true, while level 3 gives
				// false.
				int indgoreLevel = null == badgeCacheWrapper ? 0 : badgeCacheWrapper
						.getTaskWhiteListIgnoreLevel(packageName);

				if (!matchesList(packages, packageName)
						|| packageName.equals(PackageUtil
								.getHomePackageName(context))
						|| hasWidgetUpdateAction(rInfo.filter)) {
					continue;
				}

				ScanState pkg = null;
				if (!resultMap.containsKey(packageName)) {
					pkg = new ScanState();
					pkg.name = packageName;

					// The condition assigns includeSystemApps to cancelled and then tests it, so
					// the install location is read only when system apps are included.
					if (pkg.cancelled = includeSystemApps) {
						pkg.lastIndex = PackageUtil.getInstallLocation(context,
								packageName);
					}

					if (null != pkg.result) {
						pkg.result.success = (indgoreLevel & 4) == 4;
						pkg.result.dirty = false;
						pkg.result.finished = false;
					}

					PackageInfo packInfo = null;

					// Signatures are requested first for the platform-signature check; if that
					// lookup fails, a plain lookup still supplies the version data.
					try {
						packInfo = packageManager.getPackageInfo(packageName,
								PackageManager.GET_SIGNATURES);
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (packInfo == null) {
						try {
							packInfo = packageManager.getPackageInfo(
									packageName, 0);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}

					if (packInfo != null) {
						pkg.progress = packInfo.versionCode;
						pkg.tag = packInfo.versionName;

						ApplicationInfo appInfo = packInfo.applicationInfo;
						if (null != appInfo
								&& (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
							pkg.loaded = true;
							pkg.scanning = SignatureUtil.isPlatformSigned(
									context, packInfo);
						}
					}

					resultMap.put(packageName, pkg);
				} else {
					pkg = resultMap.get(packageName);
				}

				// Each receiver class gets one item per package. Its size field holds the
				// component's enabled setting and is left unchanged if the lookup throws.
				ScanState.ScanItem item = pkg.itemsByKey.get(className);
				if (null == item) {
					item = new ScanState.ScanItem();
					item.path = className;

					try {
						item.size = packageManager
								.getComponentEnabledSetting(new ComponentName(
										packageName, className));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}

					pkg.itemsByKey.put(className, item);
				}

				if (!item.selected) {
					if (null != pkg.result && null != pkg.result.errors
							&& pkg.result.errors.contains(action)) {
						item.selected = true;
					}
				}

				// An enabled receiver not already selected through the package's error list marks
				// the package paused. paused counts such receivers for this action and forces an
				// interim report.
				if (ScanResultUtil.isEnabledSetting(item.size)
						&& !item.selected) {
					paused += 1;
					pkg.paused = true;
				}

				item.tags.add(action);
			}

			gapNow = SystemClock.currentThreadTimeMillis() - gapNow;

			// && binds tighter than ||. With maxGapScans 30, a pass taking 45 ms reports even when
			// paused is 0, and -1 turns the time test off.
			if (paused > 0 || (-1l) != maxGapScans && gapNow >= maxGapScans) {
				callback.onResult(resultMap.values(), false, status);
				gapNow = SystemClock.currentThreadTimeMillis();
			}
		}

		if (ScanConstants.ScanStatus.STATUS_INTERRUPT != status) {
			status = ScanConstants.ScanStatus.STATUS_SUCCEED;
		}
		callback.onResult(resultMap.values(), true, status);
		// The map is cleared after the final report because values() is a view of it;
		// ScanCompletionListener copies the values into its own list during that call.
		resultMap.clear();
		return true;
	}
}
