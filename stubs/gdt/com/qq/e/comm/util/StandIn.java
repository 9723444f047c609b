/*
 * Part of the stand-in for the GDT ad SDK (com.qq.e), which is not served by any registry and
 * would fetch ads over the network. The stand-in makes no network call: each request answers on
 * the main thread with a plain ad (a blank full-screen dialog with a title), or with "no fill" when
 * the system property stub.gdt.fill is "false", so that the app's own code and fallbacks run. This
 * class holds what its ads share.
 */
package com.qq.e.comm.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StandIn {
    public static final int NO_FILL = 5004;
    public static final long PLAY_MILLIS = 3000;

    public static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    public static boolean fill() {
        return !"false".equals(System.getProperty("stub.gdt.fill"));
    }

    public static void show(Activity activity, String title, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        TextView text = new TextView(activity);
        text.setText(title);
        text.setTextColor(Color.BLACK);
        layout.addView(text);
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
        dialog.show();
    }
}
