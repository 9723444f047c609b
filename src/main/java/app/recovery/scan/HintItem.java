/*
 * Full-width row with sortKey 9 holding a hint text.
 */
package app.recovery.scan;

/**
 * 扫描提示数据项
 * 包含一个提示文本
 */
public class HintItem extends ListItem {
    public String text = "";

    public HintItem() {
        this.sortKey = 9;
        this.spanSize = 4;
    }
}
