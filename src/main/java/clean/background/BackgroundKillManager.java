/*
 * Keeps a singleton watch list of packages reported through onProcessEvent. While the time window
 * opened by the latest event is still running, one background thread repeatedly kills the listed
 * packages through ActivityManager. Each event, under the shared lock, resets the window start and
 * round counter, records the package, starts the worker if none exists and notifies it. The worker
 * runs kill rounds under the same lock and waits on it between rounds, which releases the lock so
 * new events can get in. When the window lapses or the switch is off, the worker exits and clears
 * both lists.
 */
package clean.background;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.special.base.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import config.bridge.PrefsProxy;

/**
 * 收到进程事件后记录该进程并重置时间窗口（默认三分钟，可配置）。
 * 窗口内工作线程循环杀掉监视列表中的进程，两轮之间依次等待7秒、27秒，之后每次57秒；
 * 窗口结束后清空监视列表。
 */
public class BackgroundKillManager {
    /**
     * One watched package. lastSeen is the window start of the latest event for it, and enabled is
     * the ProcessInfo.canKillWithoutRoot result from its first event.
     */
    private class KillCandidate {
        public String packageName;
        public long lastSeen;
        public boolean enabled = true;

        public KillCandidate(String packageName, long lastSeen, boolean enabled) {
            this.packageName = packageName;
            this.lastSeen = lastSeen;
            this.enabled = enabled;
        }
    }

    private class KillerThread extends Thread {
        public Object lock = null;

        public KillerThread(Object lock) {
            this.lock = lock;
        }

        @Override
        public void run() {
            try {
                // This is checked once per round, outside the lock, so an expired window is only
                // noticed after the current wait ends.
                while (shouldRunKill()) {
                    synchronized (lock) {
                        //time out for kill all processes
                        killExpiredCandidates();
                        // Cleared after the round. A round that starts right after a fresh event
                        // kills nothing, because killExpiredCandidates skips while this is true,
                        // so killing begins one wait later.
                        inProgress = false;
                        pauseBetweenRounds();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                synchronized (lock) {
                    if (shouldRunKill()) {
                        // An event reopened the window after the loop ended; keep serving it.
                        setWorker(new KillerThread(lock));
                        worker.start();
                    } else {
                        setWorker(null);
                        getRemovalIndexes().clear();
                        getCandidates().clear();
                    }
                }
            }
        }

        /**
         * Waiting on the lock releases it so onProcessEvent can enter, and its notify ends the
         * wait early. The counter is incremented first, so after a reset the waits run 7 s, then
         * 27 s, then 57 s for every later round.
         */
        public final void pauseBetweenRounds() {
            incrementRoundCounter();
            try {
                int waitTime = 57000; //millisecond
                if (getRoundCounter() == 1) {
                    waitTime = 7000;
                } else if (getRoundCounter() == 2) {
                    waitTime = 27000;
                }
                lock.wait(waitTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static BackgroundKillManager INSTANCE = new BackgroundKillManager();
    public List<KillCandidate> candidates = new ArrayList<KillCandidate>();
    public Object lock = new Object();
    /**
     * Set by each event and cleared when the worker finishes its next round; while true,
     * killExpiredCandidates kills nothing.
     */
    public Boolean inProgress = false;
    public long windowStart = 0;
    public int roundCounter = 0;
    public List<Integer> removalIndexes = new ArrayList<Integer>();

    /**
     * Static and shared; null means no worker is running, which startKillWorker checks before
     * starting one.
     */
    public static KillerThread worker = null;

    public boolean enabled = true;

    public BackgroundKillManager() {
        // Read once, here. The singleton is created when the class loads, so PrefsProxy's store
        // must already be set by then, and later changes to the switch are not seen.
        this.enabled  = PrefsProxy.getInstance().getBoolean("switch", "key_background_killing_switch", true);
    }

    public static BackgroundKillManager getInstance() {
        return INSTANCE;
    }

    /**
     * Must be called while holding lock, as onProcessEvent does, because lock.notify() otherwise
     * throws IllegalMonitorStateException. The notify wakes a waiting worker, so a new round
     * starts at once with the reset counter.
     */
    public final void startKillWorker(ProcessInfo process) {
        inProgress = true;
        this.resetWindow();
        if (worker == null) {
            worker = new KillerThread(lock);
            worker.start();
            getInstance().getCandidates().size();
        }
        recordCandidate(process.getProcessName(), process.canKillWithoutRoot());
        lock.notify();
    }


    public final void resetWindow() {
        this.windowStart = System.currentTimeMillis();
        this.roundCounter = 0;
    }

    public Boolean shouldRunKill() {
        if(!this.enabled){
            return false;
        }
        // The minute setting is a long, so the product is computed as a long; with the default of
        // 3 the window lasts 180000 ms after the last event.
        return System.currentTimeMillis() - this.windowStart < getKillIntervalMinutes() * 1000 * 60;
    }

    public final long getKillIntervalMinutes() {
        return PrefsProxy.getInstance().getLong("switch", "key_background_killing_time", 3);
    }

    public void onProcessEvent(ProcessInfo pf) {
        if(!this.enabled){
            return;
        }
        synchronized (lock) {
            startKillWorker(pf);
        }
    }

    public final void killExpiredCandidates() {
        String tmpPackageStore = null;
        // A candidate with lastSeen above zero is killed if enabled; one with lastSeen of zero or
        // less is only queued for removal.
        for (int index = 0; !inProgress && index < candidates.size(); index++) {
            if (candidates.size() > index) {
                tmpPackageStore = candidates.get(index).packageName;
            }
            if (candidates.get(index).lastSeen > 0) {
                if (candidates.get(index).enabled) {
                    killProcess(tmpPackageStore);
                }
            } else {
                this.removalIndexes.add(index);
            }
        }
        // Indexes are removed from last to first, so each removal does not shift the ones still
        // pending. The int type makes this List.remove by index rather than by object.
        for (int index = this.removalIndexes.size() - 1; index >= 0; index--) {
            final int candidateIndex = this.removalIndexes.get(index);
            this.candidates.remove(candidateIndex);
        }
        this.removalIndexes.clear();
    }

    @SuppressLint("WrongConstant")
    public final void killProcess(final String procname) {
        try {
            // A failure is logged and the remaining candidates are still processed.
            ActivityManager mAm = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            mAm.restartPackage(procname);
        } catch (Exception e) {
            e.printStackTrace();
            logError("exception of " + procname);
        }
    }

    public static void logError(String errorLog) {
        Log.e("CleanBackGround", errorLog);
    }

    /**
     * A package already listed only has lastSeen refreshed, and its enabled flag keeps the value
     * from its first event. For example, a repeated event for a package first seen as not killable
     * leaves it skipped.
     */
    public final void recordCandidate(String packageName, boolean killable) {
        Boolean found = false;

        for (KillCandidate c : candidates) {
            if (c.packageName.equals(packageName)) {
                found = true;
                c.lastSeen = windowStart;
                break;
            }
        }
        if (!found) {
            candidates.add(new KillCandidate(packageName, windowStart, killable));
        }
    }

    private int getRoundCounter() {
        return roundCounter;
    }

    private KillerThread setWorker(KillerThread thread) {
        return worker = thread;
    }

    private int incrementRoundCounter() {
        return ++roundCounter;
    }


    private List getRemovalIndexes() {
        return removalIndexes;
    }

    private List getCandidates() {
        return candidates;
    }
}
