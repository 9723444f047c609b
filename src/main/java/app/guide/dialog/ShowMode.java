package app.guide.dialog;

/**
 * 窗口展示模式
 */
public enum ShowMode {
    /**
     * 系统对话框模式
     */
    DIALOG,
    /**
     * Activity模式
     */
    ACTIVITY,
    /**
     * 窗口模式
     */
    WINDOW
}
