package com.special.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.assistant.R;

import java.util.Timer;

import assistant.widget.WifiScanListener;
import assistant.widget.WifiSceneRefresher;
import assistant.widget.WifiSceneTimerTask;
import lan.scan.HostScanner;
import lan.scan.NetUtils;

/**
 * The assistant's Wi-Fi card: the network, the devices on it and its latency, counted again every
 * ten seconds while the card shows.
 */
public class WifiSceneView extends LinearLayout {

    public final TextView ssidText;
    public final TextView deviceCountText;
    public final TextView latencyText;
    public String latency = "";
    public Timer timer;

    public WifiSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ssidText = new TextView(context);
        deviceCountText = new TextView(context);
        latencyText = new TextView(context);
        addView(ssidText);
        addView(deviceCountText);
        addView(latencyText);
    }

    public void start() {
        ssidText.setText(NetUtils.getWifiSsid(getContext()));
        timer = new Timer();
        timer.schedule(new WifiSceneTimerTask(this), 0, 10000);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /** On the timer's thread: the scan and the ping take their time. */
    public static void refresh(WifiSceneView view) {
        new HostScanner().scan(new WifiScanListener(view));
        new WifiSceneRefresher(view).run();
    }

    public static TextView getDeviceCountView(WifiSceneView view) {
        return view.deviceCountText;
    }

    public static void setLatency(WifiSceneView view, String latency) {
        view.latency = latency;
    }

    public static TextView getLatencyView(WifiSceneView view) {
        return view.latencyText;
    }

    public static String getLatencyText(WifiSceneView view) {
        return view.getContext().getString(R.string.assistant_wifi_latency, view.latency);
    }
}
