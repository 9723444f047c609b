package com.alterel.boost.talvadex.process;

/** One filter's note on a process ("Accout", "UnuesdSvc", "AdviceKeep", "DependUid", ...). */
public class ProcessAdvInfo {
    public String description;
    public int status;

    public ProcessAdvInfo() {
    }

    public ProcessAdvInfo(String description, int status) {
        this.description = description;
        this.status = status;
    }
}
