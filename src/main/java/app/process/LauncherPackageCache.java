package app.process;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import app.system.memory.ProcessOomScore;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.special.base.application.BaseApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Caches the HOME launcher package and refreshes it at most once a day unless a refresh is forced.
 */
public class LauncherPackageCache {

	/** How often to refresh package list. */
	private static final int MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000;

	/**
	 * Zero makes the first refreshIfStale call refresh, because the elapsed time exceeds a day.
	 */
	public long lastUpdateTime = 0;

	/** Shared application context. */
	public Context appContext = null;

	/** Cached launcher package. */
	public String homePackage = null;

	/** Singleton impl. */
	public static LauncherPackageCache instance;

	/** Singleton getter. */
	public static LauncherPackageCache getInstance() {
		// Lazy creation; appContext is filled in on any call while it is still null.
		if (instance == null) {
			instance = new LauncherPackageCache();
		}

		if (instance.appContext == null) {
			instance.appContext =
				BaseApplication.getAppContext();
		}
		return instance;
	}

	/**
	 * Query for the default launcher. This method executes synchronously.
	 * 
	 * @param ctx
	 * @return The name of the package that will start when HOME
	 *         is pressed, or null if no default launcher is found.
	 */
	public String queryDefaultHomePackage(Context ctx) {
		String packageName = null;

		if (ctx == null) {
			return packageName;
		}

		// ctx is only checked for null; the package manager always comes from BaseApplication.
		try {
			PackageManager packageManager =
				BaseApplication.getContext().getPackageManager();
			if (packageManager == null) {
				return packageName;
			}

			// Extract default launcher info from package manager.
			Intent defaultIntent = new Intent(Intent.ACTION_MAIN);
			defaultIntent.addCategory(Intent.CATEGORY_HOME);

			android.content.pm.ResolveInfo resolveInfo = null;

			resolveInfo =
				packageManager.resolveActivity(defaultIntent, PackageManager.MATCH_DEFAULT_ONLY);

			// Make sure it is real data
			if (resolveInfo != null && resolveInfo.activityInfo != null
					&& resolveInfo.activityInfo.packageName != null) {
				// "android" is treated as no default launcher.
				if (!resolveInfo.activityInfo.packageName.equals("android")) {
					packageName = resolveInfo.activityInfo.packageName;
				}
			}
		} catch (Exception ignored) {
			// Just let packageName to be null.
		}

		return packageName;
	}

	/**
	 * Get the launcher package. The result is cached and only refreshed
	 * once a day unless a refresh is forced.
	 * 
	 * @param forceRefresh
	 * @return The name of the package that will start when HOME is
	 *         pressed, or "" if it could not be determined.
	 */
	public String getHomePackage(boolean forceRefresh) {
		refreshIfStale(forceRefresh);
		// Null until the first refresh; afterwards a package name or "".
		return homePackage;
	}

	/**
	 * Get all packages that can handle the HOME intent.
	 */
	public static Set<String> queryHomePackages(Context ctx) {
		// Never null; empty on a null context, no matches or any failure.
		Set<String> packageNames = new HashSet<String>();

		if (ctx == null) {
			return packageNames;
		}

		try {
			PackageManager pm =
				BaseApplication.getContext().getPackageManager();
			if (pm == null) {
				return packageNames;
			}

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);

			List<android.content.pm.ResolveInfo> resolveInfos = null;
			resolveInfos =
				pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

			// Might return null or an empty list.
			if (resolveInfos == null || resolveInfos.isEmpty()) {
				return packageNames;
			}

			for (android.content.pm.ResolveInfo info : resolveInfos) {
				if (info.activityInfo != null && info.activityInfo.packageName != null) {
					packageNames.add(info.activityInfo.packageName);
				}
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}

		return packageNames;
	}

	public final void refreshIfStale(boolean forceRefresh) {
		if (forceRefresh
				|| MILLISECONDS_PER_DAY < (System.currentTimeMillis() - lastUpdateTime)) {
			try{
			refreshHomePackage();
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	public final void refreshHomePackage() {
		// The timestamp is set before querying, so a failed refresh still waits a day unless
		// forced.
		lastUpdateTime = System.currentTimeMillis();

		// Try obtain package name from package manager.
		String newHomePackage = queryDefaultHomePackage(appContext);
		if (!TextUtils.isEmpty(newHomePackage)) {
			homePackage = newHomePackage;
			return;
		}

		// "" stays if the fallback below finds no launcher process either.
		homePackage = "";

		// No default launcher: pick a running launcher process instead,
		// preferring the one with the lowest OOM adjustment.

		Set<String> homePackages = queryHomePackages(appContext);

		int resultIndex;
		resultIndex = -1;
		List<RunningAppProcessInfo> processes = RunningProcesses.listRunningProcesses(appContext);
        // Only OOM values below this starting ceiling of 15 can be picked.
        int nLowestLevel = 15;
		if (processes != null && processes.size() > 0) {
			int n = processes.size();
			for (int i = 0; i < n; i++) {
				RunningAppProcessInfo r = processes.get(i);
				String pkgCompName = null;
				if (r.pkgList != null && r.pkgList.length > 0) {
					// Only the first package of each process is matched against the launcher set.
					pkgCompName = r.pkgList[0];
					if (homePackages.contains(pkgCompName)){
						int oomAdjance = ProcessOomScore.readOomAdj(r.pid);
						// An OOM adjustment of 6 or 7 selects this process right away.
						if (6 == oomAdjance || 7 == oomAdjance) {
							resultIndex = i;
							break;
						}
						// On ties the earlier process in the list is kept.
						if (oomAdjance < nLowestLevel) {
							nLowestLevel = oomAdjance;
							resultIndex = i;
						}
					}
				}
			}
		}

		if (resultIndex >= 0){
			homePackage = processes.get(resultIndex).pkgList[0];
		}
	}
}
