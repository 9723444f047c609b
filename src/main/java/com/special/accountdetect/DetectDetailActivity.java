package com.special.accountdetect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.special.accountdetect.util.PwnParentModel;
import com.special.accountdetect.widget.StatusRecyclerView;

import java.util.List;

import account.breach.BreachChecker;
import account.breach.ShotTask;
import account.detect.flow.DetailClickListener;
import account.detect.flow.DetailImageListener;
import account.detect.flow.DetailRetryListener;
import account.detect.flow.DetectDetailCallback;
import account.detect.ui.BreachListFactory;
import account.detect.ui.DetectContentAdapter;
import breach.model.ListItem;

/**
 * One account's breaches: checked (or read from the day's cache) on opening, then listed with
 * their count, or the safety tips when there are none. Mode 1 is a new search, kept in the history
 * with automatic checks; mode 2 opens an entry of the history.
 */
public class DetectDetailActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_MODE = "mode";

    public String account;
    public int from;
    public int mode;
    public boolean active;
    public StatusRecyclerView statusView;
    public ImageView shotView;
    public DetectContentAdapter adapter;
    public PwnParentModel result;

    public static void start(Context context, String account, int from, int mode) {
        Intent intent = new Intent(context, DetectDetailActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_MODE, mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_detail);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        from = getIntent().getIntExtra(EXTRA_FROM, 0);
        mode = getIntent().getIntExtra(EXTRA_MODE, 1);
        ((TextView) findViewById(R.id.detect_detail_account)).setText(account);
        shotView = findViewById(R.id.detect_detail_shot);
        statusView = findViewById(R.id.detect_detail_list);
        adapter = new DetectContentAdapter();
        statusView.getRecyclerView().setAdapter(adapter);
        statusView.setRetryListener(new DetailRetryListener(this));
        findViewById(R.id.detect_detail_share).setOnClickListener(new DetailClickListener(this));
        active = true;
        detect();
    }

    @Override
    protected void onDestroy() {
        active = false;
        super.onDestroy();
    }

    public void detect() {
        statusView.setStatus(StatusRecyclerView.STATUS_LOADING);
        new BreachChecker().checkAccount(this, account, mode == 1, mode == 1, new DetectDetailCallback(this));
    }

    public static void retryDetect(DetectDetailActivity activity) {
        activity.detect();
    }

    /**
     * Share: a picture of the list as it shows now.
     */
    public static void handleClick(DetectDetailActivity activity) {
        new ShotTask(activity.statusView, new DetailImageListener(activity)).run();
    }

    /**
     * No result to show: the empty row and the safety tips.
     */
    public static void showError(DetectDetailActivity activity) {
        showItems(activity, BreachListFactory.buildSafetyTips());
    }

    public static void setResult(DetectDetailActivity activity, PwnParentModel result) {
        activity.result = result;
    }

    public static List<ListItem> buildItems(DetectDetailActivity activity) {
        return BreachListFactory.buildBreachList(activity.result);
    }

    public static void showItems(DetectDetailActivity activity, List<ListItem> items) {
        activity.adapter.replaceItems(items);
    }
}
