/*
 * Collects the empty folders reported during a folder scan into one checkable JunkFolderItem and
 * forwards scan progress to the engine's progress listener. The constructor names the item from
 * the empty-folder string resource and puts it in category 1. onEmptyFolder then adds paths and
 * size, and reportEmptyFolders sends the finished item as event 13. onScanPath, onProgress and
 * onFinish send events 1, 4 and 5, each only when a listener is set, and path filtering is left to
 * the engine.
 */
package scan.callbacks;

import android.content.Context;

import com.alterel.junk.model.item.JunkFolderItem;
import com.alterel.scanengin.ScanEngine;
import com.alterel.sdk.R;

/** This is the implementation class for empty folder scanning. */
public class EmptyFolderCollector implements ScanEngine.FolderScanCallback {
    public final Context context;
    public long fileCount;
    public JunkFolderItem result;
    public final ScanEngine owner;
    public long[] levelCounts;
    public boolean includeHidden = false;
    public boolean allowDelete = true;
    public boolean countFiles = true;
    public long totalSize = 0;

    public EmptyFolderCollector(ScanEngine scanEngine, Context context) {
        this.owner = scanEngine;
        this.context = context;
        this.fileCount = 0;
        this.result = new JunkFolderItem();
        this.levelCounts = new long[3];
        this.result.setTag(null);
        this.result.setName(context.getResources().getString(R.string.junk_tag_RF_EmptyFolders));
        this.result.setTime(0L);
        this.result.setTypeName(context.getResources().getString(R.string.junk_tag_RF_EmptyFolders));
        this.result.setCheckable(true);
        if (this.includeHidden) {
            this.result.setChecked(true);
        }
        this.result.setCategory(1);
    }

    @Override
    public void onEmptyFolder(String path, int folders) {
        // A call with zero folders adds neither a path nor any size, so the item stays as it was.
        if (folders == 0) {
            return;
        }
        this.result.addPath(path);
        // File count follows the number of paths held. For example, a call with folders = 3 adds 12288
        // bytes.
        this.result.setFileCount(this.result.getPaths().size());
        // each counted folder adds 4096 bytes
        this.result.setSize(this.result.getSize() + (4096L * folders));
    }

    public JunkFolderItem getResult() {
        return this.result;
    }

    /**
     * Does nothing when there is no listener. Otherwise it writes the current file count into the
     * description and then sends the item, so it should run after the scan has added its folders.
     */
    public void reportEmptyFolders() {
        if (this.owner.progressListener != null) {
            if (this.result != null) {
                this.result.setDescription("空文件数量 : " + this.result.getFileCount());
            }
            this.owner.progressListener.onScanEvent(13, 1, 0, this.result);
        }
    }

    @Override
    public boolean isFiltered(String path) {
        return ScanEngine.isFiltered(this.owner, path);
    }

    @Override
    public void onScanPath(String path) {
        if (this.owner.progressListener != null) {
            // Sends the engine's display form of the path rather than the raw path.
            this.owner.progressListener.onScanEvent(1, 0, 0, ScanEngine.toDisplayPath(this.owner, path));
        }
    }

    @Override
    public void onProgress(int percent) {
        if (this.owner.progressListener != null) {
            // The percent is passed through unchanged as the third event argument.
            this.owner.progressListener.onScanEvent(4, 1, percent, null);
        }
    }

    @Override
    public void onFinish() {
        if (this.owner.progressListener != null) {
            this.owner.progressListener.onScanEvent(5, 1, 0, null);
        }
    }
}
