package permission.onekey;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.FixPermissionTool;

public class FixPermissionHandler extends Handler {

    private final FixPermissionTool tool;

    public FixPermissionHandler(FixPermissionTool tool, Looper looper) {
        super(looper);
        this.tool = tool;
    }

    @Override
    public void handleMessage(Message msg) {
        // The timer message triggers a permission check only while the tool is monitoring. Other
        // messages are ignored.
        if (msg.what == FixPermissionTool.HANDLER_MESSAGE_TIMER && this.tool.mIsMonitoring) {
            this.tool.checkPermission();
        }
    }

}
