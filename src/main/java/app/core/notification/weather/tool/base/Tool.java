package app.core.notification.weather.tool.base;

/**
 * A button of the permanent weather notification: its id travels in the button's intent, and the
 * tool with that id handles the tap.
 */
public interface Tool {

    int getToolId();

    void onClick();
}
