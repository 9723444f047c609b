/*
 * Wraps a Context; GuideRequest builds on it, letting ResultConsumer implementations reach a
 * Context.
 */
package app.permission.guide;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext(){
        return this.context;
    }
}
