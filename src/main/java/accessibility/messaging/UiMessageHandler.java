/*
 * Passes permission-fix progress from messages to the owner's controller and callback. arg1
 * carries a permission type, which is looked up as an item before the switch. Start and fixed
 * events for single permissions are dropped once the owner is finished, while timeout and finished
 * events go through whenever a callback is set. Any exception is printed and swallowed, so a bad
 * message never reaches the looper.
 */
package accessibility.messaging;

import android.os.Handler;
import android.os.Message;

import com.alterel.security.accessibilitysuper.client.AccessibilityFixItem;
import com.alterel.security.accessibilitysuper.communicator.UiMessageHandlerImp;

public class UiMessageHandler extends Handler {
    public final UiMessageHandlerImp owner;

    public UiMessageHandler(UiMessageHandlerImp owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            int type = msg.arg1;
            // The lookup runs for every message, including the ROM-info and timeout messages that
            // do not use the item.
            AccessibilityFixItem item = owner.mController.getItemByType(type);
            switch (msg.what) {
                case UiMessageHandlerImp.UI_MSG_REPORT_ROM_INFO:
                    // obj must be a String here; any other type throws ClassCastException, which
                    // the catch below swallows.
                    String romCfgValue = (String) msg.obj;
                    owner.mController.setRomCfgValue(romCfgValue);
                    break;
                case UiMessageHandlerImp.UI_MSG_SINGLE_PERM_FIXED:
                    if (owner.mCallback != null && !owner.mIsFinished) {
                        owner.mCallback.onSinglePermissionFixed(item, type);
                    }
                    break;
                case UiMessageHandlerImp.UI_MSG_SINGLE_PERM_START:
                    if (owner.mCallback != null && !owner.mIsFinished) {
                        owner.mCallback.onSinglePermissionFixStart(item, type);
                    }
                    break;
                case UiMessageHandlerImp.UI_MSG_FIX_TIMEOUT:
                    if (owner.mCallback != null) {
                        owner.mCallback.onFixTimeout();
                    }
                    break;
                case UiMessageHandlerImp.UI_MSG_FIX_FINISHED:
                    if (owner.mCallback != null) {
                        owner.mCallback.onFixFinished();
                    }
                    break;
            }
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
