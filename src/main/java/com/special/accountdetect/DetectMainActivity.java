package com.special.accountdetect;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.accountdetect.util.PwnModel;
import com.special.accountdetect.util.PwnParentModel;
import com.special.accountdetect.util.SearchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import account.breach.AccountUtil;
import account.breach.PwnCache;
import account.detect.flow.EmailCheckListener;
import account.detect.flow.EmailCheckTask;
import account.detect.flow.EmailSubmitHandler;
import account.detect.flow.FinishRunnable;
import account.detect.flow.MainRetryHandler;
import account.detect.flow.PwnResultMerger;
import account.detect.flow.SearchTextWatcher;
import account.detect.ui.HistoryAdapter;
import breach.model.PwnRecord;

/**
 * Account breach check, opened from the home card (from 1): an e-mail address or phone number is
 * checked (AccountUtil) and, if it is one, its breaches show on the detail page. The accounts
 * checked before are listed with what was found; on each visit those whose result has run out are
 * checked again.
 */
@Route(path = "/accountdetect/DetectMainActivity")
public class DetectMainActivity extends Activity {
    public static final String EXTRA_FROM = "from";

    public interface EmailSubmitCallback {
        void onEmailSubmitted(String email);
    }

    public interface MainRetryCallback {
        void onRetry();
    }

    public int from;
    public boolean accountValid;
    public boolean pendingSearch;
    public boolean running;
    public boolean inputLocked;
    public Timer timer;
    public EditText input;
    public View loadingView;
    public View emptyView;
    public HistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_main);
        from = getIntent().getIntExtra(EXTRA_FROM, 0);
        input = findViewById(R.id.detect_main_input);
        loadingView = findViewById(R.id.detect_main_loading);
        emptyView = findViewById(R.id.detect_main_history_empty);
        input.setText(AccountUtil.getLastQuery());
        input.addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.detect_main_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.detect_main_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.post(new FinishRunnable(DetectMainActivity.this));
            }
        });
        RecyclerView history = findViewById(R.id.detect_main_history);
        history.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(this, new ArrayList<PwnRecord>(), from);
        historyAdapter.setRetryCallback(new MainRetryHandler(this));
        history.setAdapter(historyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
        refreshHistory(this);
        List<SearchModel> searches = PwnCache.getInstance(this).getSearchModels();
        if (searches != null) {
            for (SearchModel search : searches.toArray(new SearchModel[0])) {
                if (search.isOnAutoDetect && PwnCache.getInstance(this).getValidModel(search.key) == null) {
                    new EmailCheckListener(this).onEmailSubmitted(search.key);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        running = false;
        super.onPause();
    }

    /**
     * Checks the input in the background; a valid account opens its detail page.
     */
    public void submit() {
        String account = input.getText().toString().trim();
        pendingSearch = true;
        inputLocked = true;
        loadingView.setVisibility(View.VISIBLE);
        new EmailCheckTask(this, new EmailSubmitHandler(this), account).execute(account);
    }

    /**
     * The history: each kept account, when it was checked and how many of its breaches still want
     * a new password (an account with none is marked safe).
     */
    public static void refreshHistory(DetectMainActivity activity) {
        List<PwnRecord> records = new ArrayList<>();
        Map<SearchModel, PwnParentModel> results = PwnResultMerger.mapPwnResults(activity);
        List<SearchModel> searches = PwnCache.getInstance(activity).getSearchModels();
        if (results != null && searches != null) {
            for (SearchModel search : searches) {
                if (!search.isOnAutoDetect || search.key == null) {
                    continue;
                }
                PwnParentModel result = results.get(search);
                int leaks = -1;
                if (result != null && result.pwnModels != null) {
                    leaks = 0;
                    for (PwnModel model : result.pwnModels) {
                        if (model.getModifiedPwdTime() == 0) {
                            leaks++;
                        }
                    }
                }
                PwnRecord record = new PwnRecord();
                record.setName(search.key);
                record.setTimestamp(search.time);
                record.setLogPath(DateFormat.format("yyyy-MM-dd HH:mm", search.time).toString());
                record.setSelected(leaks == 0);
                record.setDomain(leaks < 0 ? activity.getString(R.string.detect_history_unchecked)
                        : leaks == 0 ? activity.getString(R.string.detect_history_safe)
                        : activity.getString(R.string.detect_history_leaks, leaks));
                records.add(record);
            }
        }
        activity.historyAdapter.replaceItems(records);
        activity.emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void setAccountValid(DetectMainActivity activity, boolean valid) {
        activity.accountValid = valid;
    }

    public static boolean isAccountValid(DetectMainActivity activity) {
        return activity.accountValid;
    }

    public static void onCheckFinished(DetectMainActivity activity) {
        activity.inputLocked = false;
    }

    public static void hideLoading(DetectMainActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
    }

    public static void setPendingSearch(DetectMainActivity activity, boolean pending) {
        activity.pendingSearch = pending;
    }

    public static int getFrom(DetectMainActivity activity) {
        return activity.from;
    }

    public static boolean isRunning(DetectMainActivity activity) {
        return activity.running;
    }

    public static Timer getTimer(DetectMainActivity activity) {
        return activity.timer;
    }

    public static void setTimer(DetectMainActivity activity, Timer timer) {
        activity.timer = timer;
    }

    public static boolean isInputLocked(DetectMainActivity activity) {
        return activity.inputLocked;
    }
}
