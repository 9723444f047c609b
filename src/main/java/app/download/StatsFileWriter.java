/*
 * Appends each chunk from the UpdateTask download loop to a file and adds its length to two
 * FeedbackSender counters, bytesWritten and totalBytes, before notifying the monitor. Returns 6
 * when the write throws, 2 once the sender reports cancellation, otherwise 0.
 */
package app.download;

import com.alterel.keniu.security.download.FeedbackSender;
import com.alterel.keniu.security.update.UpdateTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件写入并累计统计字节数（用于UpdateTask下载流程）
 */
public class StatsFileWriter implements UpdateTask.ChunkReader {

    public final FileOutputStream stream;

    public final FeedbackSender stats;

    public StatsFileWriter(FeedbackSender feedbackSender, FileOutputStream fileOutputStream) {
        this.stats = feedbackSender;
        this.stream = fileOutputStream;
    }

    @Override
    public int onChunk(byte[] buffer, int length) {
        try {
            this.stream.write(buffer, 0, length);
            // Both counters grow by the same length, and only after a successful write.
            FeedbackSender.getStats(this.stats).bytesWritten += length;
            FeedbackSender.getStats(this.stats).totalBytes += length;
            this.stats.notifyMonitor();
        }
        catch (IOException e) {
            return 6;
        }
        return this.stats.isCancelled() ? 2 : 0;
    }
}
