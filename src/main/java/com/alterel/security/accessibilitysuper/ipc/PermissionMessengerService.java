package com.alterel.security.accessibilitysuper.ipc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.alterel.security.accessibilitysuper.client.AccessibilityClient;
import com.alterel.security.accessibilitysuper.dangerouspermissions.DangerousPermissionOpenActivity;
import com.alterel.security.accessibilitysuper.dangerouspermissions.utils.DangerousData;

import permission.messaging.ReplyCallbackWhat4113;
import permission.messaging.ReplyCallbackWhat4115;

/**
 * Takes permission requests from other processes by Messenger. 4112 opens the one-key screen
 * for the types in "permission_types" (with "scene", "need_auto", "need_ui"), 4114 asks for
 * the runtime permissions in "permissions"; the result goes back to replyTo as 4113 or 4115
 * with the result in arg1.
 */
public class PermissionMessengerService extends Service {
    public static final int MSG_OPEN_PERMISSIONS = 4112;
    public static final int MSG_REQUEST_RUNTIME = 4114;

    public static class MessageHandler extends Handler {
        private final Context mContext;
        private Message mLastMessage;

        public MessageHandler(Context context) {
            super(Looper.getMainLooper());
            mContext = context.getApplicationContext();
        }

        /** The request being answered (its replyTo takes the result). */
        public static Message getLastMessage(MessageHandler handler) {
            return handler.mLastMessage;
        }

        @Override
        public void handleMessage(Message msg) {
            mLastMessage = Message.obtain(msg);
            Bundle data = msg.getData();
            if (msg.what == MSG_OPEN_PERMISSIONS) {
                int[] types = data.getIntArray("permission_types");
                new AccessibilityClient(mContext, types != null ? types : new int[0], data.getInt("scene"),
                        data.getInt("need_auto"), data.getString("entrance"), data.getBundle("texts"),
                        new ReplyCallbackWhat4113(this)).start(data.getInt("need_ui", 1));
            } else if (msg.what == MSG_REQUEST_RUNTIME) {
                DangerousData.setCallback(new ReplyCallbackWhat4115(this));
                Intent intent = new Intent(mContext, DangerousPermissionOpenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(DangerousPermissionOpenActivity.PERMISSION, data.getStringArray("permissions"));
                intent.putExtra(DangerousPermissionOpenActivity.TIP, data.getString("tips"));
                mContext.startActivity(intent);
            }
        }
    }

    private Messenger mMessenger;

    @Override
    public IBinder onBind(Intent intent) {
        if (mMessenger == null) {
            mMessenger = new Messenger(new MessageHandler(this));
        }
        return mMessenger.getBinder();
    }
}
