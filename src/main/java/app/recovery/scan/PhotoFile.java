/*
 * List entry wrapping one recovered photo File plus display flags, one grid column wide with
 * sortKey 5. Equality compares absolute paths, and two photos order by modification time, while
 * comparison with other list items falls back to the base sortKey order.
 */
package app.recovery.scan;

import android.content.Context;

import androidx.annotation.NonNull;

import app.screen.DensityUtil;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * 照片文件
 *
 * 表示列表中的一个照片文件
 */
public class PhotoFile extends FileBackedItem implements Serializable {
    public boolean loaded;
    public boolean deleted;
    public boolean checked;
    public boolean flagged;
    public boolean selected;
    public String dateText = "";
    public File file;

    public PhotoFile(File file) {
        // 照片文件占据一个单位宽度
        this.sortKey = 5;
        this.spanSize = 1;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String describeModifiedTime() {
        try {
            // Any exception here is printed and yields an empty string.
            return "最后修改时间为：" + new Date(file.lastModified()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getFilePath() {
        return file == null ? "" : file.getAbsolutePath();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof PhotoFile) {
            return ((PhotoFile) obj).file.getAbsolutePath().equals(file.getAbsolutePath());
        }
        return false;
    }

    /**
     * 获取文件名
     *
     * @return 文件名（不含路径）
     */
    public String getFileName() {
        return file != null ? file.getName() : "";
    }

    /**
     * 照片之间按修改时间升序比较，其余情况按 sortKey 比较
     */
    @Override
    public int compareTo(@NonNull ListItem other) {
        // If either file is null, or other is not a PhotoFile, the base sortKey comparison is
        // used.
        if ((other instanceof PhotoFile) && file != null && ((PhotoFile) other).file != null) {
            // The long difference is reduced to -1, 0 or 1, as casting it to int could overflow:
            // times 5000 and 3000 give 2000, so 1, and the older photo sorts first.
            long result = file.lastModified() - ((PhotoFile) other).file.lastModified();
            return result == 0 ? 0 : (result > 0 ? 1 : -1);
        }
        return super.compareTo(other);
    }

    @Override
    public int measureHeight(Context context) {
        return DensityUtil.dpToPx(context, 11.0F);
    }
}
