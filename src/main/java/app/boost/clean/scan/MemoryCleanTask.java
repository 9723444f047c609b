package app.boost.clean.scan;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.boost.clean.CleanConfig;
import app.boost.clean.cache.DataCache;
import app.boost.clean.engine.CleanTask;
import boost.clean.BoostCleanPrefs;
import clean.background.ProcessInfo;

/**
 * Stops the ticked processes of a boost result: each killable, selected one is stopped in the
 * background (onResult with its name), then the scan's cached result drops it, and the freed
 * memory (onResult with the total, a Long) and the clean time are kept. When the result is marked
 * checked every process in it counts as selected.
 */
public class MemoryCleanTask extends CleanTask<CleanResult> {
    public long cleanedSize = 0;

    public MemoryCleanTask(Context context, CleanResult result) {
        super(context, result);
    }

    @Override
    public int getTaskType() {
        return CleanConfig.defaultKey;
    }

    @Override
    public void execute(TaskListener listener) {
        listener.onStart();
        List<ProcessInfo> processes = payload.processes;
        if (processes == null) {
            listener.onError(null);
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        MemoryScanTask scanned = (MemoryScanTask) DataCache.getInstance().getTask(CleanConfig.defaultKey);
        for (ProcessInfo info : new ArrayList<ProcessInfo>(processes)) {
            if (!info.isKillable() || !(payload.checked || info.selected)) {
                continue;
            }
            am.killBackgroundProcesses(info.getProcessName());
            cleanedSize += info.getTotalTime();
            payload.cleanedCount++;
            if (scanned != null) {
                scanned.handle(info.getProcessName());
            }
            listener.onResult(info.getProcessName());
        }
        BoostCleanPrefs.getInstance().setCleanSize(cleanedSize);
        BoostCleanPrefs.getInstance().setCleanTime(System.currentTimeMillis());
        CleanTimes.onCleanFinished(scanned);
        listener.onResult(cleanedSize);
    }
}
