/*
 * Full-width row with sortKey 8 holding loading text.
 */
package app.recovery.scan;

/**
 * 加载中显示条
 */
public class LoadingItem extends ListItem {
    public String text = "";

    public LoadingItem() {
        this.sortKey = 8;
        this.spanSize = 4;
    }
}
