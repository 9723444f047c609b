/*
 * Drives the photo scan screen: it starts PhotoSearchController with a ScanCallback, stores
 * incoming results in the repository and refreshes the host's RecyclerView through ResultAdapter.
 * The int state picks what dispatchState shows: prebuilt lists for states 3, 4 and 5, and the
 * stored list otherwise. Refreshes go through a main-looper ScanHandler as messages 2004, 2005 and
 * 2006, which scheduleScan and postUpdate coalesce. Call startScan to bind the list, scanOrRequest
 * to begin, and release to stop.
 */
package app.recovery.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.recovery.classify.popup.ResultAdapter;
import app.recovery.scan.ListItem;
import app.recovery.scan.PhotoFile;
import app.recovery.scan.PhotoFileFactory;
import app.recovery.scan.RecoveryListBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片扫描管理
 */
public class PhotoScanManager {
    /**
     * 5 here, 4 without storage permission, 1 while scanning or reporting progress, 2 after the
     * scanner stops, 3 after a scan error; ScanCallback writes it directly.
     */
    int state;//状态
    /**
     * Cleared by release; the scan, list and removal callbacks check isRunning and drop their work
     * once it is false.
     */
    private boolean active;
    /**
     * Raised per batch in addRecoveredItems and lowered per removal by PhotoUpdateCallback, both
     * inside countLock; ScanCallback compares it with 30 to choose the refresh delay.
     */
    private volatile int foundCount;
    private volatile int matchCount;
    private final Object countLock;
    private Context context;
    private List<String> pendingPaths;
    private Handler handler;
    private int pageSize;
    private ScanHost host;
    private app.recovery.scan.PhotoScanManager repository;
    private ResultAdapter adapterHelper;
    PhotoSearchController scanner;
    private ScrollStateTracker throttle;
    private RecoveryListBuilder provider;
    private int photoSizeTotal = 0;
    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The context must implement ScanHost, or the cast throws ClassCastException; needTrack is
     * passed to the repository.
     */
    public PhotoScanManager(Context context, boolean needTrack) {
        state = 5;
        active = true;
        countLock = new Object();
        pendingPaths = new ArrayList<>();
        handler = new ScanHandler(PhotoScanManager.this, Looper.getMainLooper());
        pageSize = 1;
        this.context = context;
        adapterHelper = new ResultAdapter(this, context);
        host = (ScanHost) context;
        repository = new app.recovery.scan.PhotoScanManager(needTrack);
        scanner = new PhotoSearchController();
        provider = new RecoveryListBuilder(context);
        throttle = new ScrollStateTracker();
    }

    public void onResume() {

    }

    public int getSortMode() {
        return provider.getSortMode();
    }

