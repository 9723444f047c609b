package com.ex.cpu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.prefs.AppPrefs;
import boost.temperature.TemperatureHelper;
import cpu.ui.CpuFinishListener;
import cpu.ui.CpuLayoutListener;
import cpu.ui.CpuPercentListener;
import cpu.ui.CpuResultFinishListener;
import cpu.ui.CpuScanListener;
import cpu.ui.ScanningAnimator;

/**
 * CPU cooler: shows the temperature (the battery's), scans the phone, runs the cooling to 100%
 * and shows the cooled temperature, which the home header then shows for the next minutes.
 */
public class CpuNormalActivity extends Activity implements Handler.Callback {
    public static final String EXTRA_FROM = "from";
    /** The cooling has run to its end. */
    public static final int MSG_COOLED = 5;
    /** Degrees the cooling takes off. */
    public static final int COOL_DOWN = 3;

    public Handler handler;
    public TextView temperatureText;
    public ScanningCpuView scanningView;
    public CpuPercentView percentView;
    public ScanningAnimator scanningAnimator;
    public CpuResultLayout resultLayout;
    public int temperature;
    public int cooledTemperature;
    public boolean cooled = false;
    public boolean resultFinished = false;

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, CpuNormalActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_activity_normal);
        handler = new Handler(Looper.getMainLooper(), this);
        temperatureText = findViewById(R.id.cpu_temperature);
        scanningView = findViewById(R.id.cpu_scanning_view);
        percentView = findViewById(R.id.cpu_percent);
        resultLayout = findViewById(R.id.cpu_result_layout);
        temperature = (int) TemperatureHelper.computeTemperatures(true)[1];
        temperatureText.setText(getString(R.string.cpu_temperature, temperature));
        scanningAnimator = new ScanningAnimator(scanningView);
        scanningAnimator.setCallback(new CpuPercentListener(this));
        scanningView.startScan(new CpuScanListener(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_COOLED && !cooled) {
            cooled = true;
            cooledTemperature = temperature - COOL_DOWN;
            AppPrefs.getInstance().setCpuLastAllCleanedTime(System.currentTimeMillis());
            AppPrefs.getInstance().setCpuLastCleanTemp(cooledTemperature);
            String text = getString(R.string.cpu_cooled, cooledTemperature);
            resultLayout.resultText.setText(text);
            resultLayout.resultView.setResultText(text);
            resultLayout.resultView.setOnFinishListener(new CpuFinishListener(this));
            resultLayout.resultView.setOnAnimationFinishListener(new CpuResultFinishListener(this));
            resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CpuLayoutListener(this));
            resultLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

    public static void handleResultFinish(CpuNormalActivity activity) {
        activity.resultFinished = true;
    }

    public static CpuResultLayout getResultView(CpuNormalActivity activity) {
        return activity.resultLayout;
    }

    public static CpuPercentView getPercentView(CpuNormalActivity activity) {
        return activity.percentView;
    }

    public static Handler getHandler(CpuNormalActivity activity) {
        return activity.handler;
    }

    public static ScanningAnimator getScanningAnimator(CpuNormalActivity activity) {
        return activity.scanningAnimator;
    }
}
