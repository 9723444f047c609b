package com.alterel.boost.talvadex.process;

import java.util.ArrayList;

/** One running process as the process filters judged it. */
public class ProcessInfo {
    public int pid;
    public int uid;
    public String procName;
    public int oom;
    public int mnProcessState = -1;
    public ProcessImportanceInfo mProcessImportanceInfo;
    /** 0: clean; 1: gray, left unticked; 3: keep, hidden. */
    public int cleanSuggest;
    public int cleanStrategy;
    public int mnFilterMatchType;
    public final ArrayList<String> pkgList = new ArrayList<String>();
    public final ArrayList<ProcessAdvInfo> advanceInfo = new ArrayList<ProcessAdvInfo>();
}
