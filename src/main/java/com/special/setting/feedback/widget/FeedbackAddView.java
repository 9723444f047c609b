package com.special.setting.feedback.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.special.setting.R;

import feedback.ui.RemoveClickListener;
import feedback.ui.ResetClickListener;

/**
 * One picture slot of the feedback form: a tap on the empty slot asks for a picture, the cross
 * removes the picture shown. The slot's id is its index.
 */
public class FeedbackAddView extends FrameLayout {

    public interface OperListener {
        void onDeleteImage(int pos);

        void onPickImage(int pos);

        void onImageRemoved();

        void onImageAdded();
    }

    public ImageView imageView;
    public ImageView deleteButton;
    public OperListener listener;

    public FeedbackAddView(Context context) {
        this(context, null);
    }

    public FeedbackAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.set_feedback_add_view, this);
        imageView = findViewById(R.id.feedback_add_image);
        deleteButton = findViewById(R.id.feedback_add_delete);
        imageView.setOnClickListener(new RemoveClickListener(this));
        deleteButton.setOnClickListener(new ResetClickListener(this));
    }

    public static OperListener getListener(FeedbackAddView view) {
        return view.listener;
    }

    public void setOnFeedbackOperListener(OperListener listener) {
        this.listener = listener;
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        imageView.setClickable(false);
        deleteButton.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onImageAdded();
        }
    }

    public boolean isEmpty() {
        return imageView.getDrawable() == null;
    }

    public boolean isHidden() {
        return getVisibility() != View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void disable() {
        imageView.setEnabled(false);
        setAlpha(0.4f);
    }
}
