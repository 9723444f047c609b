/*
 * On each timer tick it posts an empty HANDLER_MESSAGE_TIMER message to the tool's handler, so the
 * follow-up work runs on that handler's thread instead of the timer thread.
 */
package permission.onekey;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.FixPermissionTool;

import java.util.TimerTask;

public class FixMonitorTimerTask extends TimerTask {

    private final FixPermissionTool tool;

    public FixMonitorTimerTask(FixPermissionTool tool) {
        this.tool = tool;
    }

    @Override
    public void run() {
        this.tool.mHandler.sendEmptyMessage(FixPermissionTool.HANDLER_MESSAGE_TIMER);
    }

}
