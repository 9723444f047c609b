package com.alterel.keniu.security.download.server;

/**
 * What a server download reports.
 */
public class ServerListener {

    /** A download's end: type 3; event -1000 when the file is complete, -1011 when it failed. */
    public static final int TYPE_END = 3;
    public static final int EVENT_DONE = -1000;
    public static final int EVENT_FAILED = -1011;

    public interface Callback {
        void onEvent(int nType, int nEvent, int nState, Object obj);
    }
}
