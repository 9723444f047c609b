/*
 * Builds feedback reports and hands them to a background task for sending. Each public report
 * method delegates to one of four builders. Every builder fills a string map with the user's text
 * and contact, plus device, locale and screen details. The builders differ in the
 * follow_transfer_model entry and in whether files go along. The file builders fill a four-slot
 * UploadFile array, with the log in slot 0 and user-picked files after it. Every path ends in
 * postReport, which queues a SendFeedbackTask on BackgroundThread2 together with the caller's
 * ReportListener.
 */
package e.p.feedback.add;

import android.os.Environment;
import android.text.TextUtils;

import com.special.base.application.BaseApplication;

import app.background2.BackgroundThread2;
import app.cloud.delegate.CloudConfigFacade;
import app.screen.DisplayUtil;
import app.screen.LazySingleton;
import app.storage.StorageUtils;
import app.launcher.ActivityLauncher;
import feedback.logs.UploadFile;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * 反馈数据提交
 */
public class FeedbackReporter {
    /**
     * Shared instance holder; getInstance reads from it and FeedbackSenderFactory supplies the
     * object.
     */
    public static final LazySingleton<FeedbackReporter> instanceHolder = new FeedbackSenderFactory();

    /**
     * Callback for a finished report; it is handed to the background task together with the start
     * time taken when the report was built.
     */
    public static interface ReportListener {
        public void onResult(String response, long startTime);
    }

    public FeedbackReporter() {
    }

    public static FeedbackReporter getInstance() {
        return instanceHolder.get();
    }

    /**
     * Sends the text and contact only, with no files and no follow_transfer_model entry.
     */
    public void reportContact(final ReportListener listener, String content, String email, String version) {
        sendBasic(listener, content, email, version);
    }

    /**
     * Sends files with follow_transfer_model taken from the question's cnId or internationId; a
     * null question adds nothing from the question.
     */
    public void reportWithFiles(final ReportListener listener, String content, String email, String[] files, String version,
            FeedbackDataBean question) {
        sendWithFiles(listener, content, email, files, version, question);
    }

    public void reportWithFilesCode41(final ReportListener listener, String content, String email, String[] files, String version,
            FeedbackDataBean question) {

        // isSupported always returns true, so this call always sends code 41 and 116 is never
        // reached.
        sendWithFileCode(listener, content, email, files, version, question, isSupported() ? 41 : 116);
    }

    /**
     * Sends files with follow_transfer_model fixed at 107, whatever the question holds.
     */
    public void reportWithFilesAlt(final ReportListener listener, String content, String email, String[] files, String version,
            FeedbackDataBean question) {
        doReport(listener, content, email, files, version, question);
    }

    public void reportWithFilesCode43(final ReportListener listener, String content, String email, String[] files, String version,
            FeedbackDataBean question) {

        // With isSupported fixed at true, the code sent is always 43.
        sendWithFileCode(listener, content, email, files, version, question, isSupported() ? 43 : 115);
    }

