/*
 * Writes each chunk from the UpdateTask download loop to an open file stream and returns a status
 * code to that loop: 6 when the write throws, 2 when the shared TaskState reports cancellation,
 * otherwise 0. The stream is never flushed or closed here.
 */
package app.download;

import com.alterel.keniu.security.download.TaskState;
import com.alterel.keniu.security.update.UpdateTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件写入（用于UpdateTask下载流程）
 */
public class PlainFileWriter implements UpdateTask.ChunkReader {

    public final TaskState state;

    public final FileOutputStream stream;

    public PlainFileWriter(TaskState taskState, FileOutputStream fileOutputStream) {
        this.state = taskState;
        this.stream = fileOutputStream;
    }

    @Override
    public int onChunk(byte[] buffer, int length) {
        try {
            this.stream.write(buffer, 0, length);
        }
        catch (IOException e) {
            return 6;
        }
        return this.state.isCancelled() ? 2 : 0;
    }
}
