/*
 * Starts the assistant's broadcast handling. The AssistantReceiver is registered once per process,
 * guarded by the static initialized flag. Every init call, repeats included, also posts
 * ResetAdStateTask to BackgroundThread2 with a 2000 ms delay and registers a new
 * InstallAndUnInstallReceiver.
 */
package assistant.scene;

import android.content.Context;

import app.assistant.AssistantLog;
import app.background2.BackgroundThread2;

import com.special.assistant.receiver.AssistantReceiver;
import com.special.assistant.receiver.InstallAndUnInstallReceiver;

public class AssistantInitializer {
    public static boolean initialized;

    public static void init(Context context) {
        if (!initialized) {
            AssistantLog.logInfo("init start");
            AssistantReceiver receiver = new AssistantReceiver();
            receiver.register(context);
            // Set after registering, so only the first call registers AssistantReceiver.
            initialized = true;
        }

        postResetTask();
        registerInstallReceiver(context);
    }

    public static void registerInstallReceiver(Context context) {
        InstallAndUnInstallReceiver receiver = new InstallAndUnInstallReceiver();
        receiver.register(context);
    }

    public static void postResetTask() {
        ResetAdStateTask task = new ResetAdStateTask();
        BackgroundThread2.postDelayed(task, 2000L);
    }
}
