package app.download.core;

import android.util.Log;

import h.P;
import h.j_2;
import h.k_2;

import java.io.Closeable;
import java.io.IOException;

/**
 * Handles the HTTP response of a download request.
 */
public class ResponseCallback implements k_2 {
    public ResponseCallback(DownloadThread task) {
        this.task = task;
    }

    @Override
    public void a(j_2 call, P response) {
        // If dispatchResponse rejects, this returns before the try, so neither dispatchClose nor
        // dispatchFinish runs.
        if (!DownloadThread.dispatchResponse(task, response.e(), response.c())) {
            return;
        }

        try {
            if (!DownloadThread.dispatchHeaders(task, response.e())) {
                return;
            }
            DownloadThread.dispatchBody(task, response);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close and finish run after a header rejection, a body exception or success alike.
            Log.d(DownloadThread.getTag(), "onResponse finally ");
            DownloadThread.dispatchClose(task, new Closeable[]{response.a()});
            DownloadThread.dispatchFinish(task);
        }
    }

    @Override
    public void a(j_2 call, IOException e) {
        // 请求出现异常的情况
        Log.d(DownloadThread.getTag(),
                "IOException trying to execute request for " + DownloadThread.getInfo(task).url + " : " + e);
        // The failure path also ends with dispatchFinish.
        DownloadThread.dispatchExecuteFailed(task);
        DownloadThread.dispatchFinish(task);
    }

    public final DownloadThread task;
}
