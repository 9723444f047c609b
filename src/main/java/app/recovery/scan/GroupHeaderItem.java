/*
 * Full-width group title row with sortKey 4 that records which data group it heads, its title and
 * a flag for whether the group's photos are shown.
 */
package app.recovery.scan;

/**
 * 分组标题数据项
 * 用于列表中展示分组标题
 */
public class GroupHeaderItem extends FileBackedItem {
    public int groupIndex; // 当前分组索引，用于关联对应的数据分组
    public boolean collapsible = true; // 为 true 时展示分组内的照片
    public String title = ""; // 分组标题文本

    public GroupHeaderItem() {
        this.sortKey = 4;
        this.spanSize = 4; // 占满整行
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public String getTitle() {
        return this.title;
    }
}
