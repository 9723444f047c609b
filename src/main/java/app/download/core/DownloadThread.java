/*
 * Runs a single download on its own thread, keeping the download record in the provider up to
 * date. run marks the record as 194, lowers the thread priority and takes a partial wake lock. It
 * then checks any file already on disk to decide between finishing at once, resuming with a Range
 * request, or starting over, and enqueues an OkHttp request. handleResponse, readResponseHeaders
 * and downloadSegments work on a response's headers, code and body through the fields they share:
 * status, retryPending, bytesSoFar, etag, lastModified, filePath and url. finishDownload releases
 * the wake lock, syncs or deletes the target file, and writes the final row through
 * finalizeDownload.
 */
package app.download.core;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import app.download.model.DownloadInfo;
import app.download.model.FileSaveResult;
import app.download.provider.DownloadContract;
import app.download.util.DebugLog;
import app.download.util.DownloadHandlerHolder;
import app.download.util.ExtraParams;
import app.download.util.LogConfig;
import app.download.util.NetworkUtils;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

/**
 * 处理单个下载任务的线程。 请求服务器并更新下载 provider。
*/
public class DownloadThread extends Thread {
    public Context context;
    /**
     * The record being downloaded; its running, controlState and cancelFlag fields are read and
     * written from this thread.
     */
    public DownloadInfo info;

    public static String logTag = "DownloadThread2";

    /**
     * With one segment, downloadSegments gives segment 0 the whole range from 0 to total-1, and
     * only the cache file thread0_*.cache is used.
     */
    public final int segmentCount = 1;

    /**
     * Set when a failure may be retried; finalizeDownload passes it on as "retry", which decides
     * how numfailed is written.
     */
    public boolean retryPending = false;

    public int redirectCount;
    /**
     * After handleRetryAfter this holds milliseconds; updateDownloadRecord packs it into the
     * "method" column below redirectCount.
     */
    public int retryDelay = 0; // 重试连接的时间
    /**
     * Starts at 491, and each outcome (end of stream, read error, pause, cancel, bad response)
     * overwrites it before finishDownload reads it.
     */
    public int status = 491;
    public File outputFile = null;
    /**
     * Bytes already in the target file (set in checkExistingFile) plus the bytes written during
     * this run; it also serves as the Range start.
     */
    public int bytesSoFar = 0;
    /**
     * The bytesSoFar value last written to current_bytes; downloadRange compares against it to
     * throttle database writes.
     */
    public int bytesAtLastUpdate = 0;
    public Uri downloadUri;

    public boolean resuming = false; // 请求是否应该是断点的后续请求
    /**
     * When true, finishDownload releases the wake lock and marks info not running, but skips the
     * file sync or delete and does not write the record.
     */
    public boolean skipNotify = false;
    public String mimeType;
    public String filePath;
    /**
     * These header fields are filled only by readResponseHeaders on a fresh (non-resuming)
     * request.
     */
    public String acceptRanges; // 断点支持
    public String contentDisposition;
    public String contentLength;
    public String contentLocation;
    public String etag;
    public String lastModified;
    public String transferEncoding;
    public PowerManager.WakeLock wakeLock;
    /**
     * Set once any byte is written; on a retry, updateDownloadRecord then stores numfailed as 1
     * instead of incrementing it.
     */
    public boolean hasData = false;
    /**
     * The URL of the current request; it starts as info.uri and is replaced by each resolved
     * redirect target.
     */
    public String url = null;

    /**
     * 上次把下载进度写入数据库的时间。
     */
    public long lastUpdateTime = 0;

