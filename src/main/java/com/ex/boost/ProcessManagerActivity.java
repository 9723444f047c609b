package com.ex.boost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.boost.clean.CleanConfig;
import app.boost.clean.engine.CleanEngine;
import app.boost.clean.engine.EngineState;
import app.boost.clean.scan.CleanResult;
import app.boost.clean.scan.MemoryScanTask;
import app.boost.clean.scan.ScanOptions;
import app.boost.counter.ProcessManagerAnimationStarter;
import app.boost.counter.ProcessManagerEndListener;
import app.boost.counter.ProcessManagerFinishListener;
import app.boost.counter.ProcessManagerLayoutListener;
import app.boost.counter.ProcessManagerResultListener;
import app.boost.counter.ProgressCounter;
import app.cleaner.process.scan.ScanDispatcher;
import app.cleaner.process.scan.ScanState;
import boost.memory.MemoryInfoFetcher;
import clean.background.ProcessInfo;

/**
 * Phone boost: the memory in use counts up while the running apps are scanned; the apps that can
 * be stopped are listed with their memory, the stoppable ones ticked. Boost stops the ticked ones,
 * counts the freed memory down, launches the rocket and then shows what was freed.
 */
public class ProcessManagerActivity extends Activity implements Handler.Callback {
    public static final String EXTRA_FROM = "from";
    public static final int MSG_SCANNED = 1;
    public static final int MSG_CLEANED = 2;
    /** The memory count has reached its target. */
    public static final int MSG_COUNTED = 8;

    public Handler handler;
    public View root;
    public ProgressCounter counter;
    public RocketView rocket;
    public ListView listView;
    public Button boostButton;
    public ProcessResultLayout resultLayout;
    public final List<ProcessInfo> processes = new ArrayList<ProcessInfo>();
    public final ProcessAdapter adapter = new ProcessAdapter();
    public boolean counted = false;
    public boolean scanned = false;
    public long freedSize = -1;
    public boolean resultFinished = false;

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, ProcessManagerActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boost_activity_process_manager);
        handler = new Handler(Looper.getMainLooper(), this);
        root = findViewById(R.id.boost_root);
        rocket = findViewById(R.id.boost_rocket);
        listView = findViewById(R.id.boost_process_list);
        boostButton = findViewById(R.id.boost_button);
        resultLayout = findViewById(R.id.boost_result_layout);
        listView.setAdapter(adapter);
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boost();
            }
        });
        counter = new ProgressCounter(this, (BoostAnimShadowText) findViewById(R.id.boost_percent),
                (TextView) findViewById(R.id.boost_label), rocket, false);
        counter.setListener(new ProcessManagerEndListener(this));
        counter.setTarget(MemoryInfoFetcher.getMemoryInfo().getUsedPercent());

        ScanState state = new ScanState();
        state.status = CleanConfig.defaultKey;
        ScanOptions options = new ScanOptions();
        options.enabled = true;
        state.extras.put(state.status, options);
        new ScanDispatcher(this, state).start(new ScanDispatcher.ScanListener() {
            @Override
            public void onScanStart(int type) {
            }

            @Override
            public void onScanProgress(int type, Object obj) {
            }

            @Override
            public void onScanPreFinish(int type, Object obj) {
            }

            @Override
            public void onScanFinish(int type, Object obj) {
                handler.obtainMessage(MSG_SCANNED, obj).sendToTarget();
            }
        });
    }

    @Override
    protected void onDestroy() {
        counter.stop();
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SCANNED:
                processes.clear();
                if (msg.obj instanceof MemoryScanTask) {
                    for (ProcessInfo info : ((MemoryScanTask) msg.obj).getItems()) {
                        if (!info.excluded) {
                            info.setSelected(info.isKillable());
                            processes.add(info);
                        }
                    }
                }
                scanned = true;
                adapter.notifyDataSetChanged();
                showList();
                break;
            case MSG_COUNTED:
                counted = true;
                showList();
                break;
            case MSG_CLEANED:
                freedSize = (Long) msg.obj;
                ProgressCounter.ResultData data = new ProgressCounter.ResultData();
                data.size = freedSize;
                data.fraction = -1;
                data.title = getString(R.string.boost_freed_title);
                counter.start(data, new ProcessManagerAnimationStarter(this));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The list and the button come once the count has settled and the scan is in; with nothing to
     * stop, the screen ends as a boost does, with nothing freed.
     */
    public void showList() {
        if (counted && !processes.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
            boostButton.setVisibility(View.VISIBLE);
            rocket.appear();
        } else if (counted && scanned && boostButton.isEnabled()) {
            boost();
        }
    }

    /** Stops the ticked apps. */
    public void boost() {
        List<ProcessInfo> ticked = new ArrayList<ProcessInfo>();
        for (ProcessInfo info : processes) {
            if (info.selected) {
                ticked.add(info);
            }
        }
        boostButton.setEnabled(false);
        listView.setVisibility(View.GONE);
        EngineState engineState = new EngineState();
        engineState.scanFlags = CleanConfig.defaultKey;
        CleanResult result = new CleanResult();
        result.processes = ticked;
        engineState.results.put(CleanConfig.defaultKey, result);
        new CleanEngine(this, engineState).start(new CleanEngine.EngineListener() {
            @Override
            public void onStart(int taskType) {
            }

            @Override
            public void onResult(int taskType, Object obj) {
                if (obj instanceof Long) {
                    handler.obtainMessage(MSG_CLEANED, obj).sendToTarget();
                }
            }

            @Override
            public void onError(int taskType, Object obj) {
                handler.obtainMessage(MSG_CLEANED, 0L).sendToTarget();
            }
        });
    }

    /** The background follows the memory level. */
    public void setBgColor(int color) {
        root.setBackgroundColor(color);
    }

    public static RocketView getAnimView(ProcessManagerActivity activity) {
        return activity.rocket;
    }

    public static Handler getHandler(ProcessManagerActivity activity) {
        return activity.handler;
    }

    public static ProcessResultLayout getResultView(ProcessManagerActivity activity) {
        return activity.resultLayout;
    }

    /** The rocket is gone: the result plays. */
    public static void onLaunchFinished(ProcessManagerActivity activity) {
        ProcessResultLayout layout = activity.resultLayout;
        layout.resultText.setText(activity.getString(R.string.boost_freed_result,
                Formatter.formatShortFileSize(activity, Math.max(0, activity.freedSize))));
        layout.resultView.setResultText(layout.resultText.getText());
        layout.resultView.setOnFinishListener(new ProcessManagerFinishListener(activity));
        layout.resultView.setOnAnimationFinishListener(new ProcessManagerResultListener(activity));
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ProcessManagerLayoutListener(activity));
        layout.setVisibility(View.VISIBLE);
    }

    public static void onResultFinished(ProcessManagerActivity activity) {
        activity.resultFinished = true;
    }

    /** The scanned apps, each with its memory and a tick. */
    public class ProcessAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return processes.size();
        }

        @Override
        public ProcessInfo getItem(int position) {
            return processes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.boost_process_item, parent, false);
            final ProcessInfo info = getItem(position);
            ((TextView) view.findViewById(R.id.boost_item_name)).setText(info.getDisplayName());
            ((TextView) view.findViewById(R.id.boost_item_size)).setText(
                    Formatter.formatShortFileSize(ProcessManagerActivity.this, info.getTotalTime()));
            CheckBox check = view.findViewById(R.id.boost_item_check);
            check.setOnCheckedChangeListener(null);
            check.setChecked(info.selected);
            check.setEnabled(info.isKillable());
            check.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
                    info.setSelected(checked);
                }
            });
            return view;
        }
    }
}
