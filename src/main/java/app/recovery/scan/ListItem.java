package app.recovery.scan;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 列表项基类
 * 提供排序与测量高度的基础能力
 */
public abstract class ListItem implements Comparable<ListItem> {
    public int sortKey; // 排序权重，数值越小越靠前
    public int spanSize; // 在网格布局中占据的列数

    /**
     * 根据 sortKey 进行列表项之间的比较
     */
    @Override
    public int compareTo(@NonNull ListItem o) {
        // A lower sortKey sorts first. Items with equal keys compare as 0, so items of the same
        // type tie.
        return sortKey - o.sortKey;
    }

    /**
     * 返回条目的高度（像素），默认返回 0
     * @param context 上下文引用
     * @return 高度（像素）
     */
    public int measureHeight(Context context) {
        return 0;
    }
}
