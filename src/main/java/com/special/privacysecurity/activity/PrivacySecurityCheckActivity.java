package com.special.privacysecurity.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.privacysecurity.R;
import com.special.privacysecurity.task.bean.BrowserSpecialTaskBean;
import com.special.privacysecurity.widget.CheckResultView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.privacy.result.ResultGroupAdapter;
import app.privacy.result.ResultListAdapter;
import app.ui.animation.ColorAnimator;
import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.SecurityTask;
import e.p.z.f.contract.TaskScanner;
import privacy.check.ui.BackClickListener;
import privacy.check.ui.CheckLayoutListener;
import privacy.check.ui.CheckResultHandler;
import privacy.check.ui.ColorChangeListener;
import privacy.check.ui.GroupDataListener;
import privacy.check.ui.ResultFinishListener;
import privacy.check.ui.ResultViewFinishListener;
import privacy.check.ui.ScanButtonClickListener;
import privacy.check.ui.ScanThreadRunnable;
import privacy.scan.RiskScanManager;

/**
 * Privacy check, opened from the home card (comefrom 100): each risk group's scanner runs on a
 * worker thread (browser history, the clipboard and the browsers' special files for the trace
 * group), the groups fill in as they finish, then the result list shows the risks by group and the
 * button fixes the checked ones (deletes the rows and files, clears the clip). With nothing left,
 * the button shows the result page.
 */
@Route(path = "/privacysecurity/PrivacySecurityCheckActivity")
public class PrivacySecurityCheckActivity extends Activity {
    public static final String EXTRA_FROM = "comefrom";
    /** The groups in the order they are listed while scanning. */
    public static final RiskLevel[] LEVELS = {RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK, RiskLevel.PROPERTY_SECURITY_RISK,
            RiskLevel.PRIVATE_INFO_LEAKAGE_RISK, RiskLevel.INTRUSION, RiskLevel.MONITORED_RISK};

