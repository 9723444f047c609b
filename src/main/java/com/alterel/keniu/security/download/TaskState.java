package com.alterel.keniu.security.download;

import com.alterel.keniu.security.update.UpdateTask;

/**
 * An update task whose download is written without counting (PlainFileWriter).
 */
public abstract class TaskState extends UpdateTask {

    public TaskState(int type) {
        super(type);
    }
}
