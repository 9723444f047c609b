package com.alterel.func.processext;

import app.system.memory.ProcessOomScore;

/**
 * The out-of-memory adjustment of a process, as /proc/&lt;pid&gt;/oom_adj holds it (0 when
 * unreadable).
 */
public class ProcessOOMInfo {
    public static int GetProcessOOM(int pid) {
        return ProcessOomScore.readOomAdj(pid);
    }
}
