package com.alterel.security.accessibilitysuper.communicator;

import android.os.Handler;
import android.os.Message;

import com.alterel.security.accessibilitysuper.client.IPermissionFixedHandler;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;

/**
 * UI-side messenger. Only FIX_FINISHED and FIX_TIMEOUT are acted on, and other message codes are
 * ignored.
 */
public class UiMessageHandlerImp extends MessageHandlerImp{
    public static final int UI_MSG_REPORT_ROM_INFO = 1;
    public static final int UI_MSG_SINGLE_PERM_FIXED = 2;
    public static final int UI_MSG_SINGLE_PERM_START = 3;
    public static final int UI_MSG_FIX_FINISHED = 4;
    public static final int UI_MSG_FIX_TIMEOUT = 5;

    public OneKeyPermissionController mController = null;
    public boolean mIsFinished = false;

    public IPermissionFixedHandler mCallback = null;

    public UiMessageHandlerImp(OneKeyPermissionController ctrl){
        mController = ctrl;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == UI_MSG_FIX_FINISHED){
                    if(mCallback != null){
                        // msg.obj must hold a Boolean. A null value throws on unboxing, and
                        // another type throws ClassCastException.
                        boolean isFixed = (boolean)msg.obj;
                        mCallback.onPermissionFixHandleFinished(isFixed);
                    }
                }else if(msg.what == UI_MSG_FIX_TIMEOUT){
                    if(mCallback != null){
                        mCallback.onFixedTimeout();
                    }
                }
            }
        };
    }

    /**
     * Only one callback is held. A new registration replaces the old one, and null stops delivery.
     */
    public void registerCallback(IPermissionFixedHandler callback){
        mCallback = callback;
    }
}
