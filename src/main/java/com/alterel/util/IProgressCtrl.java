package com.alterel.util;

/** Asked by long scans whether to stop. */
public interface IProgressCtrl {
    boolean isStop();
}
