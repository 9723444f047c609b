/*
 * Samples battery stats twice to find the apps using GPS or audio, then signals any waiters that
 * it is done. The first sample fills the helper's previous GPS and audio maps while holding
 * mLockData. After 1.5 s a second sample is read, and both current maps go to loadResult. The
 * finally block sets mbFinish and wakes every thread waiting on mLock, so waiters are released
 * even when sampling throws.
 */
package scan.battery;

import android.os.SystemClock;
import android.util.Log;

import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.process.batterystats.BatteryStatsHelper;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import java.util.Map;

public class BatteryStatsInitTask implements Runnable {
	public final BatteryStatsHelper batteryHelper;
	public final IProcessHelper processHelper;

	public BatteryStatsInitTask(final BatteryStatsHelper batteryHelper, final IProcessHelper processHelper) {
		this.batteryHelper = batteryHelper;
		this.processHelper = processHelper;
	}

	@Override
	public void run() {
		try {
			this.batteryHelper.initBatterystats(this.processHelper.getBatterystatsData(true));
			synchronized (this.batteryHelper.mLockData) {
				// Each previous map is cleared before it is filled, so a null current map leaves
				// it empty rather than holding old entries.
				this.batteryHelper.preMapGPSResults.clear();
				Map<String, BatteryStatsHelper.BatteryResult> currentGpsMap = this.batteryHelper.getCurrentGPSAppPkgNames();
				if (currentGpsMap != null) {
					this.batteryHelper.preMapGPSResults.putAll(currentGpsMap);
				}
				this.batteryHelper.preMapAudioResults.clear();
				Map<String, BatteryStatsHelper.BatteryResult> currentAuMap = this.batteryHelper.getCurrentMusicPkgNames();
				if (currentAuMap != null) {
					this.batteryHelper.preMapAudioResults.putAll(currentAuMap);
				}
			}
			// Sample the stats a second time to compare against the first snapshot
			SystemClock.sleep(1500L);
			this.batteryHelper.initBatterystats(this.processHelper.getBatterystatsData(true));
			Map<String, BatteryStatsHelper.BatteryResult> listGps = this.batteryHelper.getCurrentGPSAppPkgNames();
			Map<String, BatteryStatsHelper.BatteryResult> listAu = this.batteryHelper.getCurrentMusicPkgNames();
			this.batteryHelper.loadResult(listGps, listAu);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error t) {
			t.printStackTrace();
		} finally {
			synchronized (this.batteryHelper.mLock) {
				this.batteryHelper.mbFinish = true;
				this.batteryHelper.mLock.notifyAll();
			}
			if (ProcCloudDefine.DEBUG) {
				Log.d("cm_power_cloud", "battery helper notify finish");
			}
		}
	}
}
