package com.special.picturerecovery.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.R;

import app.recovery.classify.popup.ClassifyAdapter;

/**
 * The category popup: the four categories with the current one ticked, over a shade that closes
 * it.
 */
public class PicRecoveryClassifyView extends LinearLayout {

    public ClassifyAdapter classifyAdapter;

    public PicRecoveryClassifyView(Context context, int checkedType) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.pic_recovery_classify_view, this);
        RecyclerView list = findViewById(R.id.rv_classify);
        list.setLayoutManager(new LinearLayoutManager(context));
        classifyAdapter = new ClassifyAdapter(context, checkedType);
        list.setAdapter(classifyAdapter);
    }

    public void setClassifyViewDismiss(OnClickListener listener) {
        findViewById(R.id.view_classify_shade).setOnClickListener(listener);
    }
}
