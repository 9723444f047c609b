/*
 * Runs the versions check against the update server and turns its outcome into dispatcher events.
 * onRun posts CHECK_START and starts a FetchThread with this object as its callback. Results
 * arrive through onEvent, which either parses the downloaded versions file through IpServerList
 * or, on error -1011, retries against a host from the IP list at most every ten minutes. updateUrl
 * is static and shared: a retry points it at the chosen host, and reading the file resets it to
 * the default. The single instance is reached through getSingleton.
 */
package com.alterel.keniu.security.update.server;

import android.content.Context;

import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.download.server.ServerListener;
import com.alterel.keniu.security.update.FileUtils;
import com.alterel.keniu.security.update.dispatch.UpdateDispatcher;
import com.alterel.keniu.security.update.task.UpdateCheckTask;
import com.alterel.keniu.security.monitor.MonitorManager;
import com.alterel.utilext.NetworkUtil;
import com.alterel.util.ErrorLog;
import com.alterel.prefs.AppPreferences;
import app.download.task.FetchThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class UpdateChecker implements ServerListener.Callback {
    
    public Context context = null;
    
    public static String updateUrl;
    
    public static String versionsPath;
    
    public final String defaultPath = "/alterel/getversions.php";
    /**
     * Built when the object is created, so server.update must be set before getSingleton first
     * runs for it to take effect.
     */
    public final String defaultUrl = getServerBase() + defaultPath;
    /** Where a data file named in the versions is fetched from, after the server's base. */
    public static final String DATA_PATH = "/alterel/data/";
    public static UpdateChecker instance = null;

    public IpServerList ipList = null;

    public long lastRetryTime = 0;

    public UpdateChecker() {
        context = MoSecurityApplication.getInstance().getApplicationContext();
        
        updateUrl = defaultUrl;
        versionsPath = FileUtils.getInstance().getPath("versions_get");

        new UpdateCheckTask();
    }

    /**
     * The IP list, and with it its background thread, is created only on the first call.
     */
    public static synchronized UpdateChecker getSingleton() {
        if (instance == null) {
            instance = new UpdateChecker();
            instance.ipList = new IpServerList();
        }
        return instance;
    }

    /**
     * The update server: the setting server.update (e.g. http://127.0.0.1:18086) points it, and
     * the fixed fallback addresses too, at another host.
     */
    public static String getServerBase() {
        return System.getProperty("server.update", "https://update.example");
    }

    /**
     * Returns null until getSingleton has run once.
     */
    public static UpdateChecker getInstance() {
        return instance;
    }

    private void readVersionsFile() {
        File f = new File(versionsPath);

        BufferedReader reader = null;
        try {

            reader = new BufferedReader(new FileReader(f));

            StringBuilder sbuilder = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which is enough for JSON.
                sbuilder.append(line);
            }

            String content = sbuilder.toString();

            if (ipList.parseVersions(content)) {
                notifyVersionsReady();
            }

        } catch (Exception e) {
            ErrorLog.log(e);
        } finally {
            try { 
                if (null != reader) {
                    reader.close();
                }
            } catch (IOException e) {
                ErrorLog.log(e);
            }
        }

        // Runs on success and failure alike, so the next check starts again from the default URL.
        resetUrl();
    }

    public static IpServerList getIpList( UpdateChecker updateChecker ) {
        return updateChecker.ipList;
    }

    public static IpServerList setIpList( UpdateChecker updateChecker, IpServerList list ) {
        updateChecker.ipList = list;
        return list;
    }

    public static String getVersionsUrl( ) {
        return updateUrl;
    }

    public static String getVersionsPath( ) {
        return versionsPath;
    }

    private String pickRandomHost () {
        if (ipList.getHosts().size() <= 0) {
            return null;
        }

        // The host is chosen by the current second, not at random: at 1000 s with three hosts, the
        // index is 1000 % 3 = 1.
        long cur = System.currentTimeMillis() / 1000;
        int index = (int)cur % ipList.getHosts().size();

        // Uses plain http when server.update is set and https otherwise; host entries carry no
        // scheme.
        String host = System.getProperty("server.update") != null ? "http://" : "https://";
        host += (String)ipList.getHosts().get(index);
        host += "/alterel/getversions.php";

        return host;
    }

    private void resetUrl() {
        updateUrl = defaultUrl;
    }

    private void startVersionsThread() {

        if (!NetworkUtil.IsNetworkAvailable(context)) {

            // With no network, postMessage(int) sends CHECK_FINISHED with code 3, which ends the
            // run through the callback.
            UpdateDispatcher.postMessage(3);
            return;
        }

        boolean haveWifiTask = false;

        AppPreferences.getInstance(context).setZipFileHaveWifiTaskWaiting(haveWifiTask);

        long now = System.currentTimeMillis();

        // The start time of each attempt, retries included, is stored in preferences.
        AppPreferences.getInstance(context).setPollGetVersionsApiTime(now);

        Thread thread = new FetchThread(this);
        thread.setName("getversions");
        thread.start();
    }

    private void notifyVersionsReady( ) {

        // ITEM_DB_CHECK_START must come before NEWEST_DB_CHECK_END so the dispatcher's flags are
        // already set when the end event arrives; the versions map is broadcast in between.
        Integer subject = UpdateDispatcher.ITEM_DB_CHECK_START;
        UpdateDispatcher.postMessage(subject);
        
        MonitorManager.getInstance().notifyListeners(MonitorManager.TYPE_VERSIONS, ipList.getVersionsMap(), null);

        subject = UpdateDispatcher.NEWEST_DB_CHECK_END;
        UpdateDispatcher.postMessage(subject);
    }


    public void onRun() {
        // CHECK_START is posted before the thread starts, so the callback hears onRun first.
        UpdateDispatcher.postCheckStart();


        startVersionsThread();
    }

    public String onStart() {
        if (ipList.getHosts().size() <= 0) {
            return null;
        }

        // Uses the same second-based pick as pickRandomHost but returns the bare host.
        long cur = System.currentTimeMillis() / 1000;
        int index = (int)cur % ipList.getHosts().size();
        
        return (String)ipList.getHosts().get(index);
    }

    // Message 3 reports the versions download: -1000 means it finished, anything else may trigger a retry.
    @Override
    public void onEvent(int msgid, int errorcode, int cursizes, Object fileSizes) {

        if (msgid == 3) {
            try {
                if (errorcode == -1000) {
                    readVersionsFile();
                } else {
                    handleRetry(msgid, errorcode);
                }
            } catch(Exception e) {
                ErrorLog.log(e);
            }
        }
    }

    // Retries at most every ten minutes against a host from the IP list.
    private void handleRetry(int msg, int errcode) {
        // Only error -1011 leads to a retry; other errors are ignored here.
        if (msg != 3 || errcode != -1011) {
            return;
        }

        long now = System.currentTimeMillis();
        // lastRetryTime starts at 0, so the first failure always retries, while a second failure
        // within ten minutes starts nothing.
        if (now - lastRetryTime > 10*60*1000) {
            lastRetryTime = now;
            updateUrl = pickRandomHost();
            
            startVersionsThread();
        }
    }
}
