package app.download.core;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.Closeable;
import java.io.IOException;

/**
 * Handles the HTTP response of a download request.
 */
public class ResponseCallback implements Callback {
    public ResponseCallback(DownloadThread task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A response that handleResponse rejects has finished the task or sent a new request
        // there; its body is closed here.
        if (!task.handleResponse(response.headers(), response.code())) {
            task.closeQuietly(new Closeable[]{response.body()});
            return;
        }

        try {
            if (!task.readResponseHeaders(response.headers())) {
                return;
            }
            task.downloadSegments(response);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close and finish run after a header rejection, a body exception or success alike.
            Log.d(DownloadThread.getTag(), "onResponse finally ");
            task.closeQuietly(new Closeable[]{response.body()});
            task.finishDownload();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // 请求出现异常的情况
        Log.d(DownloadThread.getTag(),
                "IOException trying to execute request for " + task.url + " : " + e);
        // The failure path also ends with finishDownload.
        task.onExecuteFailed();
        task.finishDownload();
    }

    public final DownloadThread task;
}
