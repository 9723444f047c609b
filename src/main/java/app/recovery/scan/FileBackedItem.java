package app.recovery.scan;

/**
 * 分组标题与照片条目的公共基类
 */
public abstract class FileBackedItem extends ListItem {
}
