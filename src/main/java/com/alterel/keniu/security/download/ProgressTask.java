package com.alterel.keniu.security.download;

import com.alterel.keniu.security.update.UpdateTask;

/**
 * An update task that counts the bytes done for its progress (ProgressFileWriter).
 */
public abstract class ProgressTask extends UpdateTask {

    public static class Progress {
        public long bytesDone;
    }

    public final Progress progress = new Progress();

    public ProgressTask(int type) {
        super(type);
    }

    public static Progress getProgress(ProgressTask task) {
        return task.progress;
    }
}
