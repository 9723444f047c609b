/*
 * Shows an ad download prompt as a translucent, dialog-styled activity. A start method stores the
 * ad data and callback in static fields, advances a generation counter and launches an activity
 * with the message and title as Intent extras. onCreate records the generation, picks a layout,
 * binds the views and applies the extras. A back press reports to the callback, and onDestroy
 * clears the statics only if no later start call happened. The class lock guards the counter and
 * the statics across these steps.
 */
package com.cmcm.ad.adhandlelogic.impls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.ad.R;

import app.ads.sdk.loader.core.env.device.AdUtils;
import app.ads.sdk.handle.dialog.AdDialogViewBinder;
import app.ads.sdk.handle.dialog.AdDialogCallback;
import app.ads.sdk.handle.dialog.CancelClickListener;
import app.ads.sdk.handle.dialog.OkClickListener;
import app.ads.sdk.model.AdData;

public class AdDialogActivity extends Activity {

    public TextView titleView;
    public TextView messageView;
    public RelativeLayout rootLayout;

    /**
     * The ad data and callback travel to the activity through static fields rather than the
     * Intent. onDestroy clears them unless a newer dialog has set its own since, so a later
     * dialog never sees old ones.
     */
    public static AdData dialogAdData;
    public static AdDialogCallback dialogCallback;

    /**
     * Advanced by each start method; an activity whose recorded value no longer matches this one
     * knows a newer dialog owns the static fields.
     */
    private static int sGeneration;
    private int mGeneration;

    public static void setDialogCallback(AdDialogCallback callback) {
        dialogCallback = callback;
    }

    /**
     * Sets the root layout to 315dp wide on screens larger than 240x320 pixels, for example 945px
     * at density 3.0, and to the full screen width otherwise. It needs initViews to have found
     * rootLayout and does nothing otherwise.
     */
    public final void adjustDialogWidth() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int dialogWidth = dm.widthPixels;
        int dialogHeight = dm.heightPixels;
        if (rootLayout == null) {
            return;
        }
        ViewGroup.LayoutParams lparam = rootLayout.getLayoutParams();
        if (dialogWidth > 240 && dialogHeight > 320) {
            lparam.width = (int) (315 * density);
        } else {
            lparam.width = dialogWidth;
        }
        rootLayout.setLayoutParams(lparam);
    }

    public final void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_dialog);
        messageView = (TextView) findViewById(R.id.tv_dialog_msg);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        // The buttons are used without a null check, so whichever layout onCreate inflates must
        // contain both ids.
        findViewById(R.id.btn_dialog_ok).setOnClickListener(
                new OkClickListener(this));
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(
                new CancelClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Read once into a local so that the null check and the call use the same reference, even
        // if onDestroy clears the field in between.
        AdDialogCallback tmpCallback = dialogCallback;
        if (tmpCallback != null) {
            tmpCallback.onResult(3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires this to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // translucent status and navigation bars
            WindowManager.LayoutParams localLayoutParams = getWindow()
                    .getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(localLayoutParams);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setBackgroundDrawableResource(R.color.adsdk_transparent);

        View contentView;
        // Read under the same class lock that the start methods hold while they set the statics
        // and advance the counter.
        synchronized (AdDialogActivity.class) {
            mGeneration = sGeneration;
        }
        AdData adData = dialogAdData;
        // The alternate layout, bound to the ad data, is used only when there is ad data and the
        // AdUtils device check passes; otherwise the default layout gets its background colour.
        if (adData != null && AdUtils.isXiaomiDevice(this)) {

            contentView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.adsdk_layout_new_xiaomi_ad_dialog, null);
            AdDialogViewBinder.bindView(getApplicationContext(), adData, contentView);
        } else {
            contentView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.adsdk_activity_adsdk_ad_dialog, null);
            View dialog_background = contentView.findViewById(R.id.adsdk_ad_dialog_background);
            dialog_background.setBackgroundColor(getResources().getColor(R.color.adsdk_adsdk_dialog_background));
        }

        // Content must be set before initViews looks up views, and initViews must run before the
        // width and text are applied.
        setContentView(contentView);

        initViews();

        adjustDialogWidth();
        applyIntentText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (AdDialogActivity.class) {
            // Example: a first start call sets the counter to 1 and this activity records 1. If a
            // second start call sets it to 2 before this onDestroy runs, the check fails and the
            // second dialog keeps its data.
            if (mGeneration == sGeneration) {
                dialogAdData = null;
                dialogCallback = null;
            }
        }
    }

    /**
     * Unlike the start methods, this setter and setDialogCallback do not advance the generation.
     */
    public static void setDialogAdData(AdData adData) {
        dialogAdData = adData;
    }

    public final void applyIntentText() {
        // Missing or empty extras leave the layout's own title and message in place.
        if (getIntent() == null) {
            return;
        }
        String msg = getIntent().getStringExtra("key_msg");
        String title = getIntent().getStringExtra("key_title");
        if (!TextUtils.isEmpty(msg) && messageView != null) {
            messageView.setText(msg);
        }
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Returns without launching when the context or the callback is null. NEW_TASK is added
     * because the context may be an application context rather than an activity. The class lock
     * keeps the static writes and the counter bump together relative to onDestroy.
     */
    public synchronized static void startDownloadTipInWork(Context appContext,
                                     AdData adData, String message, String title, AdDialogCallback callback) {
        if (appContext == null || callback == null) {
            return;
        }
        setDialogCallback(callback);
        setDialogAdData(adData);
        sGeneration++;
        Intent intent = new Intent(appContext,
                AdDownloadTipActivityInWork.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_msg", message);
        intent.putExtra("key_title", title);
        appContext.startActivity(intent);
    }

    /**
     * Same steps as startDownloadTipInWork, but launches AdDownloadTipActivityInUi.
     */
    public synchronized static void startDownloadTipInUi(Context context,
                                     AdData adData, String message, String title, AdDialogCallback callback) {
        if (context == null || callback == null) {
            return;
        }
        setDialogAdData(adData);
        setDialogCallback(callback);
        sGeneration++;
        Intent intent = new Intent(context, AdDownloadTipActivityInUi.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_msg", message);
        intent.putExtra("key_title", title);
        context.startActivity(intent);
    }
}
