/*
 * Bridges update events on the MonitorManager bus to a single UpdateCallback and tracks whether a
 * check or a data update is in progress. Producers call the static post methods, which broadcast
 * TYPE_UPDATE events with an Integer subject. onMonitorEvent maps each subject to a callback call
 * and clears running when a check or data update ends. resetState() begins a check through
 * UpdateChecker; once a CHECK_FINISHED event has delivered an UpdateCheckTask, startUpdate() hands
 * the update to that task. Flags set by the start events decide whether the later end events
 * report completion.
 */
package com.alterel.keniu.security.update.dispatch;

import com.alterel.keniu.security.download.FeedbackSender;
import com.alterel.keniu.security.update.FeedbackHandler;
import com.alterel.keniu.security.update.UpdateManifest;
import com.alterel.keniu.security.update.server.UpdateChecker;
import com.alterel.keniu.security.update.task.UpdateCheckTask;
import com.alterel.keniu.security.monitor.MonitorManager;

public class UpdateDispatcher implements MonitorManager.PackageEventListener {

    public interface UpdateCallback {

        void onRun();
        void FinishUpdateCheck(int result, long size, String version);
        void FinishUpdateData(int result);
        void onStart();

    }

    /**
     * Event subjects. onMonitorEvent compares them with ==, which matches because these small
     * values box to shared cached instances.
     */
    public static final Integer CHECK_START = 1;
    public static final Integer CHECK_FINISHED = 2;
    public static final Integer START = 3;
    public static final Integer DATA_FINISHED= 4;

	public static final Integer ITEM_DB_CHECK_END = 10;
	public static final Integer ITEM_DB_CHECK_START = 11;
	public static final Integer NEWEST_DB_CHECK_END = 12;
	public static final Integer VERSIONS_CHECK_START = 13;
	public static final Integer VERSIONS_CHECK_END = 14;
	public static final Integer RESERVED_15 = 15;

	public static final Integer RESERVED_16 = 16;
	public static final Integer NEWEST_CHECK = 17;
    public UpdateCallback callback = null;
    public boolean running = false;
    public boolean checkStarted = false;
	public boolean itemDbChecking = false;
	public boolean versionsChecking = false;
	public boolean newestDb = false;
    public UpdateCheckTask checker = null;

