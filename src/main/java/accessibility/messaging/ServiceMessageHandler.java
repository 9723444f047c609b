/*
 * Service-side handler that turns the start message into a call that starts the auto-click
 * accessibility service. It uses the director singleton obtained for the service's context.
 */
package accessibility.messaging;

import android.os.Handler;
import android.os.Message;

import com.alterel.security.accessibilitysuper.AccessibilityDirectorInstance;
import com.alterel.security.accessibilitysuper.communicator.SrvMessageHandlerImp;
import com.alterel.security.accessibilitysuper.modle.AccessibilityInternalSetting;

public class ServiceMessageHandler extends Handler {
    public final SrvMessageHandlerImp service;

    public ServiceMessageHandler(SrvMessageHandlerImp service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // SRV_MSG_START_SERVICE carries an AccessibilityInternalSetting under "action_start_internal_setting" and
        // starts the auto-click service with it; every code then reaches the base handler.
        if (msg.what == SrvMessageHandlerImp.SRV_MSG_START_SERVICE) {
            String key = "action_start_internal_setting";
            // getParcelable returns null when the key is absent, and that null is passed on as the
            // setting.
            AccessibilityInternalSetting setting = msg.getData().getParcelable(key);
            AccessibilityDirectorInstance api = AccessibilityDirectorInstance.getInstance(service.mContext);
            api.startAutoClickAccessibilityService(service.mContext, setting);
        }
        super.handleMessage(msg);
    }
}
