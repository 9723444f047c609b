/*
 * Click handler for the tool with id 20: it runs the base handling, sends a basic click report
 * tagged with its own id, then opens the splash route without extras.
 */
package notification.tool;

import com.alibaba.android.arouter.launcher.ARouter;

import app.core.notification.weather.report.ClickReport;
import app.core.notification.weather.tool.base.BaseTool;

public class SplashTool extends BaseTool {

    @Override
    public void onClick() {
        super.onClick();
        ClickReport.basic((byte) 99,
                (byte) 99,
                getToolId())
                .report();
        ARouter.getInstance().build("/splash/SplashActivity").navigation();
    }
    @Override
    public int getToolId() {
        return 20;
    }


}