    /**
     * No work is done until the thread is started; run performs the setup.
     */
    public DownloadThread(Context context, DownloadInfo info) {
        this.context = context;
        this.info = info;
    }
    @Override
    public void run() {
        // The flow is prepareDownload, then checkExistingFile, then sendRequest; each later step
        // relies on the fields set by the step before it.
        DebugLog.i(logTag, String.format("enter DownloadThread.run(), pkgName:%s, URL:%s", info.packageName, info.uri));
        // Returning here happens before prepareDownload, so no wake lock is taken and the record's
        // status is left untouched.
        if (TextUtils.isEmpty(info.uri)) {
            DebugLog.w(logTag, "mInfo.mUri is null.");
            return;
        }
        //准备下载
        prepareDownload();

        //检查文件是否已经下载（可能被成功下载但被取消或暂停）
        if (checkExistingFile()) {
            // checkExistingFile has already called finishDownload on every path that returns true.
            return;
        }
        // first=true so that a resumed request also carries the stored If-None-Match and
        // If-Modified-Since validators.
        sendRequest(true);

    }
    /**
     * Called at end of stream. It writes current_bytes, and also total_bytes when the length was
     * unknown, then compares the received count with Content-Length. Example: length "1000" with
     * bytesSoFar 800 counts as a mismatch. If publicApi is set or an etag exists, this gives 193
     * (with retryPending while numFailed < 5 and the network is up) or 566; otherwise it gives
     * 411. An equal count gives 200.
     */
    public final void verifyContentLength() {
        ContentValues values = new ContentValues();
        values.put("current_bytes", Integer.valueOf(bytesSoFar));
        if (contentLength == null) {
            values.put("total_bytes", Integer.valueOf(bytesSoFar));
        }
        DownloadDbHelper.updateItem(context, downloadUri, values);

        if (contentLength != null && bytesSoFar != Integer.parseInt(contentLength)) {
            if (info.publicApi || etag != null) {
                // When the network is down the status is 193 without retryPending; when it is up,
                // the limit of 5 failures decides between a retry and 566.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    status = 193;
                } else if (info.numFailed < 5) {
                    status = 193;
                    retryPending = true;
                } else {
                    Log.v(logTag, "closed socket for " + info.uri);
                    status = 566;
                }
            } else {
                Log.d(logTag, "mismatched content length " + info.uri);
                status = 411;
            }
        } else {
            status = 200;
        }
    }
    /**
     * Must run before checkExistingFile and sendRequest, because it loads filePath, url,
     * redirectCount and mimeType from info and zeroes the progress. The wake lock acquired here is
     * released only in finishDownload.
     */
    public final void prepareDownload() {
        Uri uri = ContentUris.withAppendedId(DownloadContract.CONTENT_URI, info.id);
        DownloadDbHelper.setStatus(context, uri, 194);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CMDownloadManager");
        wakeLock.acquire();
        filePath = info.filePath;
        redirectCount = info.redirectCount;
        url = info.uri;
        mimeType = normalizeMimeType(info.mimeType);
        // Refers to the same row as uri above; progress writes use this one.
        downloadUri = Uri.parse(DownloadContract.CONTENT_URI + "/" + info.id);
        bytesSoFar = 0;
        // Empty rather than null: isResponseChanged skips the comparison for empty validators, so
        // a fresh download is never treated as changed.
        etag = "";
        lastModified = "";
        info.running = true;
    }
    /**
     * Called by finalizeDownload only once isCompleted accepts the final status.
     */
    public final void resetInfo() {
        info.reset();
    }
    /**
     * Applies the same retry ladder as verifyContentLength, ending in 567. It also clears
     * retryPending explicitly in that final case.
     */
    public final void onExecuteFailed() {
        if (LogConfig.verbose) {
            if (NetworkUtils.isNetworkConnected(context))
                Log.i(logTag, "Execute Failed " + info.id + ", Net Up");
            else
                Log.i(logTag, "Execute Failed " + info.id + ", Net Down");
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            status = 193;
        } else if (info.numFailed < 5) {
            status = 193;
            retryPending = true;
        } else {
            retryPending = false;
            status = 567;
        }
    }

    public static String getTag() {
        return logTag;
    }
    // 删除所有缓存文件
    public void deleteCacheFiles() {
        for (int i = 0; i < segmentCount; i++) {
            String downloadDir = getDownloadDir();
            if (TextUtils.isEmpty(downloadDir)) {
                continue;
            }
            File thread = new File(downloadDir, getSegmentFileName(i));
            if (thread.exists()) {
                thread.delete();
            }
        }
    }
    // 删除所有文件
    public final void reset() {
        // Resume state is dropped first, so that the next sendRequest is a full request without
        // Range or validators.
        resuming = false;
        etag = "";
        lastModified = "";
        bytesSoFar = 0;
        bytesAtLastUpdate = 0;
        // This must come before filePath is cleared: getDownloadDir uses filePath's directory to
        // locate the cache files.
        deleteCacheFiles();
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        // With filePath empty, getDownloadDir falls back to the app's external Downloads
        // directory.
        filePath = "";
    }

    /**
     * Builds a GET for url, adding a Cookie header when info has cookies and a Range header when
     * resuming. Example: bytesSoFar 5000 produces "bytes=5000-".
     */
    public final void sendRequest(boolean first) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        String cookies = info.cookies;
        if (cookies != null) {
            builder.addHeader("Cookie", cookies);
        }

        if (resuming) {
            // Only the call from run passes true. The retry after a 304 and the restart after a
            // changed resource pass false, so they send Range without the validators.
            if (first) {
                if (etag != null) {
                    builder.addHeader("If-None-Match", etag);
                }
                if (lastModified != null) {
                    builder.addHeader("If-Modified-Since", lastModified);
                }
            }
            builder.addHeader("RANGE", "bytes=" + bytesSoFar + "-");
        }

        Request request = builder.build();
        // enqueue runs the call asynchronously on OkHttp's dispatcher, so run returns right away
        // and the response is handled off this Thread.
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(request).enqueue(new ResponseCallback(this));
    }

    /**
     * Always sets 193 with retryPending. Retry-After is read as whole seconds, clamped to
     * 30..86400, given 0..30 seconds of random jitter and converted to ms. Example: "10" becomes
     * 30 s, plus 15 s of jitter, giving 45000. A negative value gives 0. A non-numeric value, such
     * as an HTTP date, leaves retryDelay as it was.
     */
    public final void handleRetryAfter(Headers headers) {
        status = 193;
        retryPending = true;
        String header = headers.get("Retry-After");
        if (header != null) {
            try {
                if (LogConfig.verbose) {
                    Log.v(logTag, "Retry-After :" + header);
                }
                retryDelay = Integer.parseInt(header);
                if (retryDelay < 0) {
                    retryDelay = 0;
                } else {
                    if (retryDelay < 30) {
                        retryDelay = 30;
                    } else if (retryDelay > 86400) {
                        retryDelay = 86400;
                    }
                    // nextInt(31) yields a value from 0 to 30 inclusive.
                    retryDelay += NetworkUtils.random.nextInt(31);
                    retryDelay *= 1000;
                }
            } catch (NumberFormatException ex) {
            }
        }


    }

    /**
     * Returns true when the body can be written. A resumed request keeps the etag, lastModified
     * and contentLength loaded by checkExistingFile. A fresh request records the headers, picks a
     * target file through generateSaveFile and saves the path, validators, MIME type and total
     * size to the record.
     */
    public final boolean readResponseHeaders(Headers headers) {
        if (headers == null) {
            return false;
        }
        //如果是断点续传，就不用再读取头信息了
        if (resuming) {
            return true;
        } else {
            // 请求被服务器接受
            acceptRanges = headers.get("Accept-Ranges");
            contentDisposition = headers.get("Content-Disposition");
            contentLocation = headers.get("Content-Location");
            // A MIME type already known from info takes priority over the response's Content-Type.
            if (mimeType == null) {
                mimeType = normalizeMimeType(headers.get("Content-Type"));
            }
            etag = headers.get("ETag");
            lastModified = headers.get("Last-Modified");
            transferEncoding = headers.get("Transfer-Encoding");
            // 记录服务器返回的重要头信息，这是后面连接的关键
            if (transferEncoding == null) {
                contentLength = headers.get("Content-Length");

            } else {
                if (LogConfig.verbose) {
                    Log.v(logTag, "ignoring content-length because of xfer-encoding");
                }
            }

            Log.v(logTag, "Accept-Ranges: " + acceptRanges);
            Log.v(logTag, "Content-Disposition: " + contentDisposition);
            Log.v(logTag, "Content-Length: " + contentLength);
            Log.v(logTag, "Content-Location: " + contentLocation);
            Log.v(logTag, "Content-Type: " + mimeType);
            Log.v(logTag, "ETag: " + etag);
            Log.v(logTag, "Transfer-Encoding: " + transferEncoding);
            Log.v(logTag, "Last-Modified: " + lastModified);

            // True when there is no Content-Length and the transfer is not chunked. Example: a
            // "gzip" Transfer-Encoding with no length; non-public downloads then fail with 411.
            boolean noSizeInfo = contentLength == null && (transferEncoding == null || !transferEncoding.equalsIgnoreCase("chunked"));
            if (!info.publicApi && noSizeInfo) {
                status = 411;
                return false;
            }

            FileSaveResult result = null;
            try {
                result = NetworkUtils.generateSaveFile(context, info.uri, info.fileNameHint, contentDisposition,
                        contentLocation, mimeType, info.destination, null != contentLength ? Integer.parseInt(contentLength) : 0);
            } catch (FileNotFoundException exc) {
                // result stays null here, so the null check below returns false with status 563.
                status = 563;
                exc.printStackTrace();
            }

            if (result == null) {
                return false;
            }
            // A null stream means generateSaveFile could not provide the file, and it reports the
            // reason through result.status.
            if (result.stream == null) {
                status = result.status;
                return false;
            } else {
                try {
                    // Only the chosen path is kept; downloadRange later writes through its own
                    // RandomAccessFile.
                    result.stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            filePath = result.filePath;
            if (LogConfig.verbose) {
                Log.v(logTag, "writing " + info.uri + " to " + filePath);
            }

            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            if (etag != null) {
                values.put("etag", etag);
            }
            if (lastModified != null) {
                // Last-Modified is stored in the record's "referer" column.
                values.put("referer", lastModified);
            }
            if (mimeType != null) {
                values.put("mimetype", mimeType);
            }
            // -1 marks an unknown total; checkExistingFile later leaves contentLength null when
            // info.totalBytes is -1.
            values.put("total_bytes", Integer.valueOf(contentLength != null ? Integer.parseInt(contentLength) : -1));

            DownloadDbHelper.updateItem(context, downloadUri, values);

            // 正确初始化响应头信息，例如文件的临时名称，后面下载数据就可以直接控制读取啦~
            return true;
        }
    }

    /**
     * Returns true only for a 200 on a fresh request or a 206 on a resumed one. Every other path
     * either sends a new request or ends the download through finishDownload. The 304 check must
     * stay ahead of isResponseChanged.
     */
    public final boolean handleResponse(Headers headers, int code) {
        if (headers == null) {
            return false;
        }
        DebugLog.d(logTag, "response code = " + code + "; continueDownload = " + resuming);
        if (resuming && code == 304) { //节点续传时没有下载完毕，重新连接并继续下载
            sendRequest(false);
            return false;
        }
        // This fires only when a stored validator is non-empty and differs. reset then deletes the
        // partial data, so the new request downloads the whole resource again.
        if (isResponseChanged(headers)) {//断点续传时，连接的资源改变，那就重新下载吧
            reset();
            sendRequest(false);
            return false;
        }

        //服务器繁忙，暂时不接受请求
        if (code == 503 && info.numFailed < 5) {
            handleRetryAfter(headers);
            finishDownload();
            return false;
        }

        //重定向
        if (code == 301 || code == 302 || code == 303 || code == 307) {
            // handleRedirect returns false only for a Location that cannot be parsed, and in that
            // case it has set status 400.
            if (!handleRedirect(headers)) {
                finishDownload();
                return false;
            }
            // followed to the new location; one without a Location ends as an unhandled redirect
            if (headers.get("Location") != null) {
                sendRequest(false);
                return false;
            }
        }
        //如果不是断点续传，但是状态码不是请求正常
        //请求正常也要分情况，如果是断点续传，但是状态码不是断点的情况
        if (!resuming && code != 200 || resuming && code != 206) {
            // The status is set before reset because reset clears resuming, which
            // setStatusFromCode reads to map a 200 on a resumed request to 412.
            setStatusFromCode(code);
            reset();
            finishDownload();
            return false;
        }
        return true;
    }

    /**
     * This is the MAIN download process, which call downloadRange to process every segment file.
     */
    public final void downloadSegments(Response response) {
        try {
            long totalByteSize = response.body().contentLength();
            outputFile = new File(filePath);
            for (int i = 0; i < segmentCount; i++) {
                long begin = i * (totalByteSize / segmentCount);
                long end = (i + 1) * (totalByteSize / segmentCount) - 1;
                if (i == 0) {
                    end = totalByteSize - 1;
                }
                downloadRange(begin, end, i, response);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the progress reached so far, then picks a status. Resuming is allowed when
     * force_resume_download is set, publicApi is set, or an etag exists; this gives 193 (with
     * retryPending while numFailed < 5 and the network is up) or 565. Otherwise the status is 412.
     */
    public final void onReadFailed(IOException ex) {
        String networkState = NetworkUtils.isNetworkConnected(context) ? " Net Up" : " Net Down";
        DebugLog.i("GMDLDMGR", "Read Failed " + info.id + networkState);
        // make sure the database knows of the progress so that we can resume later
        ContentValues values = new ContentValues();
        values.put("current_bytes", Integer.valueOf(bytesSoFar));
        DownloadDbHelper.updateItem(context, downloadUri, values);
        // Boolean.valueOf returns true only for "true" in any case; a missing extra gives false.
        boolean resumeDownload = Boolean.valueOf(ExtraParams.getString(info.extras, "force_resume_download"));
        if (resumeDownload || info.publicApi || etag != null) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                status = 193;
            } else if (info.numFailed < 5) {
                status = 193;
                retryPending = true;
            } else {
                Log.v(logTag, "download IOException for " + info.uri + " : " + ex);
                status = 565;
            }
        } else {
            Log.v(logTag, "download IOException for " + info.uri + " : " + ex);
            status = 412;
        }
    }

    /**
     * 获取存放的文件名，默认是按线程分配的
     */
    public final String getSegmentFileName(int thread) {
        String encoded = ExtraParams.encode(info.fileNameHint);
        return "thread" + thread + "_" + encoded + ".cache";
    }

    /**
     * Download a range
     */
    public final void downloadRange(long begin, long end, int index, Response response) throws IOException {
        String downloadDir = getDownloadDir();
        if (TextUtils.isEmpty(downloadDir)) {
            // Without a directory the body is never read and status keeps its current value.
            return;
        }
        File cachePart = new File(downloadDir, getSegmentFileName(index));
        // 随机文件写操作对象
        RandomAccessFile cacheFile = new RandomAccessFile(cachePart, "rwd");
        RandomAccessFile output = null;
        try {
        // Opening in "rwd" mode has just created the file, so this check is true. For a new file
        // readLine returns null and begin keeps the value passed in.
        if (cachePart.exists()) {
            // 读取缓存文件夹中的对应线程保存的缓存数据，缓存文件就一行，保存线程进度
            String progress = cacheFile.readLine();
            try {
                if (!TextUtils.isEmpty(progress)) {
                    // The stored value is an absolute offset in the target file, so output writing
                    // resumes there.
                    begin = Integer.parseInt(progress);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        InputStream inputStream = null;

        inputStream = response.body().byteStream();
        // 随机文件写操作对象，用于最终文件的写入保存工作
        output = new RandomAccessFile(outputFile, "rw");
        output.seek(begin); // 从下载位置开始输出，随机指针到指定位置

        byte[] data = new byte[4096];// 每次最多读取4KB的内容，避免产生OOM
        long threadProgress = 0;
        int read;
        int current = 0;
        do {
            try {
                read = inputStream.read(data);
            } catch (IOException ex) {
                // onReadFailed records the progress and sets status; the loop then stops.
                onReadFailed(ex);
                break;
            }

            if (read == -1) {
                Log.d(logTag, "current id = " + Thread.currentThread().getId() + "; total = " + response.body().contentLength() + "; current = " + bytesSoFar + "; progress =" + threadProgress);
                // A clean end of stream: verifyContentLength compares the byte count and sets the
                // final status.
                verifyContentLength();
                break;
            }

            output.write(data, 0, read);
            current += read;
            threadProgress = current + begin;

            // The file is not truncated, but offsets only grow from the value read at start, so
            // each new number is at least as long as the old one. Example: "9999" is overwritten
            // by "10003".
            cacheFile.seek(0);
            cacheFile.write(("" + threadProgress).getBytes("UTF-8"));

            bytesSoFar += read;
            hasData = true;
            long now = System.currentTimeMillis();
            // Both conditions must hold: more than 4096 new bytes and more than 1500 ms since the
            // last write. Example: 10 KB arriving within one second waits until 1.5 s have passed.
            if (bytesSoFar - bytesAtLastUpdate > 4096 && now - lastUpdateTime > 1500) {
                ContentValues values = new ContentValues();
                values.put("current_bytes", Integer.valueOf(bytesSoFar));
                DownloadDbHelper.updateItem(context, downloadUri, values);
                bytesAtLastUpdate = bytesSoFar;
                lastUpdateTime = now;
            }

            // controlState is read while holding info's lock; a value of 1 pauses the download
            // with 193 and leaves the cache offset in place for resuming.
            synchronized (info) {
                if (info.controlState == 1) {
                    DebugLog.i("GMDLDMGR", "paused " + info.uri);
                    status = 193;
                    Log.d(logTag, "current id = " + Thread.currentThread().getId() + "; total = " + response.body().contentLength() + "; current = " + bytesSoFar + "; progress =" + threadProgress);
                    break;
                }
            }
            // A cancelFlag of 490 ends the loop with status 490; neither verifyContentLength nor
            // onReadFailed runs on this path.
            if (info.cancelFlag == 490) {
                DebugLog.i("GMDLDMGR", "canceled " + info.uri);
                status = 490;
                break;
            }


        } while (true);
        } finally {
            closeQuietly(output);
            closeQuietly(cacheFile);
        }
    }
    /**
     * Setting the slots to null afterwards affects only the varargs array, not the caller's
     * variables.
     */
    public final void closeQuietly(Closeable... closeables) {
        try {
            for (Closeable closeable : closeables) {
                if (null != closeable) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (int i = 0, j = closeables.length; i < j; i++) {
                closeables[i] = null;
            }
        }
    }
    /**
     * The wake lock is released and then nulled, so a second call does not release it again. On an
     * error status the target file is deleted and filePath nulled before finalizeDownload records
     * it. On a success status the file is synced to storage.
     */
    public final void finishDownload() {
        DebugLog.i(logTag, String.format("enter DownloadThread.run finally. bReEntryNoNotify:%b", skipNotify));
        info.running = false;

        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        if (skipNotify) {
            return;
        }

        // 下载成功时把文件内容同步到存储，失败时删除文件
        if (filePath != null) {
            if (DownloadContract.isStatusError(status)) {
                new File(filePath).delete();
                filePath = null;
            } else if (DownloadContract.isStatusSuccess(status)) {
                FileOutputStream fos = null;
                try {
                    // Opening in append mode leaves the downloaded content untouched while
                    // getFD().sync() flushes it to storage.
                    fos = new FileOutputStream(filePath, true);
                    fos.getFD().sync();
                } catch (FileNotFoundException ex) {
                    Log.w(logTag, "file " + filePath + " not found: " + ex);
                } catch (SyncFailedException ex) {
                    Log.w(logTag, "file " + filePath + " sync failed: " + ex);
                } catch (IOException ex) {
                    Log.w(logTag, "IOException trying to sync " + filePath + ": " + ex);
                } catch (RuntimeException ex) {
                    Log.w(logTag, "exception while syncing file: ", ex);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        finalizeDownload(status, retryPending, retryDelay, redirectCount, hasData, filePath, url, mimeType, info.notifyCompleted);
    }
    /**
     * Null headers count as changed. Each stored validator is compared only when non-empty, and
     * then it must equal the response header exactly. Example: a stored ETag "abc" against a
     * response with no ETag counts as changed.
     */
    public final boolean isResponseChanged(Headers response) {

        if (response == null) {
            return true;
        }

        String headerEtag = response.get("ETag");

        if (!TextUtils.isEmpty(this.etag) && !this.etag.equals(headerEtag)) {
            return true;
        }

        String lastModified = response.get("Last-Modified");
        if (!TextUtils.isEmpty(this.lastModified)) {
            if (!this.lastModified.equals(lastModified)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Codes accepted by isStatusError are kept as they are. Other 3xx codes give 493, a 200 on a
     * resumed request gives 412, and anything else gives 494.
     */
    public final void setStatusFromCode(int statusCode) {
        if (DownloadContract.isStatusError(statusCode)) {
            status = statusCode;
        } else if (statusCode >= 300 && statusCode < 400) {
            status = 493;
        } else if (resuming && statusCode == 200) {
            status = 412;
        } else {
            status = 494;
        }
    }
    /**
     * Returns the directory part of filePath when it contains a "/". Otherwise it returns the
     * app's external Downloads directory, taking the context from DownloadHandlerHolder when none
     * is set. It returns null when there is no context or getExternalFilesDir returns null, for
     * example because external storage is unavailable.
     */
    public final String getDownloadDir() {
        if (!TextUtils.isEmpty(filePath)) {
            int lastIndex = filePath.lastIndexOf("/");
            if (lastIndex != -1) {
                return filePath.substring(0, lastIndex);
            }
        }
        if (context == null) {
            context = DownloadHandlerHolder.getContext();
        }
        if (context == null)
            return null;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (null == dir)
            return null;
        return dir.getPath();
    }

    /**
     * Check the existing file, and delete it if can't resume ,
     * And also adjust the value of "bytes so far"
     */
    public final boolean checkExistingFile() {
        // Returns true only when it has already ended the download itself: a disallowed path gives
        // 562, and a file at least as long as info.totalBytes gives 200.
        if (filePath != null) {
            //skip, not allowed to write
            if (!NetworkUtils.isPathAllowed(filePath, context)) {
                status = 562;
                finishDownload();
                return true;
            }
            File file = new File(filePath);
            if (file.exists()) {
                long fileLenth = file.length();
                // An empty file is deleted and filePath nulled, so the download starts from zero
                // without calling reset.
                if (fileLenth == 0) {
                    file.delete();
                    filePath = null;
                } else {
                    bytesSoFar = (int) fileLenth;
                    // 表明文件已经下载完毕
                    if (info.totalBytes > 0 && bytesSoFar >= info.totalBytes) {
                        status = 200;
                        skipNotify = false;
                        DebugLog.i(logTag, String.format("exit DownloadThread.run. finalStatus:%d, total:%d, sofar:%d", status, info.totalBytes, bytesSoFar));
                        finishDownload();
                        return true;
                    }
                    // With -1, contentLength stays unset, so verifyContentLength writes
                    // total_bytes and reports 200 without comparing lengths.
                    if (info.totalBytes != -1) {
                        contentLength = Long.toString(info.totalBytes);
                    }
                    etag = info.etag;
                    lastModified = info.lastModified;
                    // From here sendRequest adds Range and the validators, and readResponseHeaders
                    // skips parsing the headers.
                    resuming = true;
                }
            } else {
                reset();
            }
        } else {
            reset();
        }
        // Sets the baseline so the first progress write happens only after 4 KB of new data.
        bytesAtLastUpdate = bytesSoFar;
        return false;
    }
    public final boolean handleRedirect(Headers response) {
        String locationHeader = response.get("Location");
        if (locationHeader != null) {
            if (LogConfig.verbose) {
                Log.v(logTag, "Location :" + locationHeader);
            }
            try {
                String origin = url;
                URI uri = new URI(origin);
                URI newUri = uri.resolve(new URI(locationHeader));
                url = newUri.toString();
            } catch (URISyntaxException ex) {
                if (LogConfig.verbose) {
                    Log.d(logTag, "Couldn't resolve redirect URI " + locationHeader + " for " + info.uri);
                }
                status = 400;
                return false;
            }
            redirectCount++;
        }
        return true;
    }

    /**
     * 下载结束时校验 APK 文件并写回下载记录
     */
    public final void finalizeDownload(int finalStatus, boolean retry, int retryDelay, int redirectCount, boolean gotData, String filepath, String url, String mimetype, boolean notifyCompleted) {
        // 如果是APK文件，判断文件完整性
        if (DownloadContract.isCompleted(finalStatus) && DownloadContract.isStatusSuccess(finalStatus)) {
            String APP_MIMETYPE = "application/vnd.android.package-archive";
            if (APP_MIMETYPE.equals(mimetype)) {
                if (!isValidApk(context, filepath)) {
                    final File f = new File(filepath);
                    f.delete();
                    finalStatus = 564;
                }
            }
        }
        updateDownloadRecord(finalStatus, retry, retryDelay, redirectCount, gotData, filepath, url, mimetype);
        if (DownloadContract.isCompleted(finalStatus)) {
            resetInfo();
        }
        if (DownloadContract.isCompleted(finalStatus) && DownloadContract.isStatusSuccess(finalStatus)) {
            String APP_MIMETYPE = "application/vnd.android.package-archive";
            if (!APP_MIMETYPE.equals(mimetype)) {
                return;
            }
            if (!notifyCompleted) {
                return;
            }
            Log.d(logTag, "download succ " + filepath);
        }
    }
    public final void updateDownloadRecord(int finalStatus, boolean retry, int retryDelay, int redirectCount, boolean gotData, String filepath, String url, String mimetype) {
        ContentValues values = new ContentValues();
        values.put("status", finalStatus);
        values.put("_data", filepath);
        if (url != null) {
            // Both branches store the same value: info.uri when url differs, and url when it
            // equals info.uri.
            if (!info.uri.equals(url)) {
                values.put("uri", info.uri);
            } else {
                values.put("uri", url);
            }
        }
        values.put("mimetype", mimetype);
        values.put("lastmod", System.currentTimeMillis());
        // Example: a delay of 45000 with 2 redirects gives 45000 + (2 << 28) = 536915912. The
        // largest delay, 86430000 ms, stays below 2^28, so the two values do not overlap.
        values.put("method", retryDelay + (redirectCount << 28));
        // With no retry, numfailed is 0; a retry after data arrived gives 1; a retry with no data
        // adds one to the old count. Example: 3 becomes 4, and the checks for numFailed < 5 read
        // this count.
        if (!retry) {
            values.put("numfailed", 0);
        } else if (gotData) {
            values.put("numfailed", 1);
        } else {
            values.put("numfailed", info.numFailed + 1);
        }
        if (finalStatus == 200) {
            DebugLog.i("GMDLDMGR", "Downloads.STATUS_SUCCESS before notifyDownloadCompleted");
        }
        DownloadDbHelper.updateItem(context, ContentUris.withAppendedId(DownloadContract.CONTENT_URI, info.id), values);
        if (finalStatus == 200) {
            DebugLog.i("GMDLDMGR", "Downloads.STATUS_SUCCESS after notifyDownloadCompleted");
        }
    }
    /**
     * getPackageArchiveInfo returns null for a file it cannot parse, and any exception is also
     * treated as invalid.
     */
    public final boolean isValidApk(Context context, String path) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            return pi != null;
        } catch (Exception e) {
            return false;
        }

    }
    /**
     * Trims, lowercases with the English locale and drops parameters after ';'. Example: "
     * Text/HTML; charset=UTF-8" becomes "text/html". A null input throws inside the try block and
     * returns null.
     */
    public final String normalizeMimeType(String type) {
        try {
            type = type.trim().toLowerCase(Locale.ENGLISH);
            final int semicolonIndex = type.indexOf(';');
            if (semicolonIndex != -1) {
                type = type.substring(0, semicolonIndex);
            }
        } catch (NullPointerException npe) {
            return null;
        }
        return type;
    }

}
