package com.cmcm.ad.ui.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;

import app.ad.media.GifBitmapUpdater;
import app.ad.media.GifClearTask;
import app.ad.media.GifDecoder;
import app.ad.media.GifFrameUpdater;
import app.ad.media.GifInvalidateTask;

/**
 * Plays a GIF ad image: the bytes are decoded by GifDecoder, and a thread shows the frames one
 * after the other at their delays until stopped.
 */
public class GifImageView extends ImageView implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GifDecoder decoder;
    private Bitmap currentBitmap;
    private Thread animationThread;
    private boolean animating;
    private boolean needsUpdate;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        decoder = new GifDecoder();
        decoder.read(new ByteArrayInputStream(bytes));
        handler.post(new GifFrameUpdater(this));
    }

    public synchronized void startAnimation() {
        if (decoder == null || animating) {
            return;
        }
        animating = true;
        animationThread = new Thread(this, "gif-ad");
        animationThread.start();
    }

    public void stopAnimation() {
        animating = false;
        if (animationThread != null) {
            animationThread.interrupt();
        }
    }

    @Override
    public void run() {
        GifDecoder gif = decoder;
        try {
            while (animating && gif != null && gif.getFrameCount() > 0) {
                for (int i = 0; i < gif.getFrameCount() && animating; i++) {
                    currentBitmap = gif.getFrame(i);
                    handler.post(new GifBitmapUpdater(this));
                    handler.post(new GifInvalidateTask(this));
                    Thread.sleep(Math.max(20, gif.getDelay(i)));
                }
            }
        } catch (InterruptedException e) {
            // stopped
        }
        handler.post(new GifClearTask(this));
    }

    public boolean needsUpdate() { return needsUpdate; }

    public static Bitmap getCurrentBitmap(GifImageView v) { return v.currentBitmap; }

    public static void setCurrentBitmap(GifImageView v, Bitmap bitmap) { v.currentBitmap = bitmap; }

    public static GifDecoder getDecoder(GifImageView v) { return v.decoder; }

    public static void setDecoder(GifImageView v, GifDecoder decoder) { v.decoder = decoder; }

    public static void setAnimationThread(GifImageView v, Thread thread) { v.animationThread = thread; }

    public static void setAnimating(GifImageView v, boolean animating) { v.animating = animating; }

    public static void setNeedsUpdate(GifImageView v, boolean needsUpdate) { v.needsUpdate = needsUpdate; }
}
