/*
 * Runs the battery scan screen. startScan stores a ScanStep, sets up the percent number and a
 * progress bar with max 200, and starts a BitmapLoaderThread on this layout. startScanAnimation
 * gives icon bitmaps to the scanning view and animates from 0 to 0.99; animateProgress either ends
 * the scan at 100 or replaces that run with one from the current percent to 1. Each animator built
 * here reports values through a BatteryProgressListener on this layout, and the static accessors
 * expose fields and helpers to code holding a layout.
 */
package com.special.power.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.special.base.application.BaseApplication;
import com.special.superpower.R;

import power.scan.anim.BatteryProgressListener;
import power.scan.anim.BitmapLoaderThread;
import app.core.scan.anim.ScanAnimatorListener;
import power.scan.anim.ScanStep;
import power.scan.anim.ScanStepRunner;
import e.p.y.cache.AppIconCache;
import app.screen.DensityUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 当前类描述.
 * 电池扫描布局
 */
public class BatteryScanningLayout extends RelativeLayout {

    public BatteryProgressBar progressBar;
    public ScanStep scanListener;
    public long duration = 3000L;
    public RadoScanningView scanningView;

    /**
     * Iterators work on a snapshot, so addItems while another thread iterates doesn't throw
     * ConcurrentModificationException.
     */
    public List<String> items = new CopyOnWriteArrayList<>();

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds the
     * layout.
     */
    public Handler handler = new Handler();

    public TextView descText;

    public ScanProgressListener progressListener;

    public LiteNumView numView;

    public ValueAnimator animator;

    public BatteryScanningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public static Bitmap loadIconOf(BatteryScanningLayout layout, String packageName) {
        return layout.loadAppIcon(packageName);
    }

    public static Bitmap scaleBitmapOf(BatteryScanningLayout layout, Bitmap bitmap, int width, int height) {
        return layout.scaleBitmap(bitmap, width, height);
    }

    public static Handler getHandler(BatteryScanningLayout layout) {
        return layout.handler;
    }

    public static List getItems(BatteryScanningLayout layout) {
        return layout.items;
    }

    public static BatteryProgressBar getProgressBar(BatteryScanningLayout layout) {
        return layout.progressBar;
    }

    public static LiteNumView getNumView(BatteryScanningLayout layout) {
        return layout.numView;
    }

    public static RadoScanningView getScanningView(BatteryScanningLayout layout) {
        return layout.scanningView;
    }

    public static ScanStep getScanListener(BatteryScanningLayout layout) {
        return layout.scanListener;
    }

    public static void dispatchScanAnimation(BatteryScanningLayout layout, List cachedList) {
        layout.startScanAnimation(cachedList);
    }

    public static ScanProgressListener getProgressListener(BatteryScanningLayout layout) {
        return layout.progressListener;
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.boost_tag_app_standby_scanning_layout, this);
        progressBar = findViewById(R.id.battery_item_progress);
        numView = findViewById(R.id.battery_item_num_view);
        scanningView = findViewById(R.id.battery_item_center2);