    public int source;
    /** The result list's mode. */
    public byte groupInfo = 0;
    public int fixCount;
    public int removedCount;
    public boolean resultShown;
    public Handler handler;
    public ColorAnimator colorAnimator;
    public ClipboardManager clipboardManager;
    public View headerView;
    public ViewGroup statusBarView;
    public TextView riskCountView;
    public TextView riskTitleView;
    public ExpandableListView listView;
    public Button actionButton;
    public CheckResultView resultView;
    public ResultGroupAdapter scanAdapter;
    public ResultListAdapter resultAdapter;
    public final HashMap<RiskLevel, ArrayList<SecurityTask>> groupTasks = new HashMap<>();
    public final List<SecurityTask> riskTasks = Collections.synchronizedList(new ArrayList<SecurityTask>());
    public final List<RiskLevel> safeGroups = Collections.synchronizedList(new ArrayList<RiskLevel>());
    public final List<RiskLevel> riskGroups = Collections.synchronizedList(new ArrayList<RiskLevel>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_security_check);
        source = getIntent().getIntExtra(EXTRA_FROM, 0);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        handler = new CheckResultHandler(this);
        for (RiskLevel level : LEVELS) {
            groupTasks.put(level, new ArrayList<SecurityTask>());
        }
        headerView = findViewById(R.id.privacy_security_check_header);
        statusBarView = findViewById(R.id.privacy_security_check_root);
        riskCountView = findViewById(R.id.privacy_security_check_risk_count);
        riskTitleView = findViewById(R.id.privacy_security_check_risk_title);
        listView = findViewById(R.id.privacy_security_check_list);
        actionButton = findViewById(R.id.privacy_security_check_button);
        resultView = findViewById(R.id.privacy_security_check_result_view);
        findViewById(R.id.privacy_security_check_back).setOnClickListener(new BackClickListener(this));
        actionButton.setOnClickListener(new ScanButtonClickListener(this));
        actionButton.setVisibility(View.GONE);
        scanAdapter = new ResultGroupAdapter(groupTasks, LEVELS, this);
        listView.setAdapter(scanAdapter);
        colorAnimator = new ColorAnimator();
        colorAnimator.setListener(new ColorChangeListener(this));
        resultView.getViewTreeObserver().addOnGlobalLayoutListener(new CheckLayoutListener(this));
        handler.post(new ScanThreadRunnable(this));
    }

    public ClipboardManager getClipboardManager() {
        return clipboardManager;
    }

    /**
     * Runs on the worker thread: one scanner a group, then message 103 builds the result list.
     */
    public static void runScan(PrivacySecurityCheckActivity activity) {
        CountDownLatch latch = new CountDownLatch(LEVELS.length);
        for (RiskLevel level : LEVELS) {
            TaskScanner scanner = RiskScanManager.createDetector(level, new GroupDataListener(activity), latch, activity);
            if (level == RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK) {
                scanner.browserTasks = BrowserSpecialTaskBean.loadAll(activity);
            }
            scanner.run();
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler.sendEmptyMessage(103);
    }

    /**
     * The count and the head's colour follow the risks left: after a removal that left none, the
     * button turns to "done".
     */
    public static void refreshResult(PrivacySecurityCheckActivity activity, boolean removed) {
        activity.riskCountView.setText(String.valueOf(activity.riskTasks.size()));
        updateRiskTitle(activity);
        if (removed && activity.riskTasks.isEmpty()) {
            activity.actionButton.setText(R.string.privacy_security_done);
        }
    }

    /**
     * Fixes the checked risks; with none left, shows the result page.
     */
    public static void startFix(PrivacySecurityCheckActivity activity) {
        if (activity.resultAdapter != null && !activity.riskTasks.isEmpty()) {
            activity.resultAdapter.cleanChecked();
            return;
        }
        String text = activity.removedCount > 0
                ? activity.getString(R.string.privacy_security_fixed_result, activity.removedCount)
                : activity.getString(R.string.privacy_security_safe_result);
        activity.listView.setVisibility(View.GONE);
        activity.actionButton.setVisibility(View.GONE);
        activity.resultView.showResult(text, new ResultFinishListener(activity, text), new ResultViewFinishListener(activity));
    }

    public static void showResultPage(PrivacySecurityCheckActivity activity, String message) {
        activity.resultView.resultContent.resultText.setText(message);
    }

    public static void onItemsAnimated(PrivacySecurityCheckActivity activity) {
        activity.resultShown = true;
    }

    public static void updateRiskCount(PrivacySecurityCheckActivity activity) {
        activity.handler.sendEmptyMessage(101);
    }

    /**
     * Safe to call from the scanners' thread: the title is set on the main thread, the colour
     * fades on the animator's timer.
     */
    public static void updateRiskTitle(final PrivacySecurityCheckActivity activity) {
        final boolean risky = !activity.riskTasks.isEmpty();
        activity.colorAnimator.animateTo(risky ? ColorAnimator.COLOR_ORANGE : ColorAnimator.COLOR_GREEN);
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.riskTitleView.setText(risky ? R.string.privacy_security_risk_title : R.string.privacy_security_safe_title);
            }
        });
    }

    @Override
    protected void onDestroy() {
        colorAnimator.setListener(null);
        colorAnimator.stopTimer();
        super.onDestroy();
    }

    public static ResultGroupAdapter getScanAdapter(PrivacySecurityCheckActivity activity) {
        return activity.scanAdapter;
    }

    public static CheckResultView getResultView(PrivacySecurityCheckActivity activity) {
        return activity.resultView;
    }

    public static TextView getRiskCountView(PrivacySecurityCheckActivity activity) {
        return activity.riskCountView;
    }

    public static List<SecurityTask> getRiskTasks(PrivacySecurityCheckActivity activity) {
        return activity.riskTasks;
    }

    public static View getHeaderView(PrivacySecurityCheckActivity activity) {
        return activity.headerView;
    }

    public static ViewGroup getStatusBarView(PrivacySecurityCheckActivity activity) {
        return activity.statusBarView;
    }

    public static void setResultAdapter(PrivacySecurityCheckActivity activity, ResultListAdapter adapter) {
        activity.resultAdapter = adapter;
    }

    public static ResultListAdapter getResultAdapter(PrivacySecurityCheckActivity activity) {
        return activity.resultAdapter;
    }

    public static List<RiskLevel> getSafeGroups(PrivacySecurityCheckActivity activity) {
        return activity.safeGroups;
    }

    public static List<RiskLevel> getRiskGroups(PrivacySecurityCheckActivity activity) {
        return activity.riskGroups;
    }

    public static HashMap<RiskLevel, ArrayList<SecurityTask>> getGroupTasks(PrivacySecurityCheckActivity activity) {
        return activity.groupTasks;
    }

    public static byte getGroupInfo(PrivacySecurityCheckActivity activity) {
        return activity.groupInfo;
    }

    public static int getSource(PrivacySecurityCheckActivity activity) {
        return activity.source;
    }

    public static ExpandableListView getListView(PrivacySecurityCheckActivity activity) {
        return activity.listView;
    }

    public static Button getActionButton(PrivacySecurityCheckActivity activity) {
        return activity.actionButton;
    }

    public static Handler getHandler(PrivacySecurityCheckActivity activity) {
        return activity.handler;
    }

    public static void setFixCount(PrivacySecurityCheckActivity activity, int count) {
        activity.fixCount = count;
    }

    public static int getFixCount(PrivacySecurityCheckActivity activity) {
        return activity.fixCount;
    }
}
