package com.special.common.onePxForTask;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.prefs.AppPrefs;
import app.privanix.ActivityHolder;
import app.privanix.MoveToBackReceiver;
import app.privanix.MoveToBackTask;

/**
 * A one-pixel activity that keeps the app's task alive: it notes its task, then goes to the back
 * at once, and again whenever the move-to-back broadcast comes.
 */
public class KeepTaskOnepxActivity extends Activity {
    public static final String ACTION_MOVE_TO_BACK = "com.special.common.onePxForTask.MOVE_TO_BACK";

    public MoveToBackReceiver receiver;

    public static void moveToBack(KeepTaskOnepxActivity activity) {
        activity.moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        ActivityHolder.getInstance().setActivity(this);
        AppPrefs.getInstance().setPrivaNixActivityTaskId(getTaskId());
        receiver = new MoveToBackReceiver(this);
        registerReceiver(receiver, new IntentFilter(ACTION_MOVE_TO_BACK));
        window.getDecorView().post(new MoveToBackTask(this));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        if (ActivityHolder.getInstance().getActivity() == this) {
            ActivityHolder.getInstance().setActivity(null);
        }
        super.onDestroy();
    }
}
