/*
 * Turns news items and list rows into ReportEvent entries on a ScenarioRequest and sends them.
 * Sending happens either directly on the caller's thread or by posting a Runnable task to
 * ReportThread. Every request carries an upack parameter, taken either from the caller or from the
 * header NewsDao stores for a scenario, and a data array filled with one addArray call per event.
 * The short public entry points mostly forward to a card-item, bulk-item, indexed or single-item
 * uploader. List pairs are split so that the second list is posted after a delay.
 */
package app.news.report;

import app.background3.AppUtils;
import app.report.event.ReferInfo;
import app.report.event.ReportEvent;
import app.news.request.DefaultRequest;
import app.news.request.JsonConvertible;
import app.news.request.ScenarioRequest;
import app.storage2.NewsDao;
import com.special.news.model.AlmeLorScenario;
import news.common.ReportThread;
import news.config.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class NewsReporter {
    /**
     * The raw-list wrappers below pass straight through. The card-item uploaders iterate as
     * NewsListItem, so any other element type fails with ClassCastException at the loop.
     */
    public static void reportItems(AlmeLorScenario almeLorScenario, List list) {
        // Sends createExposure events through sendWithScenarioDeferred, with upack taken from this
        // scenario's header.
        reportCardItems(almeLorScenario, list);
    }

    public static void reportItemsPlain(AlmeLorScenario almeLorScenario, List list) {
        // Same rows as reportItems, but sent as createArticleView events through sendWithScenario.
        reportCardItemsDefault(almeLorScenario, list);
    }

    public static void reportItemsPacked(AlmeLorScenario almeLorScenario, List list, String packname, String packkey) {
        // packname becomes upack and packkey becomes the refer content. This list must hold
        // NewsItem, not NewsListItem.
        uploadItemsAlt(almeLorScenario, list, packname, packkey);
    }

    public static void reportItemsKeyed(AlmeLorScenario scenario, List list, String content, String packname) {
        // Deferred exposure path, with refer info built from content and a caller-supplied upack.
        reportCardItemsByLabelAlt(scenario, list, content, packname);
    }

    public static void reportItemsWithLabel(AlmeLorScenario almeLorScenario, List list, String packkey) {
        reportCardItemsWithLabel(almeLorScenario, list, packkey);
    }

    public static void reportItemsPackedBy(AlmeLorScenario almeLorScenario, List list, String content, String packname) {
        // Like reportItemsKeyed, but sends createArticleView events through sendWithScenario.
        reportCardItemsByLabel(almeLorScenario, list, content, packname);
    }

    public static void reportItemsByLabel(AlmeLorScenario almeLorScenario, List list, String label) {
        reportCardItemsKeyed(almeLorScenario, list, label);
    }

    public static void reportSingleItem(int index, String packname, ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario almeLorScenario) {
        // Sends a createArticleComplete event immediately on the calling thread.
        uploadIndexedItem(index, packname, referInfo, newsItem, almeLorScenario);
    }

    public static void reportNamedItem(String packname, int index, ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario almeLorScenario) {
        // Sends a createArticleDwell event immediately. Note the argument order: packname comes
        // first here, while reportSingleItem takes index first.
        uploadNamedItem(packname, index, referInfo, newsItem, almeLorScenario);
    }

    public static final void reportCardItems(AlmeLorScenario almeLorScenario, List<NewsListItem> list) {
        // Refer info is null, and upack is looked up from this scenario's header at call time.
        uploadCardItemsDeferred(almeLorScenario, list, null, NewsDao.getInstance().queryHeader(almeLorScenario).getUpack());
    }

    public static final void reportCardItemsByLabelAlt(AlmeLorScenario almeLorScenario, List<NewsListItem> list, String content, String packname) {
        uploadCardItemsDeferred(almeLorScenario, list, ReferInfo.forContent(content), packname);
    }

    public static final void reportCardItemsByLabel(AlmeLorScenario almeLorScenario, List<NewsListItem> list, String content, String packname) {
        uploadCardItems(almeLorScenario, list, ReferInfo.forContent(content), packname);
    }

    public static final void reportCardItemsWithLabel(AlmeLorScenario almeLorScenario, List<NewsListItem> list, String content) {
        // The upack is looked up for AlmeLorScenario.ofLevel of byte 1, not for almeLorScenario
        // itself. Each event still carries its item's own scenario.
        uploadCardItemsDeferred(almeLorScenario, list, ReferInfo.forContent(content), NewsDao.getInstance().queryHeader(AlmeLorScenario.ofLevel(almeLorScenario.getByteAt1())).getUpack());
    }

    public static final void reportCardItemsKeyed(AlmeLorScenario almeLorScenario, List<NewsListItem> list, String content) {
        // Uses the same upack lookup as reportCardItemsWithLabel, but goes through
        // uploadCardItems, so events are createArticleView and are sent with sendWithScenario.
        uploadCardItems(almeLorScenario, list, ReferInfo.forContent(content), NewsDao.getInstance().queryHeader(AlmeLorScenario.ofLevel(almeLorScenario.getByteAt1())).getUpack());
    }

    public static final void reportCardItemsDefault(AlmeLorScenario almeLorScenario, List<NewsListItem> list) {
        NewsDao instance = NewsDao.getInstance();
        uploadCardItems(almeLorScenario, list, null, instance.queryHeader(almeLorScenario).getUpack());
    }

    public static void uploadItems(AlmeLorScenario almeLorScenario, List<NewsItem> list, String pack, String content) {
        // A null or empty list creates no request and sends nothing.
        if (list != null && !list.isEmpty()) {
            ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
            scenarioRequest.addParam("upack", pack);
            // One ReferInfo built from content is shared by every event in the request.
            ReferInfo referInfo = ReferInfo.forContent(content);
            for (NewsItem item : list) {
                // Each event gets the scenario returned by AlmeLorScenario.ofLevel5 for byte 1 of
                // the given scenario, not the given scenario itself.
                scenarioRequest.addArray("data", new JsonConvertible[]{ReportEvent.createExposure(referInfo, item, AlmeLorScenario.ofLevel5(almeLorScenario.getByteAt1()))});
            }
            scenarioRequest.send(AppUtils.getContext());
        }
    }

    /**
     * Same as uploadItems, except each item becomes a createArticleView event instead of an
     * exposure.
     */
    public static void uploadItemsAlt(AlmeLorScenario almeLorScenario, List<NewsItem> list, String pack, String content) {
        if (list != null && !list.isEmpty()) {
            ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
            scenarioRequest.addParam("upack", pack);
            ReferInfo referInfo = ReferInfo.forContent(content);
            for (NewsItem item : list) {
                scenarioRequest.addArray("data", new JsonConvertible[]{ReportEvent.createArticleView(referInfo, item, AlmeLorScenario.ofLevel5(almeLorScenario.getByteAt1()))});
            }
            scenarioRequest.send(AppUtils.getContext());
        }
    }

    public static void reportOne(final NewsItem item, AlmeLorScenario almeLorScenario, final String packname, final String label) {
        // The task runs later on ReportThread, carrying packname, item and label.
        ReportThread.post(new UploadPackTask(packname, item, label));
    }

    public static void reportOneDefault(NewsItem item, AlmeLorScenario almeLorScenario, String packname) {
        reportOne(item, almeLorScenario, packname, null);
    }

    /**
     * Builds one createExposure event per row, in list order, from the row's own item and
     * scenario. Each item's content id is collected in the same order. The outer scenario and the
     * ids go to sendWithScenarioDeferred. There is no null or empty check: an empty list still
     * reaches sendWithScenarioDeferred with no events and an empty id list, and a null list throws
     * NullPointerException at the loop.
     */
    public static final void uploadCardItemsDeferred(AlmeLorScenario almeLorScenario, List<NewsListItem> list, ReferInfo referInfo, String packname) {
        ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
        scenarioRequest.addParam("upack", packname);
        List<String> ids = new ArrayList<>();

        for (NewsListItem newsListItem : list) {
            JsonConvertible event = ReportEvent.createExposure(referInfo, newsListItem.getNewsItem(), newsListItem.getScenario());
            scenarioRequest.addArray("data", new JsonConvertible[]{event});
            ids.add(newsListItem.getNewsItem().getContentId());
        }
        scenarioRequest.sendWithScenarioDeferred(AppUtils.getContext(), almeLorScenario, ids);
    }

    /**
     * Mirrors uploadCardItemsDeferred but uses createArticleView events and sendWithScenario; the
     * same empty-list and null-list behaviour applies.
     */
    public static final void uploadCardItems(AlmeLorScenario almeLorScenario, List<NewsListItem> list, ReferInfo referInfo, String packname) {
        ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
        scenarioRequest.addParam("upack", packname);
        List<String> ids = new ArrayList<>();

        for (NewsListItem newsListItem : list) {
            JsonConvertible event = ReportEvent.createArticleView(referInfo, newsListItem.getNewsItem(), newsListItem.getScenario());
            scenarioRequest.addArray("data", new JsonConvertible[]{event});
            ids.add(newsListItem.getNewsItem().getContentId());
        }
        scenarioRequest.sendWithScenario(AppUtils.getContext(), almeLorScenario, ids);
    }

    public static void uploadSingleByKey(String packname, NewsItem newsItem) {
        ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
        scenarioRequest.addParam("upack", packname);
        // Uses no refer info, and the default scenario rather than a caller-supplied one.
        scenarioRequest.addArray("data", new JsonConvertible[]{ReportEvent.createArticleView(null, newsItem, AlmeLorScenario.defaultScenario())});
        scenarioRequest.send(AppUtils.getContext());
    }

    public static void reportOneTriple(final NewsItem item, AlmeLorScenario almeLorScenario, final String packname, final String packkey, final String label) {
        ReportThread.post(new TaggedUploadTask(packname, packkey, item, almeLorScenario, label));
    }

    public static void reportOneSimple(final NewsItem item, final AlmeLorScenario almeLorScenario, final String packname) {
        ReportThread.post(new ScenarioUploadTask(almeLorScenario, item, packname));
    }

    public static void reportOneWithKeyAndPack(NewsItem item, AlmeLorScenario almeLorScenario, String packname, String packkey) {
        // Fills label with null before posting.
        reportOneTriple(item, almeLorScenario, packname, packkey, null);
    }

    public static void reportViewDefault(NewsItem item, AlmeLorScenario almeLorScenario) {
        reportOneSimple(item, almeLorScenario, null);
    }

    public static final void reportOneByIndex(final NewsItem item, final int index, final String packname) {
        // Posts a ContentLoadTask; unlike most entry points here, no scenario is passed to it.
        ReportThread.post(new ContentLoadTask(packname, index, item));
    }

    public static void uploadIndexedItem(int index, String packname, ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario almeLorScenario) {
        ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
        scenarioRequest.addParam("upack", packname);
        // The index goes out as its decimal string, so 12 becomes "12". referInfo may be null, as
        // reportPositionDefault passes it.
        JsonConvertible event = ReportEvent.createArticleComplete(String.valueOf(index), referInfo, newsItem, almeLorScenario);
        scenarioRequest.addArray("data", new JsonConvertible[]{event});
        scenarioRequest.send(AppUtils.getContext());
    }

    public static void uploadNamedItem(String packname, int index, ReferInfo referInfo, NewsItem newsItem, AlmeLorScenario almeLorScenario) {
        ScenarioRequest scenarioRequest = new ScenarioRequest(DefaultRequest.getInstance());
        scenarioRequest.addParam("upack", packname);
        // Same request shape as uploadIndexedItem, but with a createArticleDwell event.
        JsonConvertible event = ReportEvent.createArticleDwell(String.valueOf(index), referInfo, newsItem, almeLorScenario);
        scenarioRequest.addArray("data", new JsonConvertible[]{event});
        scenarioRequest.send(AppUtils.getContext());
    }

    public static void reportOneByLabel(final NewsItem item, final AlmeLorScenario scenario, final int index, final String label) {
        ReportThread.post(new ScenarioLoadTask(scenario, label, index, item));
    }

    public static void reportOneWithKey(final NewsItem item, AlmeLorScenario almeLorScenario, final String packname, final String label) {
        ReportThread.post(new UploadTask(packname, almeLorScenario, item, label));
    }

    public static void reportOneWithKeyDefault(NewsItem item, AlmeLorScenario almeLorScenario, String packname) {
        reportOneWithKey(item, almeLorScenario, packname, null);
    }

    public static final void reportPosition(final AlmeLorScenario scenario, final NewsItem newsItem, final int index) {
        ReportThread.post(new NewsItemUploadTask(scenario, newsItem, index));
    }

    public static final void reportPositionDefault(AlmeLorScenario almeLorScenario, NewsItem newsItem, int index) {
        // Runs on the calling thread, unlike reportPosition, which posts a NewsItemUploadTask.
        // upack comes from the scenario's header.
        uploadIndexedItem(index, NewsDao.getInstance().queryHeader(almeLorScenario).getUpack(), null, newsItem, almeLorScenario);
    }

    public static final void reportIndexedItem(final NewsItem item, final AlmeLorScenario scenario, final int index) {
        // The task looks up upack when it runs and reports a dwell event with null refer info.
        ReportThread.post(new IndexedItemReportTask(scenario, index, item));
    }

    public static final void reportOneByPack(NewsItem item, AlmeLorScenario almeLorScenario, int index, String content, String packname) {
        // Sends a dwell event with the ofLevel5 scenario from byte 1 and a caller-supplied upack,
        // on the calling thread.
        uploadNamedItem(packname, index, ReferInfo.forContent(content), item, AlmeLorScenario.ofLevel5(almeLorScenario.getByteAt1()));
    }

    public static void reportOneIndexedPack(AlmeLorScenario scenario, NewsItem newsItem, int index, String content, String packKey) {
        // The createArticleComplete counterpart of reportOneByPack.
        uploadIndexedItem(index, packKey, ReferInfo.forContent(content), newsItem, AlmeLorScenario.ofLevel5(scenario.getByteAt1()));
    }

    public static void reportOneIndexedLabel(AlmeLorScenario almeLorScenario, NewsItem newsItem, int index, String label) {
        ReportThread.post(new ScenarioIndexTask(almeLorScenario, label, index, newsItem));
    }

    public static final void reportView(final AlmeLorScenario scenario, final NewsItem item) {
        ReportThread.post(new ItemReportTask(scenario, item));
    }

    public static void reportOneWithPack(final NewsItem item, final AlmeLorScenario scenario, final String packname, final String label) {
        ReportThread.post(new LockedUploadTask(packname, scenario, item, label));
    }

    public static void reportViewsPair(AlmeLorScenario almeLorScenario, List<NewsItem> list, List<NewsItem> list2, String packName, String label) {
        // Note the argument order: list2 becomes the task's extraItems, which are sent as article
        // views after list's exposures.
        ReportThread.post(new BatchReportTask(almeLorScenario, list, packName, label, list2));
    }

    public static void reportOneLists(NewsItem item, AlmeLorScenario almeLorScenario, List<String> list, List<String> list2) {
        ReportThread.post(new ListUploadTask(almeLorScenario, item, list, list2));
    }

    public static void reportStrings(AlmeLorScenario almeLorScenario, String first, String second, String third) {
        ReportThread.post(new SummaryUploadTask(almeLorScenario, first, second, third));
    }

    public static void reportOneByName(final NewsItem item, AlmeLorScenario almeLorScenario, final String packname) {
        ReportThread.post(new ScenarioPartUploadTask(almeLorScenario, item, packname));
    }

    public static final void reportOneIndexed(NewsItem newsItem, int index, String packname) {
        // Uses the default scenario and null refer info, and sends on the calling thread.
        uploadIndexedItem(index, packname, null, newsItem, AlmeLorScenario.defaultScenario());
    }

    // The second list is posted 300 ms after the first one.
    public static final void reportListsTagged(AlmeLorScenario almeLorScenario, List<NewsListItem> list, List<NewsListItem> list2, String content) {
        // Each list is skipped when null or empty, so posting one list never depends on the other.
        if (list != null && !list.isEmpty()) {
            ReportThread.post(new ListTagTask(almeLorScenario, list, content));
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new ListCommitTagTask(almeLorScenario, list2, content), 300L);
        }
    }

    public static final void reportLists(AlmeLorScenario almeLorScenario, List<NewsListItem> list, List<NewsListItem> list2, String packName, String packKey) {
        if (list != null && !list.isEmpty()) {
            // Same split as reportListsTagged, with packName and packKey carried to both tasks.
            ReportThread.post(new ListTagPairTask(almeLorScenario, list, packName, packKey));
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new ListCommitPairTask(almeLorScenario, list2, packName, packKey), 300L);
        }
    }

    public static final void reportListDefault(AlmeLorScenario almeLorScenario, List<NewsListItem> list, List<NewsListItem> list2) {
        if (list != null && !list.isEmpty()) {
            // Same split again, with no refer content or pack values.
            ReportThread.post(new ListDispatchTask(almeLorScenario, list));
        }
        if (list2 != null && !list2.isEmpty()) {
            ReportThread.postDelayed(new ListCommitTask(almeLorScenario, list2), 300L);
        }
    }
}
