/*
 * Decodes a marshalled BatteryStatsImpl snapshot into per-uid stats, maps each package to its uid,
 * and reports which packages show GPS sensor time or audio time. initBatterystats fills mUidStats
 * and then mUidPkgMapper under mLockData. The getCurrent methods walk that mapper and read timers
 * through ReflectUtil's cached Method objects. startWatch hands the helper to a
 * BatteryStatsInitTask on a new thread, and waitComplete blocks on mLock until loadResult, or
 * startWatch with no helper, sets mbFinish. loadResult keeps only packages whose time grew against
 * the preMap snapshots, and the list getters and isCurrentUse checks read those lists.
 */
package com.alterel.boost.talvadex.process.batterystats;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BatteryStats;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.android.internal.os.BatteryStatsImpl;
import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import scan.battery.BatteryStatsInitTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatteryStatsHelper {

    public static final int SENSOR_GPS = -10000;         // fake sensor handle for GPS

    /** batterystats data */
    public final SparseArray<Object> mUidStats = new SparseArray<Object>();
    /**
     * mLockData guards mUidStats, mUidPkgMapper, the snapshot maps and the result lists. mLock is
     * a separate monitor that only pairs with mbFinish for waitComplete.
     */
    public final Object mLockData = new Object();

    public PackageManager mPackageManger;

    /** pkg --> uid */
    public final Map<String, Integer> mUidPkgMapper = new HashMap<String, Integer>();

    /** key:pkg name */
    public final Map<String, BatteryResult> preMapGPSResults = new HashMap<String, BatteryResult>();
    /**
     * These are previous snapshots keyed by package name. loadResult compares new useTime values
     * against them, so a package missing here never enters the result lists.
     */
    public final Map<String, BatteryResult> preMapAudioResults = new HashMap<String, BatteryResult>();

    /**
     * Packages whose GPS or audio time increased in the last loadResult. Each list is rebuilt
     * whenever loadResult gets a non-null map for it.
     */
    public final List<String> mListGPSResults = new ArrayList<String>();
    public final List<String> mListAudioResults = new ArrayList<String> ();
    public final Object mLock = new Object();

    /**
     * Set by loadResult, or by startWatch when it has no helper. waitComplete loops until this is
     * true.
     */
    public boolean mbFinish = false;

    /**
     * The PackageManager stays null when context is null, and inflateUidPkgMapper then leaves the
     * mapper empty. ReflectUtil.init runs here so the Method lookups used by the getters are
     * cached before any data is read.
     */
    public BatteryStatsHelper(Context context) {
        if (null != context) {
            mPackageManger = context.getPackageManager();
        }
        ReflectUtil.init();
    }

    /**
     * 当前正在使用audio的app
     */
    public final Map<String, BatteryResult> getCurrentMusicPkgNames() {
        if (mUidPkgMapper == null) {
            return null;
        }

        // Holding mLockData keeps inflateUidPkgMapper from clearing the mapper while it is
        // iterated. The nested getter takes the same lock again, which Java monitors allow because
        // they are reentrant.
        synchronized (mLockData) {
            Map<String, BatteryResult> results = new HashMap<String, BatteryResult>();

            for(Map.Entry<String, Integer> entry : mUidPkgMapper.entrySet()) {
                if(entry == null) {
                    continue;
                }
                BatteryStatsHelper.BatteryResult audio = getPkgAudioTurnedOnTimeMS(entry.getKey());
                // Only packages with positive audio time are returned. An empty map means none
                // were found; null comes only from the guard above.
                if(audio != null && audio.useTime > 0) {
                    results.put(entry.getKey(), audio);
                }
            }
            return results;
        }
    }

    public static class BatteryResult {
        public String pkgName;
        public long useTime;
        /**
         * type stays -1 for audio results. Sensor results carry the sensor key they were read
         * with, such as SENSOR_GPS.
         */
        public int type = -1;
    }

    /**
     * 获取audio使用时间情况
     */
    private BatteryResult getPkgAudioTurnedOnTimeMS(String pkgName) {

        if (mUidPkgMapper == null || mUidStats == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }

        try {
            synchronized (mLockData) {
                Integer uid = mUidPkgMapper.get(pkgName);
                if (uid == null) {
                    return null;
                }
                BatteryStats.Uid uidStats = (BatteryStats.Uid) mUidStats.get(uid);
                if(uidStats == null) {
                    return null;
                }
                // The timer is read at the current elapsed time in microseconds (elapsedRealtime
                // in ms times 1000), and the result is kept without unit conversion. A null
                // result, for instance when the method was not resolved in ReflectUtil, counts as
                // zero.
                Object audioTime = ReflectUtil.invokeMethod(uidStats, ReflectUtil.METHOD_GETAUDIOTURNEDONTIME, SystemClock.elapsedRealtime() * 1000, 0);

                long useTime =  audioTime == null ? 0 : (Long) audioTime;
                if (useTime <= 0) {
                    return null;
                }

                BatteryResult result = new BatteryResult();
                result.pkgName = pkgName;
                result.useTime = useTime;

                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取sensor使用情况
     * @param type GPS or other sensor
     */
    private BatteryResult getSensorOnTimeMS(String pkgName, int type) {
        if (mUidPkgMapper == null || mUidStats == null || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            synchronized (mLockData) {
                Integer uid = mUidPkgMapper.get(pkgName);
                if (uid == null) {
                    return null;
                }
                BatteryStats.Uid uidStats = (BatteryStats.Uid) mUidStats.get(uid);
                if(uidStats == null) {
                    return null;
                }

                // Sensor stats arrive either as a Map or as a SparseArray keyed by sensor handle.
                // Both shapes are handled below with the same timer logic.
                Object sensorStats = ReflectUtil.invokeMethod(uidStats, ReflectUtil.METHOD_GETSENSORSTATS);
                if(sensorStats == null) {
                    return null;
                }

                /**
                 * A dictionary containing the {@link Sensor} objects active during this period.
                 * The key is the sensor's unique handle id.
                 */
                if(sensorStats instanceof Map) {
                    Map<Integer, BatteryStats.Uid.Sensor> sensors = (Map<Integer, BatteryStats.Uid.Sensor>)sensorStats;

                    if(sensors.size() < 1){
                        return null;
                    }

                    // Autoboxing turns type into an Integer key, so the GPS entry is looked up
                    // under SENSOR_GPS.
                    BatteryStats.Uid.Sensor sensor = sensors.get(type);
                    if(sensor != null) {
                        BatteryStats.Timer timer = sensor.getSensorTime();
                        if(timer == null) {
                            return null;
                        }
                        Object totalTime = ReflectUtil.invokeMethod(timer, ReflectUtil.METHOD_GETTOTALTIMELOCKED, SystemClock.elapsedRealtime() * 1000, 0);
                        // Microseconds are divided by 1000, so 2,500,000 becomes 2500 ms. Anything
                        // under 1000 rounds down to 0 and is rejected below.
                        long useTime =  totalTime == null ? 0 : ((Long) totalTime) / 1000;  // 转换成毫秒
                        if (useTime <= 0) {
                            return null;
                        }
                        BatteryResult result = new BatteryResult();
                        result.useTime = useTime;
                        result.pkgName = pkgName;
                        result.type = type;

                        return result;
                    }
                    return null;
                }
                SparseArray<BatteryStats.Uid.Sensor> sensorArray =  (SparseArray<BatteryStats.Uid.Sensor>) sensorStats;
                if(sensorArray == null) {
                    return null;
                }
                if(sensorArray.size() < 1){
                    return null;
                }

                // SparseArray.get returns null when the handle is absent, which falls through to
                // the final null return.
                BatteryStats.Uid.Sensor sensor = sensorArray.get(type);
                if(sensor != null) {
                    BatteryStats.Timer timer = sensor.getSensorTime();
                    if(timer == null) {
                        return null;
                    }
                    Object totalTime = ReflectUtil.invokeMethod(timer, ReflectUtil.METHOD_GETTOTALTIMELOCKED, SystemClock.elapsedRealtime() * 1000, 0);
                    long useTime =  totalTime == null ? 0 : ((Long) totalTime) / 1000;  // 转换成毫秒
                    if (useTime <= 0) {
                        return null;
                    }
                    BatteryResult result = new BatteryResult();
                    result.pkgName = pkgName;
                    result.useTime = useTime;
                    result.type = type;

                    return result;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 填充gps使用
     */
    public Map<String, BatteryResult> getCurrentGPSAppPkgNames() {
        if (mUidPkgMapper == null) {
            return null;
        }
        synchronized (mLockData) {
            Map<String, BatteryResult> results = new HashMap<String, BatteryResult>();
            for(Map.Entry<String, Integer> entry : mUidPkgMapper.entrySet()) {
                if(entry == null) {
                    continue;
                }
                // Every mapped package is checked with the GPS handle, so packages sharing a uid
                // get the same timer value.
                BatteryStatsHelper.BatteryResult sensor = getSensorOnTimeMS(entry.getKey(), SENSOR_GPS);
                if(sensor != null && sensor.useTime > 0) {
                    results.put(entry.getKey(), sensor);
                }
            }
            return results;
        }
    }

    /**
     * 填充元素
     */
    private void inflateUidPkgMapper() {
        if (mUidStats == null || mPackageManger == null) {
            return;
        }

        synchronized (mLockData) {
            if (mUidPkgMapper != null) {
                // Clearing first drops packages whose uid is no longer in mUidStats.
                mUidPkgMapper.clear();
            }

            for (int i = 0, size = mUidStats.size(); i < size; i ++) {
                // uid
                final BatteryStats.Uid uid = (BatteryStats.Uid)mUidStats.valueAt(i);
                if(uid == null) {
                    continue;
                }
                // get pkg names of every uid directly
                String[] pkgArray =  mPackageManger.getPackagesForUid(uid.getUid());

                if (null != pkgArray && pkgArray.length > 0) {
                    for (String strPkgName : pkgArray) {
                        mUidPkgMapper.put(strPkgName, uid.getUid());
                    }
                }
            }
        }
    }

    private void loadBatteryStatsData(byte[] data) {
        if(data == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            // The raw bytes are copied into the parcel and the read position is rewound to 0, so
            // CREATOR parses from the start.
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            BatteryStatsImpl batteryStats = BatteryStatsImpl.CREATOR.createFromParcel(parcel);
            Object spUidStats = ReflectUtil.invokeMethod(batteryStats, ReflectUtil.METHOD_GETUIDSTATS);
            synchronized (mLockData) {
                if (spUidStats == null || !(spUidStats instanceof SparseArray)) {
                    return;
                }
                // Entries are added or replaced by uid without clearing first, so uids from an
                // earlier load stay in mUidStats.
                for (int i = 0; i < ((SparseArray) spUidStats).size(); i ++) {
                    final BatteryStats.Uid uid = (BatteryStats.Uid)((SparseArray) spUidStats).valueAt(i);
                    if (uid != null) {
                        mUidStats.put(uid.getUid(), uid);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The parcel is returned to the pool even when parsing throws.
            parcel.recycle();
        }
    }

    public void initBatterystats(byte[] data) {
        if(data == null) {
            return;
        }
        // 解析源始数据
        loadBatteryStatsData(data);

        if (mUidStats == null) {
            return;
        }

        // Mapping runs after loading because it reads the uids just parsed. An exception here
        // leaves the mapper partly filled or empty, and callers then see fewer packages.
        try {
            // 填充元素，uid-->pkg,形成映射表
            inflateUidPkgMapper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void waitComplete(long timeout) {
        if(ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "battery helper wait");
        }

        try {
            synchronized (mLock) {
                // The deadline is fixed once, so early wakeups only wait for the time left. With
                // timeout 500 and a wakeup after 200 ms, the next wait is 300 ms.
                final long end = SystemClock.elapsedRealtime() + timeout;
                while (!mbFinish) {
                    long left = end - SystemClock.elapsedRealtime();
                    if (timeout > 0 && left <= 0) {
                        break;
                    }
                    // With timeout 0 the wait has no limit, and only the notifyAll in loadResult
                    // ends it.
                    mLock.wait(timeout > 0 ? left : timeout);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if(ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "battery helper wait finish");
        }
    }

    /**
     * Without a helper no task runs, so mbFinish is set directly to keep waitComplete from
     * blocking.
     */
    public void startWatch(IProcessHelper processHelper) {
        if (processHelper == null) {
            mbFinish = true;
            return ;
        }
        new Thread(new BatteryStatsInitTask(this, processHelper)).start();
    }



    /**
     * A null map leaves the matching list untouched; otherwise the list is rebuilt. For example, a
     * previous GPS time of 1000 and a new one of 1500 give sub 500, so the package is listed,
     * while equal times are not.
     */
    public final void loadResult(Map<String, BatteryResult> gpsmap, Map<String, BatteryResult> audiomap) {
        if(gpsmap != null) {
            synchronized (mLockData) {
                mListGPSResults.clear();
                if(preMapGPSResults != null && gpsmap != null) {
                    for (Map.Entry<String, BatteryResult> entry : gpsmap.entrySet()) {
                        for(Map.Entry<String, BatteryResult> entry1 : preMapGPSResults.entrySet()) {
                            if (entry.getKey().equals(entry1.getKey())) {
                                long sub = entry.getValue().useTime - entry1.getValue().useTime;
                                if (sub > 0 ) {
                                    mListGPSResults.add(entry.getKey());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        if(audiomap != null) {
            synchronized (mLockData) {
                mListAudioResults.clear();
                if(preMapAudioResults != null && audiomap != null) {
                    for (Map.Entry<String, BatteryResult> entry : audiomap.entrySet()) {
                        for(Map.Entry<String, BatteryResult> entry1 : preMapAudioResults.entrySet()) {
                            if (entry.getKey().equals(entry1.getKey())) {
                                long sub = entry.getValue().useTime - entry1.getValue().useTime;
                                if (sub > 0 ) {
                                    mListAudioResults.add(entry.getKey());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // mbFinish is set under mLock, the monitor waitComplete waits on, so the notify cannot
        // slip in between its check and its wait.
        synchronized (mLock) {
            mbFinish = true;
            mLock.notifyAll();
        }
    }


    public List<String> getGPSPkgNames() {
        synchronized (mLockData) {
            // Returns a copy so callers can iterate while a later loadResult rebuilds the list.
            return new ArrayList<String>(mListGPSResults);
        }
    }

    public List<String> getAudioPkgNames() {
        synchronized (mLockData) {
            return new ArrayList<String>(mListAudioResults);
        }
    }


    /**
     * A null or empty name returns false without taking the lock.
     */
    public boolean isCurrentUseAudio(String pkgName) {
        boolean isAnswer = false;
        if(!TextUtils.isEmpty(pkgName)) {
            synchronized (mLockData) {
                isAnswer = mListAudioResults.contains(pkgName);
            }
        }
        return isAnswer;
    }

    public boolean isCurrentUseGps(String pkgName) {
        boolean isAnswer = false;
        if(!TextUtils.isEmpty(pkgName)) {
            synchronized (mLockData) {
                isAnswer = mListGPSResults.contains(pkgName);
            }
        }
        return isAnswer;
    }


}
