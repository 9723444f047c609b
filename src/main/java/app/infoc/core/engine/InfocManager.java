package app.infoc.core.engine;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.cm.base.infoc.base.MyJobService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.infoc.InfocSdk;
import app.infoc.core.data.ReportItem;
import app.infoc.core.util.InfocLog;
import app.infoc.model.ReportPolicy;
import app.infoc.model.ReportState;
import infoc.sdk.core.impl.report.IInfocService;

/**
 * The stats engine. Reports are queued on one background thread; each goes out as a JSON line
 * (table, type and fields, the common ones included) POSTed to the stats server, whose address
 * StatsReporter hands over as the session id. A report that cannot go out now (uploads off, no
 * allowed network, the server unreachable, or the state SAVE_ONLY) is kept in a cache file and
 * sent again when the network comes back, the app goes to the background, or the periodic job
 * runs. A process that is not the host hands its reports to the host's InfocService.
 */
public class InfocManager {

    private static final InfocManager instance = new InfocManager();
    private static final int JOB_ID = 0x1f0c;

    public volatile ReportState reportState = ReportState.OPEN;
    public boolean debugMode;
    public boolean multiProcess;
    public boolean isHost = true;
    public volatile Context context;
    public Handler handler;
    public volatile String sessionId;
    public final Dispatcher dispatcher = new Dispatcher();
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            postCache();
        }
    };

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "infoc");
        t.setDaemon(true);
        return t;
    });

    public static InfocManager getInstance() {
        return instance;
    }

    /** Queues reports for the engine's thread. */
    public class Dispatcher {
        public void enqueue(final ReportItem item) {
            executor.execute(() -> dispatch(item));
        }
    }

    void dispatch(ReportItem item) {
        String line;
        try {
            line = item.toJson(PublicData.getInstance().commonValues);
        } catch (Exception e) {
            InfocLog.printException(e);
            return;
        }
        IInfocService host = multiProcess && !isHost ? ContentResolverHelper.service : null;
        if (host != null) {
            try {
                if (reportState == ReportState.SAVE_ONLY) {
                    host.cacheData(line);
                } else {
                    host.reportData(line);
                }
                return;
            } catch (Exception e) {
                InfocLog.printException(e);
            }
        }
        if (reportState == ReportState.SAVE_ONLY) {
            cacheData(line);
        } else {
            reportData(line);
        }
    }

    public void setSessionId(String id) {
        sessionId = id;
        InfocSdk.sessionId = id;
    }

    public void setReportState(ReportState state) {
        reportState = state;
    }

    private String serverUrl() {
        String url = sessionId != null ? sessionId : InfocSdk.sessionId;
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) ? url : null;
    }

    private boolean networkAllowed() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        return InfocSdk.reportPolicy != ReportPolicy.ONLY_WIFI || info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Sends one report now, or caches it when it cannot go out. */
    public void reportData(String line) {
        String url = serverUrl();
        if (!InfocSdk.uploadEnabled || url == null || !networkAllowed() || !post(url, line)) {
            cacheData(line);
        }
    }

    private boolean post(String url, String line) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(line.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            InfocLog.debug("post " + code + ": " + line);
            return code >= 200 && code < 300;
        } catch (IOException e) {
            InfocLog.debug("post failed: " + e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private File cacheFile() {
        File dir = new File(context.getFilesDir(), "infoc");
        dir.mkdirs();
        return new File(dir, "cache.txt");
    }

    /** Keeps a report to send later. */
    public synchronized void cacheData(String line) {
        if (context == null) {
            return;
        }
        try (Writer w = new FileWriter(cacheFile(), true)) {
            w.write(line.replace('\n', ' '));
            w.write('\n');
        } catch (IOException e) {
            InfocLog.printException(e);
        }
    }

    private synchronized List<String> takeCache() {
        List<String> lines = new ArrayList<>();
        if (context == null) {
            return lines;
        }
        File f = cacheFile();
        if (f.exists()) {
            try (BufferedReader r = new BufferedReader(new FileReader(f))) {
                for (String l; (l = r.readLine()) != null; ) {
                    if (!l.isEmpty()) {
                        lines.add(l);
                    }
                }
            } catch (IOException e) {
                InfocLog.printException(e);
            }
            f.delete();
        }
        return lines;
    }

    private void sendCache() {
        if (reportState != ReportState.OPEN) {
            return;
        }
        for (String line : takeCache()) {
            reportData(line);
        }
    }

    /** Sends the cached reports on the engine's thread. */
    public void postCache() {
        executor.execute(this::sendCache);
    }

    /** Sends the cached reports, then runs the callback (the periodic job's end). */
    public void checkCache(final Runnable callback) {
        executor.execute(() -> {
            sendCache();
            callback.run();
        });
    }

    /** Hourly, the job service sends what is cached (Android 7 and later). */
    public void schedulePeriodicPost() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, MyJobService.class))
                .setPeriodic(3600000L)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        scheduler.schedule(job);
    }
}
