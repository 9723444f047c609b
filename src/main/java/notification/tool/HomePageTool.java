package notification.tool;

import app.core.notification.weather.report.ClickReport;
import app.core.notification.weather.tool.base.BaseTool;

public class HomePageTool extends BaseTool {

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
        e.a.a.a.d.a_2.b()
                .a("/splash/SplashActivity")
                .withInt("mHomePageType", 2)
                .navigation();

    }

    @Override
    public int getToolId() {
        return 21;
    }
}
