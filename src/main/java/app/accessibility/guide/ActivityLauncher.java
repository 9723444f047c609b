/*
 * Launches the stored activity class when run, carrying the stored integer in the "fixtype" extra;
 * the context, class and value are all fixed at construction.
 */
package app.accessibility.guide;

import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher implements Runnable {
    public final Context context;
    public final Class activityClass;
    public final int fixType;

    public ActivityLauncher(Context context, Class activityClass, int fixType) {
        this.context = context;
        this.activityClass = activityClass;
        this.fixType = fixType;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, activityClass);
        // setFlags first replaces any flags with CLEAR_TOP, then addFlags adds NEW_TASK, which
        // lets a context that is not an Activity start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fixtype", fixType);
        context.startActivity(intent);
    }
}
