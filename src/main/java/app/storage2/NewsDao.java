/*
 * Reads and writes cached news items and per-scenario response headers through the
 * content-provider URIs that AlmeLorProvider and AlmeLorScenario build, using the Context from
 * NewsSdk.INSTAMCE. Writes of whole responses are queued on DbBackgroundThread as BulkInsertTask,
 * ReloadTask or SaveTask, which call back into this class; queries, header updates and click or
 * shown marks run on the caller's thread. Items are ordered by an x_seq column: saveWithPositions
 * numbers new items below the stored minimum when loading and above the stored maximum otherwise,
 * and getItemsAfter pages forward by that number.
 */
package app.storage2;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.special.news.model.AlmeLorScenario;
import com.special.news.storage.AlmeLorProvider;

import app.background3.AppUtils;
import app.background3.DbBackgroundThread;
import app.sdk.NewsSdk;
import callback.Sharable;
import news.DebugLog;
import news.cache.BaseCacheState;
import news.config.NewsItem;
import news.config.NewsResponse;
import news.config.NewsResponseHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *    desc   : 存储方法
 * </pre>
 */
public class NewsDao implements Sharable {

    public static volatile NewsDao instance = null;

    /*** 宿主必须在SDK初始化完成后才可以访问当前对象*/
    public NewsDao() {
        // Only runs initUris when no authority is set yet, for example when NewsSdk.init has not
        // been called.
        if (TextUtils.isEmpty(AlmeLorProvider.authority)) {
            AlmeLorProvider.initUris(NewsSdk.INSTAMCE.getContext());
        }
    }

    /**
     * Double-checked lazy creation: the volatile field lets threads skip the lock once an instance
     * exists, and the second null check inside the lock stops two racing threads from both
     * constructing one.
     */
    public static NewsDao getInstance() {
        if (instance == null) {
            synchronized (NewsDao.class) {
                if (null == instance) {
                    instance = new NewsDao();
                }
            }
        }
        return instance;
    }
    public static void deleteScenarioOf(NewsDao dao, AlmeLorScenario scenario){
        dao.deleteScenario(scenario);
    }
    /**
     * 更新头数据
     *
     * @param dao 数据仓库
     * @param header 响应头
     * @return 更新的行数, 失败时为 0
     */
    public static long updateHeaderOf(NewsDao dao,  NewsResponseHeader header){
        // Returns the provider's updated-row count, or -1 when the update throws; BulkInsertTask
        // treats only a negative value as failure.
        return dao.updateHeader(header);
    }

