/*
 * Runnable that uploads one feedback report: posts params and files as a multipart request to the
 * "/Feedback" path on the host in the server.feedback system property, or a default host when that
 * property is unset. It then passes the server response and the caller-supplied startTime to the
 * callback, so the caller can relate the result to when the report began.
 */
package e.p.feedback.add;

import feedback.logs.MultipartUploader;
import feedback.logs.UploadFile;

import java.util.HashMap;

public class SendFeedbackTask implements Runnable {
    public final FeedbackReporter sender;
    public final HashMap params;
    public final UploadFile[] items;
    public final FeedbackReporter.ReportListener callback;
    public final long startTime;

    public SendFeedbackTask(FeedbackReporter reporter, HashMap map, UploadFile[] files, FeedbackReporter.ReportListener listener, long time)
    {
        sender = reporter;
        params = map;
        items = files;
        callback = listener;
        startTime = time;
    }

    @Override
	public void run() {
        String response = FeedbackReporter.hasSupportedPlugin(sender) ? MultipartUploader.postMultipart(System.getProperty("server.feedback", "https://feedback-secure.example") + "/Feedback", params, items) : MultipartUploader.postMultipart(System.getProperty("server.feedback", "https://feedback-secure.example") + "/Feedback", params, items);
        // The callback is optional; without one, the response is discarded.
        if (callback != null) {
			callback.onResult(response, startTime);
		}
    }
}
