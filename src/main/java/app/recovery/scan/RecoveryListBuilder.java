/*
 * Assembles the list shown for each scan state from one reused ArrayList and a fixed set of row
 * objects. Each build method clears the list, adds that state's rows and returns the same
 * instance, so a list returned earlier changes on the next build. Scan mode, progress and the
 * summary header's sort fields are read or set on the held rows.
 */
package app.recovery.scan;

import android.content.Context;

import app.screen.DensityUtil;

import com.special.picturerecovery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果列表建造者
 * 根据扫描状态构建展示列表，每次构建都复用同一个列表实例
 */
public class RecoveryListBuilder {
    public Context context;
    public List<ListItem> items = new ArrayList<>(500);
    public ScanningItem scanningItem = new ScanningItem();
    public ErrorItem errorItem = new ErrorItem();
    public HintItem hintItem = new HintItem();
    public LoadingItem loadingItem = new LoadingItem();
    public ScanSettings summaryHeader = new ScanSettings();
    public SpacerItem spacerItem = new SpacerItem();

    public RecoveryListBuilder(Context context) {
        this.context = context;
    }

    public List<ListItem> buildResultList(List<ListItem> module) {
        items.clear();
        items.add(scanningItem);
        items.add(summaryHeader);
        items.addAll(module);
        // A 75 dp spacer closes the result list, and the scanning row then takes its preview from
        // the finished list.
        spacerItem.heightPx = DensityUtil.dpToPx(context, 75.0F);
        items.add(spacerItem);
        scanningItem.updatePreview(items);
        return items;
    }

    public List<ListItem> buildErrorList() {
        items.clear();
        errorItem.text = this.context.getResources().getString(R.string.photo_recovery_result_error);
        items.add(errorItem);
        return items;
    }

    public ScanningItem getScanningItem() {
        return scanningItem;
    }

    public List<ListItem> buildScanHintList() {
        items.clear();
        items.add(scanningItem);
        items.add(summaryHeader);
        items.add(hintItem);
        return items;
    }

    /**
     * Unlike buildErrorList, the empty state keeps the scanning and summary rows above the
     * message.
     */
    public List<ListItem> buildEmptyList() {
        items.clear();
        items.add(scanningItem);
        items.add(summaryHeader);
        errorItem.text = this.context.getResources().getString(R.string.photo_recovery_result_empty);
        items.add(errorItem);
        return items;
    }

    public List<ListItem> buildLoadingList() {
        items.clear();
        items.add(loadingItem);
        return items;
    }

    public int getSortMode() {
        return getSummaryHeader().sortMode;
    }

    public ScanSettings getSummaryHeader() {
        return summaryHeader;
    }

    public void setScanMode(int mode) {
        this.scanningItem.mode = mode;
    }

    public void setScanProgress(int progress) {
        this.scanningItem.progress = progress;
    }

    /**
     * Returns the header's sortOrder, while getSortMode returns its sortMode.
     */
    public int getCategory() {
        return getSummaryHeader().sortOrder;
    }
}
