package com.alterel.keniu.security.update;

import java.util.ArrayList;
import java.util.List;

/**
 * The files that an update check found newer on the server.
 */
public class UpdateManifest {

    public final List<CommitClickListener.UpdateInfo> items = new ArrayList<CommitClickListener.UpdateInfo>();

    public static class Summary {
        public long totalSize;
        public String version;
    }

    /** Their total size, and the newest of their versions. */
    public Summary getSummary() {
        Summary summary = new Summary();
        for (CommitClickListener.UpdateInfo info : items) {
            summary.totalSize += info.size;
            if (VersionComparer.compare(info.version, summary.version) > 0) {
                summary.version = info.version;
            }
        }
        return summary;
    }
}
