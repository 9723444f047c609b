/*
 * Sets a TextView to ellipsize in the middle and owns a Handler that replaces its text from
 * messages. A message with what 0 carries the new text under the bundle key "info". The handler
 * reaches the helper only through a weak reference, so a queued message does not keep the helper
 * alive.
 */
package app.ui.effects;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MiddleEllipsisHelper {

    public TextView textView = null;
    public CharSequence text = null;
    public ArrayList<String> entries = null;
    public int lineCount = 0;
    public int lastIndex = 0;
    public WorkerThread2 worker = null;
    public TextUpdateHandler handler = null;

    public MiddleEllipsisHelper(TextView mTextView) {
        super();
        this.textView = mTextView;
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        entries = new ArrayList<String>();
        // Handler() binds to the looper of the constructing thread, so the helper must be built on
        // a thread that has a Looper, and text updates then run on that thread.
        handler = new TextUpdateHandler(this);
    }

    private static class TextUpdateHandler extends Handler {
        public WeakReference<MiddleEllipsisHelper> textRef = null;

        public TextUpdateHandler(MiddleEllipsisHelper mText) {
            super();
            textRef = new WeakReference<MiddleEllipsisHelper>(mText);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null message or reference is ignored, and so is a helper that has already been
            // collected.
            if (msg == null || textRef == null) {
                return;
            }
            MiddleEllipsisHelper text = textRef.get();
            // Only what 0 is handled; other codes are dropped.
            if (msg.what == 0 && text != null) {
                Bundle data = msg.getData();
                text.textView.setText(data.getCharSequence("info"));
            }
        }
    }

    private class WorkerThread2 extends Thread {

    }

    public void setBackgroundResource(int resid) {
        // Does nothing while textView is null.
        if (textView != null) {
            textView.setBackgroundResource(resid);
        }
    }
}
