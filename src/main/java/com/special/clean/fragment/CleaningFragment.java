package com.special.clean.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.widget.TextView;

import com.special.clean.CleanGarbageActivity;
import com.special.clean.R;

import app.clean.listener.BaseCleanFragment;
import app.clean.listener.CleaningSizeUpdater;

/**
 * Deletes the ticked items (the scan's DeleteFilesTask) while their size counts down to zero;
 * then the screen shows the freed size.
 */
public class CleaningFragment extends BaseCleanFragment {

    public static final String ARG_SIZE = "size";

    public TextView sizeTextView;
    public TextView unitTextView;
    public long size;
    public boolean finished;

    @Override
    public int getLayoutId() {
        return R.layout.clean_fragment_cleaning;
    }

    @Override
    public void readArguments(Bundle params) {
        size = params.getLong(ARG_SIZE);
    }

    @Override
    public void initViews() {
        sizeTextView = rootView.findViewById(R.id.clean_cleaning_size);
        unitTextView = rootView.findViewById(R.id.clean_cleaning_unit);
    }

    @Override
    public void loadData() {
        ((CleanGarbageActivity) activity).scanner.deleteAllFiles();
        ValueAnimator animator = ValueAnimator.ofFloat(size, 0f);
        animator.setDuration(1500);
        animator.addUpdateListener(new CleaningSizeUpdater(this, size, 0));
        animator.start();
    }

    public static boolean isFinished(CleaningFragment fragment) {
        return fragment.finished;
    }

    public static void onCleanFinished(CleaningFragment fragment, long startSize, long endSize) {
        fragment.finished = true;
        ((CleanGarbageActivity) fragment.activity).showCleanResult(startSize - endSize);
    }
}
