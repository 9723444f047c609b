/*
 * Appends each chunk from the UpdateTask download loop to a file and counts it in the
 * ProgressTask, returning 6 on write failure, 2 once the task is cancelled, otherwise 0.
 */
package app.download;

import com.alterel.keniu.security.download.ProgressTask;
import com.alterel.keniu.security.update.UpdateTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件写入并计数进度（用于UpdateTask下载流程）
 */
public class ProgressFileWriter implements UpdateTask.ChunkReader {

    public final ProgressTask counter;

    public final FileOutputStream stream;

    public ProgressFileWriter(ProgressTask progressTask, FileOutputStream fileOutputStream) {
        this.counter = progressTask;
        this.stream = fileOutputStream;
    }

    @Override
    public int onChunk(byte[] buffer, int length) {
        try {
            this.stream.write(buffer, 0, length);
            // The count moves only after the write succeeds, so a failed chunk never advances
            // bytesDone and the monitor is not notified for it.
            ProgressTask.getProgress(this.counter).bytesDone += length;
            this.counter.notifyMonitor();
        }
        catch (IOException e) {
            return 6;
        }
        return this.counter.isCancelled() ? 2 : 0;
    }
}
