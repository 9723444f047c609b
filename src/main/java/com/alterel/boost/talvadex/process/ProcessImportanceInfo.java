package com.alterel.boost.talvadex.process;

import android.content.ComponentName;

/** Why the system keeps a process: its importance and the component or process it serves. */
public class ProcessImportanceInfo {
    public int mnImportance;
    public int mnImportanceReasonCode;
    public ComponentName mImportanceReasonComponent;
    public String mstrImportanceReasonProcName;
}
