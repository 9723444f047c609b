package com.special.accountdetect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.accountdetect.R;

import account.ui.RetryClickListener;

/**
 * A list with its states: 1 loading, 2 no network (a tap on the notice retries), 3 the list.
 */
public class StatusRecyclerView extends FrameLayout {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NETWORK = 2;
    public static final int STATUS_CONTENT = 3;

    public interface OnStatusRetryListener {
        void onRetry();
    }

    public RecyclerView recyclerView;
    public TextView loadingView;
    public TextView retryView;
    public int status;
    public OnStatusRetryListener retryListener;

    public StatusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = notice(context, R.string.detect_loading);
        retryView = notice(context, R.string.detect_no_network);
        retryView.setOnClickListener(new RetryClickListener(this));
        setStatus(STATUS_LOADING);
    }

    public final TextView notice(Context context, int text) {
        TextView notice = new TextView(context);
        notice.setText(text);
        notice.setTextColor(0xFF666666);
        notice.setGravity(Gravity.CENTER);
        addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return notice;
    }

    public static OnStatusRetryListener getRetryListener(StatusRecyclerView view) {
        return view.retryListener;
    }

    public void setRetryListener(OnStatusRetryListener listener) {
        retryListener = listener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setStatus(int status) {
        this.status = status;
        loadingView.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        retryView.setVisibility(status == STATUS_NO_NETWORK ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(status == STATUS_CONTENT ? View.VISIBLE : View.GONE);
    }
}
