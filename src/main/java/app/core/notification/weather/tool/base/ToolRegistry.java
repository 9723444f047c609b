package app.core.notification.weather.tool.base;

import notification.tool.HomePageTool;
import notification.tool.SplashTool;

/**
 * Makes the notification's tools from their ids: 20 opens the app, 21 opens its home page.
 */
public class ToolRegistry {

    public static Tool create(int toolId) {
        switch (toolId) {
            case 20:
                return new SplashTool();
            case 21:
                return new HomePageTool();
            default:
                return null;
        }
    }
}
