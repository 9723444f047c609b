/*
 * Runs a two-sample network traffic check over running processes to find the ones moving data. The
 * first pass records starting byte counters per uid into the shared trafficStats list and skips
 * uids already present. The thread then sleeps for scanUtil.mWatchTime. The second pass reads the
 * counters again, removes entries with no traffic and fills in the deltas. Finally the task clears
 * scanUtil.isWatching and hands the surviving list, the listener and results to
 * scanUtil.getDownloadingProcess.
 */
package app.download.scan;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;
import android.util.Log;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.utilext.DownloadScanUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadScanTask implements Runnable {
   public final DownloadScanUtil scanUtil;

   public final List processInfos;

   public final CopyOnWriteArrayList trafficStats;

   public final Context context;

   public final DownloadScanUtil.OnDownloadScan listener;

   public final ArrayList results;

   public DownloadScanTask(DownloadScanUtil scanUtil, List processInfos, CopyOnWriteArrayList trafficStats, Context context, DownloadScanUtil.OnDownloadScan listener, ArrayList results) {
      super();
      this.scanUtil = scanUtil;
      this.processInfos = processInfos;
      this.trafficStats = trafficStats;
      this.context = context;
      this.listener = listener;
      this.results = results;
   }

   public void run() {
      // Take a first traffic sample for every process not yet watched
      Iterator iterator = this.processInfos.iterator();
      while(iterator.hasNext()) {
         RunningAppProcessInfo processInfo = (RunningAppProcessInfo) iterator.next();
         if (processInfo != null && processInfo.pkgList != null) {
            DownloadScanUtil.DownloadProcessInfo info = new DownloadScanUtil.DownloadProcessInfo();
            info.uid = processInfo.uid;
            // Only uid is set before this check, so whether an entry matches depends on how
            // DownloadProcessInfo defines equality.
            if (!this.trafficStats.contains(info)) {
               info.startRxBytes = TrafficStats.getUidRxBytes(processInfo.uid);
               info.startTxBytes = TrafficStats.getUidTxBytes(processInfo.uid);
               info.processName = processInfo.processName;

               try {
                  // The starting available-size reading is kept in peakTxBytes. If
                  // getAvailableSize throws, the field is not assigned by this call.
                  info.peakTxBytes = this.scanUtil.getAvailableSize(this.context);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               info.packageNames = processInfo.pkgList;
               this.trafficStats.add(info);
            }
         }
      }

      SystemClock.sleep(this.scanUtil.mWatchTime);
      // Take the second sample and drop processes without any traffic
      iterator = this.trafficStats.iterator();

      while(iterator.hasNext()) {
         DownloadScanUtil.DownloadProcessInfo info = (DownloadScanUtil.DownloadProcessInfo) iterator.next();
         info.rxBytes = TrafficStats.getUidRxBytes(info.uid);
         info.txBytes = TrafficStats.getUidTxBytes(info.uid);
         // Total bytes moved during the window. For example, rx going from 1000 to 1500 and tx
         // from 200 to 260 gives 500 + 60 = 560; a result below 1 means no traffic.
         info.peakRxBytes = info.rxBytes - info.startRxBytes + info.txBytes - info.startTxBytes;
         if (info.peakRxBytes < 1L) {
            // Removing inside the loop does not throw, because a CopyOnWriteArrayList iterator
            // walks the snapshot taken when iteration began.
            this.trafficStats.remove(info);
         } else {
            info.previousRxBytes = info.rxBytes - info.startRxBytes;
            info.lastRxBytes = info.txBytes - info.startTxBytes;

            try {
               info.previousTxBytes = this.scanUtil.getAvailableSize(this.context);
            } catch (Exception e) {
               e.printStackTrace();
            }

            // Difference of the two available-size readings. For example, 5000 before and 4200
            // after gives 800.
            info.currentRxBytes = info.peakTxBytes - info.previousTxBytes;
         }
      }

      this.scanUtil.isWatching = false;
      Log.i("DownloadScanUtil", "mList.size = " + this.trafficStats.size());
      this.scanUtil.getDownloadingProcess(this.trafficStats, this.listener, this.results);
   }
}
