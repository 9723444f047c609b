/*
 * Checks leftover files of one browser, as described by a BrowserSpecialTaskBean. needsAttention
 * resolves each bean path under the external storage root, lists that directory's direct entries
 * (through SuffixFilter when the bean supplies suffixes) and records a count and each absolute
 * path. runCheck deletes the recorded files; if deleteFound reports success, it clears that state
 * and notifies the callback. The icon, title and subtitle come from the bean, and the subtitle
 * shows the count.
 */
package e.p.z.f.impl;

import android.content.Context;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;

import com.special.privacysecurity.R;
import com.special.privacysecurity.task.bean.BrowserSpecialTaskBean;

import privacy.scan.RiskDisplayInfoHelper;
import e.p.z.f.contract.Priority;
import e.p.z.f.contract.ProgressCallback;
import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.SecurityTask;
import e.p.z.f.contract.TaskType;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BrowserSpecialTask implements SecurityTask {

    public BrowserSpecialTaskBean bean;
    public FilenameFilter filter;
    public int count = 0;
    public List<String> foundPaths;
    public Priority priority = Priority.NONE;

    public BrowserSpecialTask(BrowserSpecialTaskBean taskBean) {
        bean = taskBean;
        foundPaths = new LinkedList<>();
        // A filter is built only for a non-empty suffix list; without one, every entry of the
        // scanned directories counts.
        List list = taskBean.getFilters();
        if (list != null && list.size() > 0) {
            filter = new SuffixFilter(this, list);
        }
    }

    /**
     * 返回该浏览器对应的编码
     */
    public byte browserCode() {
        // Returns 0 when no bean is set or the package is not listed; the first listed package
        // gives a different code depending on whether a suffix filter was built.
        BrowserSpecialTaskBean bean = this.bean;
        if (bean == null) {
            return 0;
        }
        switch (bean.getAppPkgName()) {
            case "com.UCMobile":
                if (filter != null) {
                    return 42;
                }
                return 41;
            case "com.qihoo.browser":
                return 43;
            case "com.baidu.searchbox":
                return 44;
            case "com.browser2345":
                return 45;
            case "com.quark.browser":
                return 46;
            default:
                return 0;
        }
    }

    /**
     * Unlisted packages fall back to the generic browser icon; pkg must not be null, because a
     * switch on a String dereferences it.
     */
    public final int iconForPackage(String pkg) {
        int icon = R.drawable.task_clip_browser;
        switch (pkg) {
            case "com.UCMobile":
                icon = R.drawable.task_clip_browser_uc;
                if (filter != null) {
                    icon = R.drawable.task_clip_browser_uc;
                }
                break;
            case "com.qihoo.browser":
                icon = R.drawable.task_clip_browser_360;
                break;
            case "com.baidu.searchbox":
                icon = R.drawable.task_clip_browser_baidu;
                break;
            case "com.browser2345":
                icon = R.drawable.task_clip_browser_2345;
                break;
            case "com.quark.browser":
                icon = R.drawable.task_clip_browser_quark;
                break;
        }
        return icon;
    }

    // SecurityTask

    @Override
    public boolean needsAttention(Context context) {
        count = 0;
        List list = bean.getFilePaths();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String fileName = (String) iterator.next();
                scanPath(fileName);
            }
        }
        if (count > 0) {
            priority = Priority.MIDDLE;
        }
        return count > 0;
    }

    /**
     * Paths are relative to external storage, so "a/b" becomes "<root>/a/b"; empty or null paths
     * are skipped, and a missing path adds nothing.
     */
    public final void scanPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/").append(path).toString());
        if (file.exists()) {
            File ary[];
            if (filter != null) {
                // listFiles returns null when the path is not a readable directory, and
                // collectFiles treats that as no entries; nested entries are not counted.
                ary = file.listFiles(filter);
            } else {
                ary = file.listFiles();
            }
            collectFiles(ary);
        }
    }

    /**
     * Each entry adds one to count and its absolute path to foundPaths, so three files give a
     * count of 3.
     */
    public final void collectFiles(File[] ary) {
        if (ary != null) {
            for (File file : ary) {
                count++;
                foundPaths.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public void runCheck(Context context, ProgressCallback callback) {
        // State is cleared and the callback is notified only when deleteFound returns true; the
        // callback must then be non-null, since it is not checked.
        boolean callResult = deleteFound();
        if (callResult) {
            count = 0;
            foundPaths.clear();
            priority = Priority.NONE;
            callback.onTaskProgress(this, 0);
        }
    }

    @Override
    public int getIcon() {
        return iconForPackage(bean.getAppPkgName());
    }

    @Override
    public String getTitle() {
        return bean.getTitle();
    }

    @Override
    public SpannableString getSubTitle() {
        // The template is formatted with count, and the position of "%d" in it is passed along.
        // For example, "Found %d files" with count 12 gives "Found 12 files" and position 6, where
        // the number starts.
        return RiskDisplayInfoHelper.highlightRange(String.format(bean.getSubTitle(), count), count, bean.getSubTitle().indexOf("%d"));
    }

    @Override
    public RiskLevel getRiskLevel() {
        return RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK;
    }

    @Override
    public TaskType getTaskType() {
        return TaskType.BROWSER_SPECIAL;
    }

    @Override
    public int getCount() {
        // Returns the raw count, which runCheck resets to 0 after a successful deletion.
        return count;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean canSkip() {
        return false;
    }

    /**
     * The result is that of delete on the last recorded path that still existed, or false if none
     * existed.
     */
    public final boolean deleteFound() {
        boolean result = false;
        if (foundPaths != null) {
            for (String path : foundPaths) {
                File file = new File(path);
                if (file.exists()) {
                    result = file.delete();
                }
            }
        }
        return result;
    }
}
