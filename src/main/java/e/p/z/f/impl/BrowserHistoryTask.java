/*
 * Checks the default browser's history. needsAttention stores the history count from
 * BookmarkHelper and sets priority to MIDDLE when that count is positive; runCheck deletes
 * unbookmarked entries. found gates getCount, so after a successful deletion the count reads 0,
 * while the stored count and the subtitle number stay unchanged.
 */
package e.p.z.f.impl;

import android.content.Context;
import android.text.SpannableString;

import com.special.privacysecurity.R;

import privacy.scan.RiskDisplayInfoHelper;
import e.p.z.f.contract.Priority;
import e.p.z.f.contract.ProgressCallback;
import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.SecurityTask;
import e.p.z.f.contract.TaskType;
import app.privacy.history.BookmarkHelper;

public class BrowserHistoryTask implements SecurityTask {

    public boolean found = false;
    public Priority priority = Priority.NONE;
    public int count = 0;

    @Override
    public boolean needsAttention(Context context) {
        count = BookmarkHelper.getHistoryCount();
        found = count > 0;
        if (found) {
            priority = Priority.MIDDLE;
        } else {
            priority = Priority.NONE;
        }
        return found;
    }

    @Override
    public void runCheck(Context context, ProgressCallback callback) {
        // If deleteUnbookmarked returns true, found is cleared; if it returns false, the risk
        // stays marked. Progress is reported as 0, and only when a callback is given.
        found = !BookmarkHelper.deleteUnbookmarked();
        if (callback != null)
            callback.onTaskProgress(this, 0);
    }

    @Override
    public int getIcon() {
        return R.drawable.task_clip_browser;
    }

    @Override
    public String getTitle() {
        return RiskDisplayInfoHelper.getString(R.string.privacy_security_task_browser_history_title);
    }

    @Override
    public SpannableString getSubTitle() {
        return RiskDisplayInfoHelper.formatColored(R.string.privacy_security_task_browser_history_sub_title, count);
    }

    @Override
    public RiskLevel getRiskLevel() {
        return RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK;
    }

    @Override
    public TaskType getTaskType() {
        return TaskType.DEFAULT_BROWSER_HISTORY;
    }

    @Override
    public int getCount() {
        // For example, a count of 5 with found false after cleanup yields 0.
        return found ? count : 0;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean canSkip() {
        return false;
    }
}
