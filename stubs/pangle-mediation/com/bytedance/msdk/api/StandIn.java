/*
 * Part of the mediation SDK stand-in (see TTAdsSdk): what its ads share; not part of the SDK.
 */
package com.bytedance.msdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StandIn {
    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
    public static final int NO_FILL = 40001;
    public static final long PLAY_MILLIS = 3000;

    public static boolean fill() {
        return !"false".equals(System.getProperty("stub.mediation.fill"));
    }

    public static LinearLayout adView(Context context, String title) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.BLACK);
        layout.addView(text);
        return layout;
    }

    public static Dialog screen(Activity activity, String title, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = adView(activity, title);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClose.run();
            }
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        return dialog;
    }
}
