/*
 * Checks whether the clipboard holds content. needsAttention stores a clip count and a found flag,
 * with priority MIDDLE when found, and runCheck clears the clipboard. On the first scan flagged by
 * ClipboardSettings, the task reports one item without reading the clipboard and turns the flag
 * off, so later scans ask ClipboardHelper.
 */
package e.p.z.f.impl;

import android.content.Context;
import android.text.SpannableString;

import com.special.privacysecurity.R;

import privacy.prefs.ClipboardSettings;
import privacy.scan.RiskDisplayInfoHelper;
import e.p.z.f.contract.Priority;
import e.p.z.f.contract.ProgressCallback;
import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.SecurityTask;
import e.p.z.f.contract.TaskType;
import app.privacy.clipboard.ClipboardHelper;

public class ClipboardTask implements SecurityTask {

    public boolean found = false;
    public Priority priority = Priority.NONE;
    public int count;

    @Override
    public boolean needsAttention(Context context) {
        // With a null context, count and found keep their previous values, so the priority follows
        // the last real result.
        if (context != null) {
            ClipboardSettings settings = ClipboardSettings.getInstance();
            if (!settings.isClipboardFirst()) {
                count = ClipboardHelper.getClipCount(context);
                found = count > 0;
            } else {
                count = 1;// Mock
                found = true;
                ClipboardSettings.getInstance().setClipboardFirst(false);
            }
        }
        if (found) {
            priority = Priority.MIDDLE;
        } else {
            priority = Priority.NONE;
        }
        return found;
    }

    @Override
    public void runCheck(Context context, ProgressCallback callback) {
        if (context != null) {
            // If clearClipboard returns true, found is cleared and getCount returns 0. The
            // callback is called even with a null context, and it must not be null.
            found = !ClipboardHelper.clearClipboard(context);
        }
        callback.onTaskProgress(this, 0);
    }

    @Override
    public int getIcon() {
        return R.drawable.task_clip_board;
    }

    @Override
    public String getTitle() {
        return RiskDisplayInfoHelper.getString(R.string.privacy_security_task_clip_board_title);
    }

    @Override
    public SpannableString getSubTitle() {
        return RiskDisplayInfoHelper.toSpannable(R.string.privacy_security_task_clip_board_sub_title);
    }

    @Override
    public RiskLevel getRiskLevel() {
        return RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK;
    }

    @Override
    public TaskType getTaskType() {
        return TaskType.CLIPBOARD;
    }

    @Override
    public int getCount() {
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
