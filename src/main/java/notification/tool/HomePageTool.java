/*
 * Click handler for the tool with id 21: after the base handling, it sends a click report carrying
 * the stored content string, then routes to the splash activity with mHomePageType set to 2.
 */
package notification.tool;

import com.alibaba.android.arouter.launcher.ARouter;

import app.core.notification.weather.report.ClickReport;
import app.core.notification.weather.tool.base.BaseTool;

public class HomePageTool extends BaseTool {

    /**
     * Stays empty until setContent runs, and is sent as the content of the click report.
     */
    public String content = "";


    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onClick() {
        super.onClick();
        ClickReport.withContent((byte) 99,
                (byte) 99,
                20,
                content)
                .report();
        ARouter.getInstance()
                .build("/splash/SplashActivity")
                .withInt("mHomePageType", 2)
                .navigation();

    }

    @Override
    public int getToolId() {
        return 21;
    }
}
