package com.special.clean.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.special.clean.CleanGarbageActivity;
import com.special.clean.R;
import com.special.clean.bean.CleanNoticationBean;

import app.clean.dialog.PermissionDialog;
import app.clean.listener.BaseCleanFragment;
import app.clean.listener.FinishClickListener;
import app.clean.listener.FinishKeyListener;
import app.clean.listener.ScanProgressListener;
import app.clean.listener.ScanSizeUpdater;
import app.clean.listener.StoragePermissionClickListener;
import app.prescan.alterel.AlteRelUtils;
import app.prescan.alterel.EventCenter;

/**
 * Scans with storage permission (asks for it with the permission dialog): the found size counts
 * up and the bar moves a fifth at each of the five scanners' ends; at the fifth the list shows.
 */
public class CleanScaningFragment extends BaseCleanFragment implements EventCenter.EventCenterListener {

    public static final int SCANNERS = 5;

    public boolean scanning;
    public ProgressBar progressBar;
    public TextView sizeTextView;
    public TextView unitTextView;
    public TextView itemTextView;
    public int scanStage;
    public long scannedSize;
    public AlteRelUtils scanner;
    public PermissionDialog permissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.clean_fragment_scanning;
    }

    @Override
    public void initViews() {
        progressBar = rootView.findViewById(R.id.clean_scan_progress);
        sizeTextView = rootView.findViewById(R.id.clean_scan_size);
        unitTextView = rootView.findViewById(R.id.clean_scan_unit);
        itemTextView = rootView.findViewById(R.id.clean_scan_item);
    }

    @Override
    public void loadData() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            showPermissionDialog(false);
        }
    }

    public void showPermissionDialog(boolean toSettings) {
        permissionDialog = new PermissionDialog(activity);
        permissionDialog.setContentText(toSettings ? R.string.clean_permission_content_settings
                : R.string.clean_permission_content);
        permissionDialog.setOkListener(new StoragePermissionClickListener(this, toSettings));
        permissionDialog.setCancelListener(new FinishClickListener(this));
        permissionDialog.setOnKeyListener(new FinishKeyListener(this));
        permissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 201) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            showPermissionDialog(true);
        }
    }

    public void startScan() {
        scanning = true;
        scanStage = 0;
        EventCenter.getInstance().addListener(EventCenter.EventType.TYPE_CLEAN_MASTER, this);
        scanner = AlteRelUtils.getInstance();
        scanner.bindCleanService(activity.getApplicationContext());
    }

    @Override
    public void onEvent(EventCenter.EventType eventType, Object obj, Object obj2) {
        CleanNoticationBean bean = (CleanNoticationBean) obj;
        if (!scanning || !getClass().getName().equals(bean.getFragmentName())) {
            return;
        }
        if (bean.isFinished()) {
            int from = progressBar.getProgress();
            scanStage++;
            ValueAnimator progress = ValueAnimator.ofInt(from, Math.min(scanStage, SCANNERS) * 100 / SCANNERS);
            progress.setDuration(300);
            progress.addUpdateListener(new ScanProgressListener(this, 100));
            progress.start();
            return;
        }
        if (bean.getScanItem() != null) {
            itemTextView.setText(bean.getScanItem());
        }
        if (bean.getTotalSize() != scannedSize) {
            ValueAnimator size = ValueAnimator.ofFloat(scannedSize, bean.getTotalSize());
            size.setDuration(200);
            size.addUpdateListener(new ScanSizeUpdater(this));
            size.start();
        }
    }

    public static int getScanStage(CleanScaningFragment fragment) {
        return fragment.scanStage;
    }

    public static AlteRelUtils getScanner(CleanScaningFragment fragment) {
        return fragment.scanner;
    }

    public static void setScannedSize(CleanScaningFragment fragment, long size) {
        fragment.scannedSize = size;
    }

    public static PermissionDialog getPermissionDialog(CleanScaningFragment fragment) {
        return fragment.permissionDialog;
    }

    /** The last scanner ended: the list takes over. */
    public static void finishScan(CleanScaningFragment fragment) {
        fragment.scanning = false;
        EventCenter.getInstance().removeListener(EventCenter.EventType.TYPE_CLEAN_MASTER, fragment);
        ((CleanGarbageActivity) fragment.activity).showScanResult(fragment.scanner);
    }

    @Override
    public void onDestroy() {
        EventCenter.getInstance().removeListener(EventCenter.EventType.TYPE_CLEAN_MASTER, this);
        if (scanning && scanner != null) {
            scanner.unBindService();
        }
        super.onDestroy();
    }
}
