/*
 * Full-width row with sortKey 7 holding an error message text.
 */
package app.recovery.scan;

/**
 * 扫描错误提示项
 * 显示扫描过程中出现的错误或行为状态说明
 */
public class ErrorItem extends ListItem {
    public String text = ""; // 要显示的错误文本

    public ErrorItem() {
        this.sortKey = 7;
        this.spanSize = 4;
    }
}