    public final void doReport(final ReportListener listener, String content, String email, String[] files, String version,
            FeedbackDataBean question) {
        // Taken before the map and file lookups and passed unchanged to postReport.
        final long begin = System.currentTimeMillis();

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("content", content);
        map.put("contact", email);
        map.put("model", android.os.Build.MODEL);
        map.put("type", version);
        map.put("sysversion", android.os.Build.VERSION.RELEASE);
        map.put("cmversion", CloudConfigFacade.getFilePath());
        map.put("uuid", ActivityLauncher.getUuid());
        map.put("syslang", Locale.getDefault().getLanguage());
        map.put("follow_transfer_model", 107 + "");
        map.put("cn", String.valueOf(ActivityLauncher.getCountryCode()));
        // Screen size as width:height; for example, a 1080 by 2340 display gives "1080:2340".
        map.put("rom_ver", DisplayUtil.getInstance().getScreenWidth() + ":" + DisplayUtil.getInstance().getScreenHeight());
        // A fixed value, the same in every builder.
        map.put("iid", "20210316192800");
        // getPluginVersions always returns an empty string, so this entry is always empty.
        map.put("plugin_vers", getPluginVersions());
        if (question != null) {
            // The deletion reason and type go along only for a misfile question that is not a game
            // boost question.
            if (!question.isGameBoost && question.isMisFile) {
                map.put("middelreason", question.misFileReasonText);
                map.put("misdeltype", question.misFileTypeText);
            }

        }

        // other file
        UploadFile[] uploadFiles = new UploadFile[4];
        // log file first
        UploadFile logFile = new UploadFile();
        // Slot 0 of the four-slot array is for the log, and picked file i goes to slot i + 1, so
        // files at indexes 0 to 2 fill slots 1 to 3; unfilled slots stay null.
        File file = null;
        if (ActivityLauncher.getLogFilePath() != null) {
            File ff = new File(ActivityLauncher.getLogFilePath());// log file
            // size
            // should be <= 2MB
            if (ff.length() <= 2 * 1024 * 1024) {
                // Reached only for a log of at most 2,097,152 bytes; a larger log leaves file null
                // and falls back. A missing path has length 0 and gets here, then fails the exists
                // check below.
                file = ff;
            }
        }
        if (null != file && file.exists()) {
            logFile.setFile(file);
        } else if (null != Environment.getExternalStorageDirectory()) {
            // The fallback log is logs/0.log under the app storage directory, used when the
            // primary log is missing, too big or has no path.
            logFile.setFile(new File(StorageUtils.getStorageDirPath(BaseApplication.getContext()), "/logs/0.log"));
        }

        logFile.setName("log");

        // The log is attached only if the chosen file exists and is non-empty; otherwise slot 0
        // stays null.
        if (logFile.getFile().exists() && logFile.getFile().length() > 0) {
            uploadFiles[0] = logFile;
        }
        // other file
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                // Empty or null paths are skipped but still use up their index, so a later file
                // keeps slot i + 1.
                if (!TextUtils.isEmpty(files[i])) {
                    UploadFile uf = new UploadFile();
                    uf.setFile(new File(files[i]));
                    // File 0 is named "image", file 1 "image_1" and file 2 "image_2".
                    uf.setName(getImageName(i));
                    // A missing or zero-length file is left out, and its slot stays null.
                    if (uf.getFile().exists() && uf.getFile().length() > 0)
                        uploadFiles[i + 1] = uf;
                }
            }
        }
        // Hands everything to the background task; this method returns without waiting for the
        // send.
        postReport(map, uploadFiles, begin, listener);

    }

    /**
     * Same fields as the file builders but without follow_transfer_model; passes null instead of a
     * file array.
     */
    public final void sendBasic(final ReportListener listener, String content, String email, String version) {
        final long begin = System.currentTimeMillis();

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("content", content);
        map.put("contact", email);
        map.put("model", android.os.Build.MODEL);
        map.put("type", version);
        map.put("sysversion", android.os.Build.VERSION.RELEASE);
        map.put("cmversion", CloudConfigFacade.getFilePath());
        map.put("uuid", ActivityLauncher.getUuid());
        map.put("syslang", Locale.getDefault().getLanguage());
        map.put("cn", String.valueOf(ActivityLauncher.getCountryCode()));
        map.put("rom_ver", DisplayUtil.getInstance().getScreenWidth() + ":" + DisplayUtil.getInstance().getScreenHeight());
        map.put("iid", "20210316192800");
        map.put("plugin_vers", getPluginVersions());

        postReport(map, null, begin, listener);
    }

    /**
     * Every builder ends here; the send runs later on BackgroundThread2 inside SendFeedbackTask,
     * which also gets this reporter and the listener.
     */
    public final void postReport(HashMap<String, String> map, UploadFile[] uploadFiles, long begin, final ReportListener listener) {
        BackgroundThread2.post(new SendFeedbackTask(this, map, uploadFiles, listener, begin));
    }

    /**
     * Same steps as doReport; only the follow_transfer_model entry differs.
     */
    public final void sendWithFiles(final ReportListener listener, String content, String email, String[] files, String version,
            FeedbackDataBean question) {
        final long begin = System.currentTimeMillis();

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("content", content);
        map.put("contact", email);
        map.put("model", android.os.Build.MODEL);
        map.put("type", version);
        map.put("sysversion", android.os.Build.VERSION.RELEASE);
        map.put("cmversion", CloudConfigFacade.getFilePath());
        map.put("uuid", ActivityLauncher.getUuid());
        map.put("syslang", Locale.getDefault().getLanguage());
        map.put("cn", String.valueOf(ActivityLauncher.getCountryCode()));
        map.put("rom_ver", DisplayUtil.getInstance().getScreenWidth() + ":" + DisplayUtil.getInstance().getScreenHeight());
        map.put("iid", "20210316192800");
        map.put("plugin_vers", getPluginVersions());
        // Without a question, no follow_transfer_model entry is sent at all.
        if (question != null) {
            // isSupported returns true, so cnId is always used and internationId never.
            if (isSupported()) {
                map.put("follow_transfer_model", "" + question.cnId);
            } else {
                map.put("follow_transfer_model", "" + question.internationId);
            }

            if (!question.isGameBoost && question.isMisFile) {
                map.put("middelreason", question.misFileReasonText);
                map.put("misdeltype", question.misFileTypeText);
            }

        }

        // other file
        UploadFile[] uploadFiles = new UploadFile[4];
        // log file first
        UploadFile logFile = new UploadFile();

        // Log selection and file slots work exactly as in doReport.
        File file = null;
        if (ActivityLauncher.getLogFilePath() != null) {
            File ff = new File(ActivityLauncher.getLogFilePath());// log file
            // size
            // should be <= 2MB
            if (ff.length() <= 2 * 1024 * 1024) {
                file = ff;
            }
        }

        if (null != file && file.exists()) {
            logFile.setFile(file);
        } else if (null != Environment.getExternalStorageDirectory()) {
            logFile.setFile(new File(StorageUtils.getStorageDirPath(BaseApplication.getContext()), "/logs/0.log"));
        }

        logFile.setName("log");

        if (logFile.getFile().exists() && logFile.getFile().length() > 0) {
            uploadFiles[0] = logFile;
        }

        // other file
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {

                if (!TextUtils.isEmpty(files[i])) {
                    UploadFile uf = new UploadFile();
                    uf.setFile(new File(files[i]));
                    uf.setName(getImageName(i));
                    if (uf.getFile().exists() && uf.getFile().length() > 0)
                        uploadFiles[i + 1] = uf;
                }
            }
        }
        postReport(map, uploadFiles, begin, listener);

    }

    /**
     * Always empty; each builder sends this as plugin_vers.
     */
    public final String getPluginVersions() {
        return "";
    }

    /**
     * Like doReport, but the caller picks the follow_transfer_model code, for example 41 or 43
     * from the reportWithFilesCode methods.
     */
    public final void sendWithFileCode(final ReportListener listener, String content, String email, String[] files, String version,
            FeedbackDataBean question, int code) {
        final long begin = System.currentTimeMillis();

        final HashMap<String, String> map = new HashMap<String, String>();

        map.put("content", content);
        map.put("contact", email);
        map.put("model", android.os.Build.MODEL);
        map.put("type", version);
        map.put("sysversion", android.os.Build.VERSION.RELEASE);
        map.put("cmversion", CloudConfigFacade.getFilePath());
        map.put("uuid", ActivityLauncher.getUuid());
        map.put("syslang", Locale.getDefault().getLanguage());
        // The code is always sent, even with a null question.
        map.put("follow_transfer_model", code + "");
        map.put("cn", String.valueOf(ActivityLauncher.getCountryCode()));
        map.put("rom_ver", DisplayUtil.getInstance().getScreenWidth() + ":" + DisplayUtil.getInstance().getScreenHeight());
        map.put("iid", "20210316192800");
        map.put("plugin_vers", getPluginVersions());
        if (question != null) {

            if (!question.isGameBoost && question.isMisFile) {
                map.put("middelreason", question.misFileReasonText);
                map.put("misdeltype", question.misFileTypeText);
            }

        }

        // other file
        UploadFile[] uploadFiles = new UploadFile[4];
        // log file first
        UploadFile logFile = new UploadFile();

        // Same log choice and file slots as doReport.
        File file = null;
        if (ActivityLauncher.getLogFilePath() != null) {
            File ff = new File(ActivityLauncher.getLogFilePath());// log file
            // size
            // should be <= 2MB
            if (ff.length() <= 2 * 1024 * 1024) {
                file = ff;
            }
        }

        if (null != file && file.exists()) {
            logFile.setFile(file);
        } else if (null != Environment.getExternalStorageDirectory()) {
            logFile.setFile(new File(StorageUtils.getStorageDirPath(BaseApplication.getContext()), "/logs/0.log"));
        }

        logFile.setName("log");

        if (logFile.getFile().exists() && logFile.getFile().length() > 0) {
            uploadFiles[0] = logFile;
        }

        // other file
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {

                if (!TextUtils.isEmpty(files[i])) {
                    UploadFile uf = new UploadFile();
                    uf.setFile(new File(files[i]));
                    uf.setName(getImageName(i));
                    if (uf.getFile().exists() && uf.getFile().length() > 0)
                        uploadFiles[i + 1] = uf;
                }
            }
        }
        postReport(map, uploadFiles, begin, listener);

    }

    /**
     * Indexes above 2 fall back to "image", the same name as index 0.
     */
    public final String getImageName(int index) {
        String name = null;
        switch (index) {
            case 0:
                name = "image";
                break;
            case 1:
                name = "image_1";
                break;
            case 2:
                name = "image_2";
                break;
            default:
                name = "image";
                break;
        }
        return name;

    }

    /**
     * Fixed at true, so every branch that tests it takes its true side.
     */
    public final boolean isSupported() {
        return true;
    }

    /**
     * Static wrapper that asks the given reporter; a null reporter throws NullPointerException.
     */
    public static boolean hasSupportedPlugin(FeedbackReporter self) {
        return self.isSupported();
    }
}