    public UpdateDispatcher() {
        // Registered for TYPE_UPDATE on construction, so each instance receives every event posted
        // through the static methods below.
        MonitorManager.getInstance().addListener(MonitorManager.TYPE_UPDATE, this,
                0x4FFFFFFF);
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends an event with a subject only. An int argument picks the overload below instead: for
     * example, postMessage(3) sends CHECK_FINISHED with 3 as the parameter.
     */
    public static void postMessage(Integer m) {
        MonitorManager.getInstance().notifyListeners(MonitorManager.TYPE_UPDATE, m, null);
    }

    // Finishes the update check with the given result code.
    public static void postMessage(int sub) {
        Integer m = CHECK_FINISHED;
        MonitorManager.getInstance().notifyListeners(MonitorManager.TYPE_UPDATE, m, sub);
    }

    public static void postStart(FeedbackSender sender) {
        Integer m = START;
        MonitorManager.getInstance().notifyListeners(MonitorManager.TYPE_UPDATE, m, sender);
    }


    public static void postDataFinished(FeedbackSender sender) {
        Integer m = DATA_FINISHED;
        MonitorManager.getInstance().notifyListeners(MonitorManager.TYPE_UPDATE, m, sender);
    }

    public static void postCheckStart() {
        Integer m = CHECK_START;
        MonitorManager.getInstance().notifyListeners(MonitorManager.TYPE_UPDATE, m, null);
    }

    public static void postCheckResult(UpdateCheckTask checker) {
        Integer m = CHECK_FINISHED;
        MonitorManager.getInstance().notifyListeners(MonitorManager.TYPE_UPDATE, m, checker);
    }


    /**
     * Begins a version check: it throws if one is already running, clears the flags and the stored
     * checker left from a previous run, then starts fetching through UpdateChecker.
     */
    public synchronized void resetState() {
        if (running) {
            throw new RuntimeException("Update Is Already Running");
        }
        running = true;
        checkStarted = false;
        itemDbChecking = false;
        versionsChecking = false;
        checker = null;
        newestDb = false;
        
        UpdateChecker.getSingleton().onRun();
    }
    
    /**
     * Needs a checker from a finished check; running is set before the task starts and is cleared
     * by the DATA_FINISHED event.
     */
    public synchronized void startUpdate() {
        if (running) {
            throw new RuntimeException("Update Is Already Running");
        }
        if (checker == null) {
            throw new RuntimeException("Need Update Check First");
        }
        running = true;
        checker.startUpdate();
    }

    @Override
    public int onMonitorEvent(int type, Object subject, Object param) {

        if (type == MonitorManager.TYPE_UPDATE) {
            // The callback must be set before any event arrives, because it is called without a
            // null check.
            Integer sub = (Integer) subject;

            FeedbackHandler.getInstance().log("sub:" + sub);
            if (sub == CHECK_START) {
                callback.onRun();
            } else if (sub == CHECK_FINISHED) {
                // Success carries the check task, whose manifest summary gives the size and
                // version; failure carries an Integer code, for example 3 when no network was
                // found. A null parameter changes nothing.
                if (param != null && param instanceof UpdateCheckTask) {
                    running = false;
                    checker = (UpdateCheckTask) param;
                    UpdateManifest.Summary update
                        = checker.getManifest().getSummary();
                    callback.FinishUpdateCheck(0, update.totalSize, update.version);
                } else if (param != null && param instanceof Integer) {
                    running = false;
                    Integer retCode = (Integer) param;
                    callback.FinishUpdateCheck(retCode, 0, null);
                }
            } else if (sub == START) {
                callback.onStart();
            } else if (sub == DATA_FINISHED ) {
                FeedbackSender feedbackSender
                    = (FeedbackSender) param;
                // The parameter must be a FeedbackSender; any non-zero sender result is reported
                // as 4.
                if (feedbackSender.getResult() == 0) {
                    callback.FinishUpdateData(0);
                } else {
                    callback.FinishUpdateData(4);
                    FeedbackHandler.getInstance().log("SUB_TYPE_FINISH_UPDATE_DATABASE");
                }
                    running = false;
            } else if (sub == ITEM_DB_CHECK_END) {
                // Reports failure (4) only when no ITEM_DB_CHECK_START came first in this run.
                if(!itemDbChecking)
                {
                    running = false;
                    callback.FinishUpdateCheck(4, 0, null);
                    FeedbackHandler.getInstance().log("mbItemDbRun : " + itemDbChecking);  
                }
            } else if (sub == ITEM_DB_CHECK_START) {  
                itemDbChecking = true;
                FeedbackHandler.getInstance().log("SUB_STYPE_ITEM_DB_CHECK_START");  
            } else if (sub == NEWEST_DB_CHECK_END) {
                // Reports 1 when NEWEST_CHECK was seen and 4 otherwise, unless
                // VERSIONS_CHECK_START has marked a versions check as pending.
                if(!versionsChecking)
                {
                    running = false;
                    if (newestDb) { 
                        callback.FinishUpdateCheck(1, 0, null);
                    } else {
                        callback.FinishUpdateCheck(4, 0, null);
                        FeedbackHandler.getInstance().log("mbNewestDb : " + newestDb);  
                    }
                }
            } else if (sub == VERSIONS_CHECK_START) {  
                FeedbackHandler.getInstance().log("SUB_STYPE_UPDATA_CHECK_START");  
                versionsChecking = true;
            } else if (sub == VERSIONS_CHECK_END) {
                // Ends the run only while no check task has been stored; a stored task reports
                // through CHECK_FINISHED instead.
                if(null == checker)
                {
                    running = false;
                    if (newestDb) { 
                        callback.FinishUpdateCheck(1, 0, null);
                    } else {
                        callback.FinishUpdateCheck(4, 0, null);
                        FeedbackHandler.getInstance().log("SUB_STYPE_UPDATA_CHECK_END mbNewestDb : " + newestDb);
                    } 
                }
            } else if (sub == RESERVED_16) {
            } else if (sub == NEWEST_CHECK) {
                FeedbackHandler.getInstance().log("SUB_STYPE_UPDATA_CHECK_NEWEST");  
                newestDb = true;
            }
        }
        // Returns 1 for every event, whether handled or not.
        return 1;
    }
}
