/*
 * Sends a finished accessibility client result back over the messenger: onFinish builds a message
 * with what 4113 and the result in arg1, then sends it to the replyTo of the handler's last
 * received message. Any exception, including a failed send, is printed and dropped.
 */
package permission.messaging;

import android.os.Message;

import com.alterel.security.accessibilitysuper.client.AccessibilityClient;
import com.alterel.security.accessibilitysuper.ipc.PermissionMessengerService;

public class ReplyCallbackWhat4113 implements AccessibilityClient.IResultCallback {

    private final PermissionMessengerService.MessageHandler service;

    public ReplyCallbackWhat4113(PermissionMessengerService.MessageHandler service) {
        this.service = service;
    }

    @Override
    public void onFinish(int result) {
        try {
            Message reply = Message.obtain();
            reply.what = 4113;
            reply.arg1 = result;
            PermissionMessengerService.MessageHandler.getLastMessage(service).replyTo.send(reply);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
