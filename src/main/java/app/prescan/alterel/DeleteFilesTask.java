/*
 * Deletes the files behind every scanned item whose state matches the first check state, then
 * resets the shared results. Directories are deleted recursively and anything else as a single
 * file. It runs on AlteRelUtils' one-thread executor.
 */
package app.prescan.alterel;

import app.clean.CleanConstants;
import app.clean.cache.CacheItem;
import app.screen.FileUtils;
import app.screen.Logger2;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class DeleteFilesTask implements Runnable {
    public final AlteRelUtils alteRelUtils;

    public DeleteFilesTask(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void run() {
        Logger2.debug("PreScanService-AlteRelUtils", "deleteAllFile() =========start");
        // Each group is one list of items, and entries may be null, which are skipped.
        Iterator<List<CacheItem>> iterator = AlteRelUtils.getScanResultOf(this.alteRelUtils).getGroups().iterator();
        while (iterator.hasNext()) {
            for (CacheItem entry : iterator.next()) {
                // Only items in the first state are deleted
                if (entry != null && entry.getState().equals(CleanConstants.checkStates[0])) {
                    // The item's package-name field is used as the file path to delete.
                    File file = new File(entry.getPackageName());
                    if (file.isDirectory()) {
                        FileUtils.deleteDirectory(file);
                        continue;
                    }
                    FileUtils.deleteFile(file);
                }
            }
        }
        // After the files are removed, on pre-Marshmallow, if the first group's first item is in
        // the first check state, the system is asked to free storage as well.
        if (AlteRelUtils.getScanResultOf(this.alteRelUtils).isPreMarshmallow()
                && AlteRelUtils.getScanResultOf(this.alteRelUtils).getGroups().get(0).size() > 0
                && AlteRelUtils.getScanResultOf(this.alteRelUtils).getGroups().get(0).get(0).getState().equals(CleanConstants.checkStates[0])) {
            AlteRelUtils.freeStorage(this.alteRelUtils);
        }
        // Results are cleared only after deletion, so a later scan starts from empty.
        AlteRelUtils.getScanResultOf(this.alteRelUtils).reset();
        Logger2.debug("PreScanService-AlteRelUtils", "deleteAllFile() =========end");
    }
}
