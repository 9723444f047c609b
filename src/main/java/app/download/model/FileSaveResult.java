package app.download.model;

import java.io.FileOutputStream;

/**
 * The file chosen for a download: its path and an open stream on it, or no stream and the
 * status that tells why no file could be made.
 */
public class FileSaveResult {

    public final String filePath;
    public final FileOutputStream stream;
    public final int status;

    public FileSaveResult(String filePath, FileOutputStream stream, int status) {
        this.filePath = filePath;
        this.stream = stream;
        this.status = status;
    }
}
