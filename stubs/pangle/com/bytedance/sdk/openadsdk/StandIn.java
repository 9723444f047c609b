/*
 * Part of the stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served
 * by any registry and would fetch ads over the network. The stand-in makes no network call: it
 * answers each request on the main thread with a plain ad (a blank view with a title), or with
 * "no fill" when the system property stub.pangle.fill is "false", so that the app's own loading,
 * caching, choosing, showing and fallback code runs. This class holds what the stand-in's ads share.
 */
package com.bytedance.sdk.openadsdk;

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

final class StandIn {
    static final int NO_FILL = 20001;
    static final long PLAY_MILLIS = 3000;
    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
    static int serial;

    static boolean fill() {
        return !"false".equals(System.getProperty("stub.pangle.fill"));
    }

    static String nextTitle(String codeId) {
        return "Pangle ad " + (++serial) + " (" + codeId + ")";
    }

    /** A blank view with the ad's title on it. */
    static LinearLayout adView(Context context, String title) {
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

    /** Full-screen dialog playing the "video": Close ends it (see the callers for the events). */
    static Dialog screen(Activity activity, String title, final Runnable onClose) {
        return screen(activity, title, null, null, onClose);
    }

    /** The same, with the ad's bar (its call to action, named barText) over Close when onBar is given. */
    static Dialog screen(Activity activity, String title, String barText, final Runnable onBar, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = adView(activity, title);
        if (onBar != null) {
            Button bar = new Button(activity);
            bar.setText(barText);
            bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBar.run();
                }
            });
            layout.addView(bar);
        }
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