    public static ContentValues[] toContentValuesOf(NewsDao dao, NewsResponse response){
        return dao.toContentValues(response);
    }
    /**
     * 按缓存状态回填序列号后异步写入
     */
    public int saveWithPositions(NewsResponse response, BaseCacheState cacheState) {
        checkContext();
        // An unsuccessful response writes nothing and returns 0, the same value a queued save
        // returns.
        if (!response.getHeader().isSuccess()) {
            return 0;
        }
        if (cacheState.isLoading()) {
            // 前插: 回填序列号,序列号递减
            int position = getMinSeq(response.getScenario());
            int i = response.getItems().size();
            for (NewsItem item : response.getItems()) {
                item.setSeq(position - i);
                i--;
            }
        } else {
            // 后插: 回填序列号,序列号递增
            int position = getMaxSeq(response.getScenario());
            for (NewsItem item : response.getItems()) {
                position++;
                item.setSeq(position);
            }
        }
        // The write is only queued, so the 0 returned here does not mean the rows are stored yet.
        return saveItems(response, cacheState.isLoading());
    }/**
     * 获取头缓存
     *
     * @param scenario   维度
     */
    public NewsResponseHeader queryHeader(AlmeLorScenario scenario) {
        checkContext();
        // Never returns null: a null scenario, a null cursor, no matching row or a query exception
        // all yield this empty header.
        NewsResponseHeader result = new NewsResponseHeader();
        if (scenario == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = NewsSdk.INSTAMCE.getContext().getContentResolver().query(AlmeLorProvider.headerUri, null, "scenario=? ", new String[]{scenario.getHexId()}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    result.fromCursor(cursor);

                    if (DebugLog.enabled) {
                        DebugLog.log(" HEADER QUERY : " + result.toString());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
    public void markClicked(final AlmeLorScenario scenario, List<String> idList) {
        checkContext();
        if (idList == null || idList.isEmpty()) {
            return;
        }
        // Returns without writing when the scenario is null or its getByteAt3() is 3 or 5.
        if (scenario == null || 3 == scenario.getByteAt3()
                || 5 == scenario.getByteAt3()) {
            return;
        }
        try {
            // One provider update per id, each setting x_ctimes to 1. An exception ends the loop,
            // so ids before the failing one stay marked and later ones do not.
            for (String contentId : idList) {
                ContentValues cv = new ContentValues();
                cv.put("x_ctimes", 1);
                NewsSdk.INSTAMCE.getContext().getContentResolver().update(scenario
                                .buildScenarioUri(AppUtils.getContext()),
                        cv, "contentid=?", new String[]{contentId});
            }
        } catch (Exception e) {
            DebugLog.printStack(e.getStackTrace());
        }
    }

    public void markShown(AlmeLorScenario scenario, List<String> contentIds) {
        checkContext();
        if (contentIds == null || contentIds.isEmpty()) {
            return;
        }
        if (scenario == null || 3 == scenario.getByteAt3()
                || 5 == scenario.getByteAt3()) {
            return;
        }
        try {
            // Same flow as markClicked but sets x_stimes; a failure also leaves only the earlier
            // ids marked.
            for (String contentId : contentIds) {
                ContentValues cv = new ContentValues();
                cv.put("x_stimes", 1);
                NewsSdk.INSTAMCE.getContext().getContentResolver().update(
                        scenario.buildScenarioUri(AppUtils.getContext()),
                        cv, "contentid=?", new String[]{contentId});
            }
        } catch (Exception e) {
            DebugLog.printStack(e.getStackTrace());
        }
    }
    /**
     * 获取 body 为空的前 N 条
     */
    public List<NewsItem> getTopItems(AlmeLorScenario scenario, int topN) {
        // Builds SQLite's "offset,count" limit: topN 5 gives "0,5", the first five rows with an
        // empty body in ascending x_seq.
        String limit = "0," + topN;
        return queryItems(scenario, null, "body=?", new String[]{""}, null, null,
                "x_seq ASC", limit);
    }

    /**
     * 获取置顶项
     */
    public List<NewsItem> getStickyItems(AlmeLorScenario scenario ) {
        return queryItems(scenario, null,
                "stick=?", new String[]{"1"},
                null, null, "x_seq ASC", null);
    }
    /**
     * 根据 contentId 获取新闻项
     */
    public List<NewsItem> getItemsByContentId(AlmeLorScenario scenario, String contentId) {
        return queryItems(scenario, null, "contentid=?", new String[]{contentId}, null, null, null, null);
    }
    /**
     * 异步更新新闻详情
     */
    @WorkerThread
    public void saveItemsAsync(NewsResponse reqData) {
        // The update runs later on DbBackgroundThread through ReloadTask, so its -1 failure code
        // is not seen by this caller.
        DbBackgroundThread.post(new ReloadTask(this, reqData));
    }
    /**
     * 更新新闻详情字段
     * @return 0 成功, -1 失败
     */
    public int updateItemDetails(NewsResponse reqData) {
        checkContext();
        // A response whose header reports failure returns 0 untouched, the same code as a
        // successful update.
        if (!reqData.getHeader().isSuccess()) {
            return 0;
        }
        int code = 0;
        try {
            for (NewsItem item : reqData.getItems()) {

                ContentValues values = new ContentValues();
                // body, likecount and dislikecount are always written, even when empty.
                values.put("body", item.getBody());
                //补充点赞数
                values.put("likecount", item.getLikeCount());
                //补充踩数
                values.put("dislikecount", item.getDislikeCount());
                //补充headimage
                if (!TextUtils.isEmpty(item.getHeadImage())) {
                    values.put("headimage", item.getHeadImage());
                }
                //新增来源
                if (!TextUtils.isEmpty(item.getOriginalUrl())) {
                    values.put("originalurl", item.getOriginalUrl());
                }

                //新增url
                if (!TextUtils.isEmpty(item.getUrl())) {
                    values.put("url", item.getUrl());
                }

                //更新图片
                if (!TextUtils.isEmpty(item.getBodyImages())) {
                    values.put("bodyimages", item.getBodyImages());
                }

                //更新cpid
                if (!TextUtils.isEmpty(item.getCpid())) {
                    values.put("cpid", item.getCpid());
                }

                //x_seq不需要更新
                NewsSdk.INSTAMCE.getContext().getContentResolver().update(reqData.getScenario().buildScenarioUri(AppUtils
                        .getContext()), values, "contentid=?", new String[]{item.getContentId()});
            }

        } catch (Exception ex) {
            // An exception stops at the failing item; rows updated before it keep their new
            // values.
            code = -1;
            ex.printStackTrace();
        }
        return code;
    }
    public void saveAll(NewsResponse response, String uuid) {
        checkContext();
        if (!response.getHeader().isSuccess()) {
            return;
        }
        if (response.getItems() == null || response.getItems().isEmpty()) {
            return;
        }

        // Every child row gets the header's last update time as its anchor text.
        String anchor = String.valueOf(response.getHeader().getLastUpdateTime());
        long changed = updateHeader(response.getHeader());
        if (DebugLog.enabled) {
            DebugLog.trace("+ HEADER : " + changed);
        }
        // 头更新失败
        if (changed < 0) {
            return;
        }
        // step 1 : 先删除,根据父 id 删除
        deleteByParent(response.getScenario(), uuid);
        // step 2 :
        saveItemsWithHeader(response, uuid, anchor);
    }
    /**
     * 插入子项
     */
    public void saveItemsWithHeader(NewsResponse response, String uuid, String anchor) {
        // Changes the caller's NewsItem objects in place, tagging each with the parent id and
        // anchor before they are converted.
        for (NewsItem item : response.getItems()) {
            item.setParentCid(uuid);
            item.setAnchor(anchor);
        }
        ContentValues[] cvArray = toContentValues(response);
        if (cvArray != null && cvArray.length > 0) {
            try {
                NewsSdk.INSTAMCE.getContext().getContentResolver().bulkInsert(response.getScenario().buildAlbumUri(AppUtils.getContext()), cvArray);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void saveItemsAsyncFor(NewsResponse failedRequest, String contentId) {
        // SaveTask later calls saveAll with contentId as the parent id, so the response items
        // become that item's children.
        DbBackgroundThread.post(new SaveTask(this, failedRequest, contentId));
    }

    public List<NewsItem> getItemsAfter(AlmeLorScenario scenario, int anchorSeq, int size) {
        DebugLog.log("START---> " + anchorSeq);
        // The int is concatenated straight into the selection: anchorSeq 12 with size 10 gives
        // "x_seq>12" and limit "10". A negative size means no limit.
        return queryItems(scenario, null, "x_seq>" + anchorSeq, null, null, null, "x_seq ASC", size >= 0 ? String.valueOf(size) : null);
    }
    /**
     * 查询缓存的新闻项
     */
    public List<NewsItem> queryItems(AlmeLorScenario scenario, String[] columns, String selection,
                                     String[] selectionArgs,
                                     String groupBy, String having, String orderBy, String limit) {
        // Always returns a list, never null. A missing Context, a null cursor or any read error is
        // caught below, leaving the list empty or partly filled.
        List<NewsItem> cachedItems = new ArrayList<>();
        Cursor cursor = null;

        try {
            //获取读取器
            cursor = queryCursor(scenario, selection, selectionArgs, groupBy, having, orderBy, limit);

            // The loop relies on isAfterLast, so an empty cursor adds nothing.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                //加载
                NewsItem item = new NewsItem();
                item.fromCursor(cursor);
                cachedItems.add(item);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cachedItems;
    }
    public final Cursor queryCursor(AlmeLorScenario scenario, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy, String limit){

        checkContext();

        // Grouping, having, ordering and limit are packed into the URI by the scenario, while the
        // selection travels as resolver query arguments.
        final Uri u = scenario.buildQueryUri(
                AppUtils.getContext(),
                /* group by 必須需配合having ,having必須配合group by */
                groupBy, having, orderBy /* sort order */, limit);

        // The caller owns the returned cursor and must close it; it may be null.
        Cursor cursor = NewsSdk.INSTAMCE.getContext().getContentResolver()
                .query(u, null /* columns */,
                        selection /* selection */, selectionArgs/* selectionArgs */, null);
        return cursor;
    }
    public final int saveItems(NewsResponse response, boolean prepend) {
        // Returns 0 at once; the header update and insert happen later in BulkInsertTask.
        DbBackgroundThread.post(new BulkInsertTask(this, response, prepend));
        return 0;
    }
    /**
     * 删除父id关联的所有的子项
     */
    public int deleteByParent(AlmeLorScenario scenario, String uuid) {
        // Removes only the album rows whose x_parent_cid equals uuid and returns the provider's
        // deleted count.
        return NewsSdk.INSTAMCE.getContext().getContentResolver()
                .delete(scenario.buildAlbumUri(AppUtils.getContext()), "x_parent_cid=?", new String[]{uuid});
    }



    /**
     * 根据父 contentId 读取所有的子项
     */
    public List<NewsItem> getChildItems(AlmeLorScenario scenario, String contentId) {
        return queryItems(scenario, null, "x_parent_cid=?",
                new String[]{contentId},
                null, null,
                "x_seq ASC", null);
    }
    public void checkContext() {
        // Throws a NullPointerException with a setup hint. Callers that run it inside their own
        // try block, such as queryItems, catch it instead.
        if (NewsSdk.INSTAMCE.getContext() == null) {
            throw new NullPointerException("NewsUISdk Context is null,you must init NewsUISdk");
        }
    }
    /**
     * 删除所有的缓存资源
     */
    public final void deleteScenario(AlmeLorScenario scenario) {
        checkContext();
        try {
            // The null selection removes every row at both URIs: the scenario's own and the one
            // built from its type-4 copy. Exceptions are swallowed, so a failed delete leaves no
            // trace.
            NewsSdk.INSTAMCE.getContext().getContentResolver().delete(scenario.buildScenarioUri(AppUtils.getContext()), null, null);
            NewsSdk.INSTAMCE.getContext().getContentResolver().delete(scenario.copyAsType4().buildScenarioUri(AppUtils.getContext()), null, null);
        } catch (Exception ex) {

        }

    }

    /**
     * API 打平 ，cv 列表转化
     */
    public final ContentValues[] toContentValues(NewsResponse response) {
        // Null for a null or empty list, which both bulk-insert paths test before calling the
        // provider.
        if (response.getItems() == null) {
            return null;
        }
        if (response.getItems().isEmpty()) {
            return null;
        }
        List<NewsItem> newsItemList = response.getItems();
        final int count = newsItemList.size();
        ContentValues[] cvArray = new ContentValues[count];
        for (int i = 0; i < count; i++) {
            cvArray[i] = newsItemList.get(i).toContentValues();
        }
        return cvArray;
    }

    public final long updateHeader(NewsResponseHeader headerData) {
        checkContext();
        long change = 0L;
        try {
            // Updates the row whose scenario column equals the header scenario's hex id; 0 means
            // the provider reported no row updated.
            change = NewsSdk.INSTAMCE.getContext().getContentResolver().update(AlmeLorProvider.headerUri, headerData.toContentValues(),
                    "scenario=? ", new String[]{headerData.getScenario().getHexId()});
        } catch (Exception e) {
            DebugLog.printStack(e.getStackTrace());
            change = -1L;
        }
        return change;
    }
    public final int getMaxSeq(AlmeLorScenario scenario) {
        // Reads every row of the scenario sorted by x_seq descending and keeps the first; it
        // returns 0 when the scenario is empty or the query fails.
        List<NewsItem> newsItemList = queryItems(scenario, null, null,
                null, null, null, "x_seq DESC", null);
        if (newsItemList == null || newsItemList.isEmpty()) {
            return 0;
        }
        return newsItemList.get(0).getSeq();
    }

    public final int getMinSeq(AlmeLorScenario scenario) {
        // Mirror of getMaxSeq in ascending order, also 0 when nothing is read; saveWithPositions
        // numbers prepended items down from this value.
        List<NewsItem> newsItemList = queryItems(scenario, null, null,
                null, null, null, "x_seq ASC", null);
        if (newsItemList == null || newsItemList.isEmpty()) {
            return 0;
        }
        return newsItemList.get(0).getSeq();
    }

}
