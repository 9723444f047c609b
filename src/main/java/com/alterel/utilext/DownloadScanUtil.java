/*
 * Guesses which running apps are downloading by comparing received-byte samples per process.
 * getDownloadingList refuses a second start while isWatching is set, keeps only processes whose
 * UID has received bytes, and starts DownloadScanTask on a new thread with this object, those
 * processes, a shared process-info list and the result list. getDownloadingProcess applies the
 * byte rules, replaces mlistPkgNames under its own lock, sets mbFinish under mLock to wake
 * waitComplete callers, and then calls the listener. getDownloadingPkgNames returns a copy of the
 * last published names, and getAvailableSize sums free space over the storage volume paths.
 */
package com.alterel.utilext;

import android.content.Context;
import android.net.TrafficStats;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import app.download.scan.DownloadScanTask;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadScanUtil{
    public static final String TAG = "DownloadScanUtil";
    public static interface OnDownloadScan {
        public void onScanComplete(List<String> listPkgName);
    }

    public long mWatchTime = 2500;
    public volatile boolean isWatching = false;
    
    public final List<String> mlistPkgNames = new ArrayList<String>();
    public final Object mLock = new Object();
    public boolean mbFinish = false;

    /**
     * 返回SDCard 总共可用空间
     * 
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     */
    public final long getAvailableSize(Context context) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        long nLength = 0L;

        StatFs fs = null;

        final String[] strSDCardPaths = getSDCardDirs(context);
        for (int i = 0, len = strSDCardPaths.length; i < len; ++i) {
            fs = new StatFs(strSDCardPaths[i]);
            // The cast to long comes before the multiply so large volumes do not overflow int:
            // 4096-byte blocks times 1,000,000 free blocks is 4,096,000,000.
            nLength += (long) fs.getBlockSize() * fs.getAvailableBlocks();
        }

        return nLength;
    }


    /**
     * 获得正在下载的列表
     * @param listPro
     * @param scan  监听接口
     * @param listDownalodApp
     */
    public final void getDownloadingProcess(List<DownloadProcessInfo> listPro,OnDownloadScan scan,ArrayList<String> listDownalodApp) {
    	
    	for( DownloadProcessInfo info : listPro) {
    	
           long lcur = info.currentRxBytes;
           long lPre = info.previousRxBytes;
           long lLast = info.lastRxBytes;
            
            // Processes with no current received bytes are never classified as downloading.
            if(lcur == 0){//流量为0不做处理
                continue ;   
            }
            
            // First rule: no last sample but a positive previous one, with current traffic, adds
            // every package name of the process.
            if(lLast == 0 && lPre > 0 && lcur != 0) {
               //lLast 为0，lcur不为零，说明是流量发生变化，则加入列表   
                
                listDownalodApp.addAll(Arrays.asList(info.packageNames));//下载列表增加所有的pkgnames     
                
                continue ;
            }
            
            
            if(lPre > 0){
                // Second rule: the last sample is below a tenth of the previous one and current
                // exceeds previous. With previous 1000, last 50 and current 1200, 100 > 50 and
                // 1200 > 1000, so the process is added; with last 150 it is not.
                float ftemp = (lPre * 1.0f)/10.0f;
                
              //判断last的流量是换小于pre的十分之一，就认为有下载行为，则加入该包名       
                if(ftemp > (lLast * 1.0f) && info.currentRxBytes > lPre){
                    listDownalodApp.addAll(Arrays.asList(info.packageNames));//下载列表增加所有的pkgnames     
                }
            }
          
        }
        
        // The published list is replaced, not merged; a package shared by several matching
        // processes appears once per process.
        synchronized (mlistPkgNames) {
            mlistPkgNames.clear();
            mlistPkgNames.addAll(listDownalodApp);
        }
		
        // Waiters are released before the listener runs, so waitComplete can return before
        // onScanComplete finishes.
        synchronized (mLock)
        {
            mbFinish = true;
            mLock.notifyAll();
        }

        if (scan != null)
            scan.onScanComplete(listDownalodApp);
    }

    private  String[] getSDCardDirs(Context context) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        final StorageManager sm = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);

        // getVolumePaths is reached by reflection; if it is missing or fails, the checked
        // exceptions pass to getAvailableSize's caller.
        return (String[]) sm.getClass().getMethod("getVolumePaths").invoke(sm);
    }

    /**
     * 开始扫描线程
     * 
     * @param scan
     * @param context
     * @param downloadApps
     * @param currentRunning
     */
	private  List<DownloadProcessInfo> startWatch(OnDownloadScan scan, Context context, ArrayList<String> downloadApps, List<RunningAppProcessInfo> currentRunning)
    {
        // These RuntimeExceptions are caught by getDownloadingList, which then reports an empty
        // result.
        if (downloadApps == null) {
            throw new RuntimeException("the list of the result container can not be null");
        }

        if (currentRunning == null) {
            throw new RuntimeException("the list of the current running tasks can not be null");
        }
        
        final CopyOnWriteArrayList<DownloadProcessInfo> listDownloadProcess = new CopyOnWriteArrayList<DownloadProcessInfo>();
        
        List<RunningAppProcessInfo> apps=new ArrayList<RunningAppProcessInfo>();
        
        for (RunningAppProcessInfo app : currentRunning) {
              //应用的流量大于0才加入列表
              if(TrafficStats.getUidRxBytes(app.uid) > 0){
                  apps.add(app);
              }
        }

        Thread thread = new Thread(new DownloadScanTask(this, apps, listDownloadProcess, context, scan, downloadApps),
                "download_check_thread");
        thread.start();
        
        // The returned list is filled by the task thread; getDownloadingList ignores it.
        return listDownloadProcess;
    }


	/**
	 * 开始下载扫描任务
	 * 
	 * @param context
	 * @param scan
	 * @param currentRunning
	 */
	public   void getDownloadingList(Context context, OnDownloadScan scan , List<RunningAppProcessInfo> currentRunning) {
        // A call while a scan is marked running returns at once without calling the listener.
        if (isWatching) {
            // already running;
            return;
        }

        isWatching = true;

        ArrayList<String> downloads = new ArrayList<String>();
        try {
            
            startWatch(scan, context, downloads, currentRunning);

        } catch (Exception e) {
            e.printStackTrace();
            // When starting fails, isWatching is cleared so a later call may retry, and an empty
            // result is published, flagged finished and sent to the listener.
            isWatching = false;

            synchronized (mlistPkgNames) {
                mlistPkgNames.clear();
            }
            
            synchronized (mLock)
            {
                mbFinish = true;
                mLock.notifyAll();
            }
            
            if (scan != null)
                scan.onScanComplete(downloads);
        }
    }

    public   List<String> getDownloadingPkgNames() {
        synchronized (mlistPkgNames) {
            return new ArrayList<String>(mlistPkgNames);
        }
    }

    public   void setWatchingTime(long watchtime) {
        mWatchTime = watchtime;

    }

    public static class DownloadProcessInfo  implements Comparable<DownloadProcessInfo> {
        public int uid;
        public String processName;
        public long rxBytes;
        public long txBytes;
        public long peakRxBytes;
        public long peakTxBytes;
        public long startRxBytes;
        public long startTxBytes;
        public String[] packageNames ;
        public long lastRxBytes ;//上一次流量
        public long previousRxBytes;//落地保存的流量
        public long currentRxBytes ;//此次流量
        public long previousTxBytes ;
        
        @Override
        public int compareTo(DownloadProcessInfo another) {
            // Traffic is bytes received plus sent since the start counters; a process that moved
            // more sorts first, and any other case compares as 0.
            long self = this.rxBytes - this.startRxBytes + this.txBytes - this.startTxBytes;
            long other = another.rxBytes - another.startRxBytes + another.txBytes
                    - another.startTxBytes;

            return self > other ? -1 : 0;
        }

        @Override
        public boolean equals(Object o) {
            // Two entries are equal when their uid matches, whatever their other fields hold.
            return o instanceof DownloadProcessInfo && this.uid == ((DownloadProcessInfo)o).uid;
        }

    }

    public void waitComplete(long outTime) {
    	try{
	        synchronized (mLock) {
	            
	             // Waits up to outTime ms only if the scan has not finished; outTime 0 waits
	             // without limit, and an interrupt just returns after printing the trace.
	             if(!mbFinish){
	                 mLock.wait(outTime);    
	            }
	        }
    	}catch (InterruptedException e) {
    	    e.printStackTrace();
        }
    }
}
