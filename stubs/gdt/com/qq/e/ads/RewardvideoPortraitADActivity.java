/*
 * Stand-in for GDT's reward video screen (see comm/util/StandIn): shows the ad's title, reports
 * the show, completes the video with its reward after three seconds; Close reports the close.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.StandIn;

public class RewardvideoPortraitADActivity extends Activity {
    public static RewardVideoADListener pending;
    private RewardVideoADListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = pending;
        pending = null;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        layout.addView(title);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (listener != null) {
                    listener.onADClose();
                }
            }
        });
        layout.addView(close);
        setContentView(layout);
        if (listener != null) {
            listener.onADShow();
            listener.onADExpose();
        }
        StandIn.main().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !isFinishing()) {
                    listener.onVideoComplete();
                    listener.onReward();
                }
            }
        }, StandIn.PLAY_MILLIS);
    }
}
