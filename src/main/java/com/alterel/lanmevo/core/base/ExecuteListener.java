package com.alterel.lanmevo.core.base;

/** Hears each task a pool finishes, with what it threw (null when it ended normally). */
public interface ExecuteListener {

    void onAfterExecute(Runnable task, Throwable thrown);
}