        int height = DensityUtil.getScreenHeight(getContext());
        ViewGroup.LayoutParams scanningParams = scanningView.getLayoutParams();
        // The scanning view gets two fifths of the screen height, e.g. 2000 px gives 800 px.
        scanningParams.height = height * 2 / 5;
        scanningView.setLayoutParams(scanningParams);
        descText = findViewById(R.id.battery_scanning_text);
        descText.setText(R.string.boost_tag_acc_scanning_desc_text);
    }

    public final void startScanning() {
        // 设置数字字号
        numView.setNumFontSize(60);
        // 设置rightTopView字号
        numView.setRightTopFontSize(22);
        // 设置文字
        numView.setRightTopText("%");
        // 进度条最大为200
        progressBar.setMax(200);

        // 扫描应用图标 采集bitmap
        Thread bitmapLoaderThread = new BitmapLoaderThread(this, "app_standby_load_icon_thread");
        bitmapLoaderThread.start();
    }

    public final void startScanAnimation(List<Bitmap> cachedList) {
        scanningView.setIcons(cachedList);
        // 开启进度的动画
        animator = createAnimator(0.0f, 0.99f, duration, 150, null);
        animator.start();
    }

    public void animateProgress() {
        // getProgress is a percentage of the bar's max, so 100 means full and the scan view is
        // finished instead.
        if (progressBar.getProgress() == 100) {
            scanningView.finishScan();
            return;
        }

        if (animator != null) {
            // Cancelled first so two animators never drive the bar at once.
            animator.cancel();
        }
        // Used as the duration, not a start delay: at 40 percent the run starts from 0.4 and lasts
        // (100-40)*15 = 900 ms.
        long delay = ((100 - progressBar.getProgress()) * 15L);
        Animator.AnimatorListener listener = new ScanAnimatorListener(this);
        animator = createAnimator(progressBar.getProgress() / 100f, 1f, delay, 0, listener);
        animator.start();
    }

    /**
     * 设置扫秒动画参数
     */
    public void setDuration(long duration) {
        // Zero or negative values keep the current duration, e.g. setDuration(0) leaves 3000 ms;
        // the ScanStepRunner is installed on the scanning view either way.
        if (duration > 0) {
            this.duration = duration;
        }
        scanningView.setListener(new ScanStepRunner(this));
    }

    public void addItems(List<String> dataList) {
        items.addAll(dataList);
    }

    public void setDesc(String descText) {
        this.descText.setText(descText);
    }

    public void startScan(ScanStep runner) {
        scanListener = runner;
        startScanning();
    }

    public final Bitmap scaleBitmap(Bitmap bitmap, int tw, int th) {
        // Null gives null; a zero target width or height returns the bitmap unscaled.
        if (null == bitmap) {
            return null;
        }

        Bitmap out = bitmap;
        // 根据参数，缩放bitmap
        if (tw != 0 && th != 0) {
            try {
                out = Bitmap.createScaledBitmap(bitmap, tw, th, true);
                // createScaledBitmap can return the same object, so the source is recycled only
                // when a new bitmap was made; callers must not use the passed bitmap afterwards.
                if (out != bitmap) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                // On failure out still holds the source bitmap, which is returned without being
                // recycled.
                e.printStackTrace();
            }
        }

        if (null == out) {
            out = bitmap;
        }
        return out;
    }

    public final ValueAnimator createAnimator(float start, float stop, long duration, long delay, Animator.AnimatorListener listener) {
        ValueAnimator animator = ObjectAnimator.ofFloat(start, stop);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new BatteryProgressListener(this));
        // animateProgress passes a ScanAnimatorListener here; startScanAnimation passes null, so
        // nothing is added.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setStartDelay(delay);
        return animator;
    }

    public final Bitmap loadAppIcon(String name) {
        Bitmap bmp = null;
        long apkLen = -1L;
        Bitmap iconBm;
        try {
            // Cache exceptions are printed and treated as no icon, so null is returned.
            iconBm = AppIconCache.getInstance().getIcon(name);
        } catch (Exception e) {
            e.printStackTrace();
            iconBm = null;
        } catch (OutOfMemoryError e) {
            // The APK size is read only to build the error message; any failure there is swallowed
            // and leaves -1, then a new OutOfMemoryError naming the package and size is thrown.
            try {
                PackageManager pm = BaseApplication.getInstance().getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(name, 0);
                File srcFile = new File(ai.publicSourceDir);
                apkLen = srcFile.length();
            } catch (Throwable t) {
            }

            throw new OutOfMemoryError("Load Installed Icon: " + name + " - size:" + apkLen);
        }
        if (iconBm != null && !iconBm.isRecycled()) {
            // A separate immutable copy is returned, not the cached instance, so a later recycle
            // in scaleBitmap leaves the cache's bitmap intact; a missing or recycled cached icon
            // gives null.
            bmp = iconBm.copy(iconBm.getConfig(), false);
        }
        return bmp;
    }

    public interface ScanProgressListener {
        void onProgress(int progress);
    }

    public void setScanAnimatorProgressListener(ScanProgressListener listener) {
        progressListener = listener;
    }
}
