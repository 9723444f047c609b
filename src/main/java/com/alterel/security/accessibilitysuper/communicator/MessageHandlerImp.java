package com.alterel.security.accessibilitysuper.communicator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * One side of the UI / accessibility-service messaging: mHandler takes this side's own messages,
 * the peer handler the other side's. Without a peer, messages go to mHandler.
 */
public class MessageHandlerImp {
    public Handler mHandler = null;
    public Handler mPeerHandler = null;

    public void setPeerHandler(Handler peer) {
        mPeerHandler = peer;
    }

    private Handler target() {
        return mPeerHandler != null ? mPeerHandler : mHandler;
    }

    public void dispatchMessage(int what, Bundle data) {
        Message msg = Message.obtain(target(), what);
        msg.setData(data);
        msg.sendToTarget();
    }

    public void dispatchMessage(int what, int arg1) {
        Message.obtain(target(), what, arg1, 0).sendToTarget();
    }
}
