package com.special.setting.feedback;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.setting.R;

import e.p.feedback.add.FeedbackFragment;

/**
 * The feedback screen, which holds the feedback form.
 */
@Route(path = "/setting/FeedBackActivity")
public class FeedBackActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity_feedback);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.feedback_container, FeedbackFragment.newInstance())
                    .commit();
        }
    }

    /**
     * The feedback went through: the opener gets RESULT_OK.
     */
    public void onFeedbackSuccess() {
        setResult(RESULT_OK);
    }
}
