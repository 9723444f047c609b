package boost.sdk.scan.receiver;

import android.content.pm.PackageManager;

import app.pkginfo.PackageUtil;
import app.pkginfo.ScanState;

/**
 * The common utility methods for the scanning results.
 */
public class ScanResultUtil {

	/**
	 * Checks the white list flags of a non-system package.
	 */
	public static boolean hasFlaggedResult(ScanState pkg) {
		// Loaded (system) packages and packages without a result are never flagged.
		if (null != pkg && !pkg.loaded && null != pkg.result) {
			// When system apps are included, success alone decides.
			if (pkg.cancelled) {
				return pkg.result.success;
			}

			if (pkg.result.success && pkg.result.dirty) {
				return true;
			}

			if (pkg.result.finished && !pkg.result.dirty && pkg.paused) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks whether a non-system package is a candidate not excluded by its flags.
	 */
	public static boolean isCandidate(ScanState pkg) {
		if (null == pkg) {
			return false;
		}

		// With system apps included, a package on external storage is never a candidate. Otherwise
		// a package needs a paused receiver and count 0.
		if (pkg.cancelled) {
			return !pkg.loaded
					&& !hasFlaggedResult(pkg)
					&& PackageUtil.LOCATION_EXTERNAL != pkg.lastIndex;
		} else {
			return !pkg.loaded && pkg.paused && 0 == pkg.count
					&& !hasFlaggedResult(pkg);
		}
	}

	public static boolean isEnabledSetting(int setting) {
		return setting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
				|| setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
	}


}
