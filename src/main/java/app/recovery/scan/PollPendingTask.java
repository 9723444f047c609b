/*
 * Fetches the current pair from PhotoBucketCache and, when it is not null, hands it to the
 * loader's memoriesLoader through addResults. A null pair does nothing.
 */
package app.recovery.scan;

import android.util.Pair;

import app.photo.scan.PhotoBucketCache;
import app.photo.db.RecoveredPhoto;

import java.util.List;

public class PollPendingTask implements Runnable {
    public final PhotoListLoader loader;

    public PollPendingTask(PhotoListLoader photoListLoader) {
        this.loader = photoListLoader;
    }

    @Override
    public void run() {
        Pair<Integer, List<RecoveredPhoto>> pair = PhotoBucketCache.getCurrentBucket();
        if (pair != null) {
            loader.memoriesLoader.addResults(pair);
        }
    }
}
