package com.alterel.security.accessibilitysuper.communicator;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alterel.security.accessibilitysuper.modle.AccessibilityInternalSetting;

/**
 * Service-side messenger. It sends start, fix-state and list-refresh messages, and records the fix
 * state from incoming SRV_MSG_STATE messages.
 */
public class SrvMessageHandlerImp extends MessageHandlerImp{

    public static final int SRV_MSG_START_SERVICE = 1;
    public static final int SRV_MSG_STATE = 2;
    public static final int SRV_MSG_REFRESH_MODLIST = 3;

    public static final String KEY_START_INTERNAL_SETTING = "action_start_internal_setting";
    public static final String KEY_START_PERMISSION_LIST = "action_start_permission_list";

    public static SrvMessageHandlerImp instance = null;
    public Context mContext = null;
    public  boolean isDuringOpenPermisson = false;

    public SrvMessageHandlerImp(Context ctx){
        mContext = ctx;
        // The no-argument Handler binds to the creating thread's Looper. The first instance must
        // be built on a thread that has one.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case SRV_MSG_STATE:
                        // remembers whether a permission fix is currently running
                        isDuringOpenPermisson = msg.arg1 == 1;
                        break;
                }
            }
        };
    }

    /**
     * The context from the first call is kept. Later ctx arguments are ignored.
     */
    public static synchronized SrvMessageHandlerImp getInstance(Context ctx){
        if(instance == null){
            instance = new SrvMessageHandlerImp(ctx);
        }
        return instance;
    }

    public void notifyAccessibilityBgServiceStart(AccessibilityInternalSetting config){
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_START_INTERNAL_SETTING, config);
        dispatchMessage(SRV_MSG_START_SERVICE, bundle);
    }

    public void notifyAccessibilityEventState(boolean bBegin){
        // The state travels in arg1 as 1 for begin and 0 for end, which handleMessage compares
        // against 1.
        dispatchMessage(SRV_MSG_STATE, (bBegin ? 1 : 0));
    }

    public void notifyAccessibilityRefreshMouldList(){
        dispatchMessage(SRV_MSG_REFRESH_MODLIST, 0);
    }
}
