/*
 * Full-width blank row with sortKey 3; its pixel height is set by the code that places it.
 */
package app.recovery.scan;

/**
 * 空白填充数据项
 */
public class SpacerItem extends ListItem {
    public int spanIndex = -1;
    public int heightPx = 0;   // 占位高度（像素）
    public int color;   // 背景色，默认透明

    public SpacerItem() {
        this.sortKey = 3;
        this.spanSize = 4;   // 占满整个宽度
    }
}