    /**
     * Updates provider progress and mode first so the head item built from getScanningItem
     * reflects them; exceptions are printed and swallowed.
     */
    public final void reload() {
        try {
            updateProvider();
            adapterHelper.updateHead(provider.getScanningItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回已加载列表中被选中的照片
     */
    public synchronized List<PhotoFile> getSelectedPhotos() {
        // Reloads the stored list synchronously and keeps the PhotoFile items whose checked flag
        // is set; returns null, not an empty list, when the repository returns null.
        List<PhotoFile> selected = new ArrayList<>();
        List<ListItem> listItems = repository.loadList(host.getContext(), getCategory(), getSortMode());
        if (listItems == null) {
            return null;
        }
        for (ListItem item : listItems) {
            if (item instanceof PhotoFile && ((PhotoFile) item).checked) {
                selected.add((PhotoFile) item);
            }
        }
        return selected;
    }

    /**
     * Binds the list but does not start the scanner. Without read permission it moves to state 4
     * before dispatchState, so the loading list is shown.
     */
    public void startScan() {
        adapterHelper.bindRecyclerView(host.getRecyclerView());
        if (!hasStoragePermission()) {
            state = 4;
            handler.sendEmptyMessage(2005);
        }
        dispatchState();
        throttle.bind(host.getRecyclerView(), new ScrollCallback(PhotoScanManager.this));
        adapterHelper.setListener(new PreviewListener(PhotoScanManager.this));
    }

    public int getCategory() {
        return provider.getCategory();
    }

    /**
     * active is cleared first so callbacks arriving during teardown return early, before the
     * scanner, handler messages, repository, adapter and shared selection are cleaned up.
     */
    public void release() {
        active = false;

        scanner.stop();

        handler.removeMessages(2004);
        handler.removeMessages(2005);
        handler.removeMessages(2006);
        if (repository != null) {
            repository.shutdown();
        }
        if (adapterHelper != null) {
            adapterHelper.reset();
        }
        PhotoSelection.getInstance().clear();
    }

    @NonNull
    public ListItem getItem(int position) {
        return adapterHelper.getItemAt(position);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapterHelper;
    }

    public final boolean isRunning() {
        return active;
    }

    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isReadyToScan() {
        int status = repository.countItems(host.getContext(), getCategory());
        return status == 0;
    }
    public void startScanning() {
        state = 1;
        scanner.start(host.getContext(), new ScanCallback(PhotoScanManager.this));
        dispatchState();
    }
    public void scanOrRequest() {
        if (hasStoragePermission()) {
            startScanning();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Rechecks the permission instead of reading grantResults, and starts scanning only for
     * request code 1234.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1234 && hasStoragePermission()) {
            startScanning();
        }
    }

    /**
     * Request 4342 refreshes at once even without data and adds extra_photo_size, 0 if absent, to
     * photoSizeTotal. Request 4343 removes the result_image_path item asynchronously but deletes
     * its file right away.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4342) {
            scheduleScan(0);
            if (data == null) {
                return;
            }
            int photoSize = data.getIntExtra("extra_photo_size", 0);
            photoSizeTotal += photoSize;
        } else if (requestCode == 4343) {
            if (data == null) {
                return;
            }
            String imagePath = data.getStringExtra("result_image_path");
            PhotoFile pf = PhotoFileFactory.getCachedPhotoFile(imagePath);
            updateItem(pf);
            File file = pf.getFile();
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    public final void updateItem(PhotoFile fileResult) {
        repository.removeFileAsync(fileResult, new PhotoUpdateCallback(PhotoScanManager.this));
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions((Activity) host.getContext(), permissions, 1234);
    }

    /**
     * Copies foundCount as progress; while state is 1 the mode becomes 1 with a photo search, else
     * 2 with face detection, else stays unchanged, and any other state sets mode 0.
     */
    public final synchronized void updateProvider() {
        provider.setScanProgress(foundCount);
        if (state == 1) {
            boolean hasPhotoSearch = scanner.hasPhotoSearch();
            if (hasPhotoSearch) {
                provider.setScanMode(1);
            } else if (scanner.hasFaceDetect()) {
                provider.setScanMode(2);
            }
        } else {
            provider.setScanMode(0);
        }
    }

    /**
     * Any state other than 3, 4 or 5, including 1 and 2, loads the stored list asynchronously;
     * ScanResultTask then applies it on the main looper.
     */
    public final void dispatchState() {
        if (state == 3) {
            AppLog.debug("song","扫描异常");
            adapterHelper.setItems(provider.buildErrorList());
        } else if (state == 4) {
            AppLog.debug("song","没有权限");
            adapterHelper.setItems(provider.buildLoadingList());
        } else if (state == 5) {
            AppLog.debug("song","展示loading");
            adapterHelper.setItems(provider.buildScanHintList());
        } else {
            repository.loadListAsync(host.getContext(), getCategory(), getSortMode(), new ListCallback(PhotoScanManager.this));
        }
    }

    /**
     * Adds the whole batch size to foundCount under countLock, then stores each result as a cached
     * PhotoFile: name as dateText when non-null, GIF flag as flagged, selection as loaded, and
     * SOCIALITY type as deleted.
     */
    public final synchronized void addRecoveredItems(List<PhotoScanner.ScanResult2> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (countLock) {
            foundCount += list.size();
        }
        for (PhotoScanner.ScanResult2 file : list) {
            PhotoFile pp = PhotoFileFactory.getCachedPhotoFile(file.getFile().getAbsolutePath());
            String name=file.getName();
            if(name!=null){
                pp.dateText=name;
            }
            pp.flagged= file.isGif();
            pp.loaded = file.isSelected();
            pp.deleted = (file.getType() == PhotoScanner.FileType.SOCIALITY);
            repository.scanAll(pp);
        }
    }

    /**
     * Unlike addRecoveredItems, this skips null and unselected results, so each kept item has
     * loaded true and adds one to matchCount: a batch of 5 with 2 unselected adds 3.
     */
    public final synchronized void addPhotoItems(List<PhotoScanner.ScanResult2> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (PhotoScanner.ScanResult2 file : list) {
            if (file == null||!file.isSelected()) {
                continue;
            }
            PhotoFile photoFile = PhotoFileFactory.getCachedPhotoFile(file.getFile().getAbsolutePath());
            String name=file.getName();
            if(name!=null){
                photoFile.dateText = name;
            }
            photoFile.loaded = file.isSelected();
            if (photoFile.loaded) {
                matchCount++;
            }
            photoFile.deleted = (file.getType() == PhotoScanner.FileType.SOCIALITY);
            repository.scanPerson(photoFile);
        }
    }
    public final synchronized void scheduleScan(long delay) {
        // 0 立即刷新；其余延迟刷新，列表滚动时跳过
        if (delay==0){
            // Removing first replaces any delayed 2004 with an immediate one, so at most one stays
            // queued.
            handler.removeMessages(2004);
            handler.sendEmptyMessage(2004);
        }else{
            if (throttle.isScrolling()) {
                return;
            }
            // An already queued 2004 keeps its time: a 3000 ms request followed by a 200 ms one
            // still fires at the 3000 ms mark.
            if (!handler.hasMessages(2004)) {
                handler.sendEmptyMessageDelayed(2004, delay);
            }
        }
    }

    /**
     * Sends 2006 only when none is queued, so a burst of calls leaves a single pending update.
     */
    public final synchronized void postUpdate() {
        if (!handler.hasMessages(2006)) {
            handler.sendEmptyMessage(2006);
        }
    }

    int getState() {
        return state;
    }

    int getFoundCount() {
        return foundCount;
    }

    void decrementFoundCount() {
        foundCount--;
    }

    int getMatchCount() {
        return matchCount;
    }

    RecoveryListBuilder getProvider() {
        return provider;
    }

    ResultAdapter getAdapterHelper() {
        return adapterHelper;
    }

    Object getCountLock() {
        return countLock;
    }

    Handler getHandler() {
        return handler;
    }

    ScanHost getHost() {
        return host;
    }

    Context getContext() {
        return context;
    }

    int getPageSize() {
        return pageSize;
    }

    void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
