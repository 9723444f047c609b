/*
 * Runnable that writes one NewsResponse into the content provider on the database background
 * thread, after NewsDao.saveItems queues it. It first updates the stored header. Only if that
 * update does not return -1 does it continue: it wipes the scenario when the header asks for a
 * reset, then bulk-inserts the items at either the "before" or the "after" URI, chosen by prepend.
 * Insert exceptions are printed and swallowed, so the queuing caller never learns whether the
 * write succeeded.
 */
package app.storage2;

import android.content.ContentValues;

import app.background3.AppUtils;
import app.sdk.NewsSdk;
import news.DebugLog;
import news.config.NewsResponse;

public class BulkInsertTask implements Runnable {
    public final NewsDao dao;
    public final NewsResponse header;
    public final boolean prepend;
    public BulkInsertTask(NewsDao dao, NewsResponse header,boolean prepend) {
        this.dao = dao;
        this.header = header;
        this.prepend = prepend;
    }

    @Override
    public void run() {
        // updateHeader returns the row count, or -1 when the update throws, so a count of 0 (no
        // row reported updated) still goes on to insert.
        long changed = NewsDao.updateHeaderOf(this.dao, this.header.getHeader());
        if (DebugLog.enabled) {
            DebugLog.log("+ HEADER : " + changed);
        }
        // 更新头数据 , changed 不小于 0 ,更新头数据成功
        if (changed >= 0) {
            if (this.header.getHeader().isReset()) {
                if (DebugLog.enabled) {
                    DebugLog.log("isNeedReset");
                }
                // Deletes every row of the scenario and of its type-4 copy before inserting, so
                // the new items replace the cached list rather than extend it.
                NewsDao.deleteScenarioOf(this.dao, this.header.getScenario());
            }

            if (prepend) {
                // step 2 : 前插
                ContentValues[] cvArray = NewsDao.toContentValuesOf(this.dao, this.header);
                // toContentValues returns null for a missing or empty item list, so a header-only
                // response inserts nothing.
                if (cvArray != null && cvArray.length > 0) {
                    try {
                        NewsSdk.INSTAMCE.getContext().getContentResolver().bulkInsert(this.header.getScenario().buildBeforeUri(AppUtils.getContext()), cvArray);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                ContentValues[] cvArray = NewsDao.toContentValuesOf(this.dao, this.header);
                if (cvArray != null && cvArray.length > 0) {
                    try {
                        NewsSdk.INSTAMCE.getContext().getContentResolver().bulkInsert(this.header.getScenario().buildAfterUri(AppUtils.getContext()), cvArray);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        if (DebugLog.enabled) {
            DebugLog.log("+ NEWS : " + 0 + " ANCHOR=" + 0 + " " + (prepend  ? "前插" : "后插"));
        }
    }
}
