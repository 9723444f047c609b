package app.desktopad;

import com.special.connector.assistant.IOutSceneShowTask;

/**
 * Builds the out-of-app tasks that the remote priority list names: 1 the assistant card, 2 the
 * Wi-Fi card. This app builds no other task, so other entries are skipped.
 */
public class EvmeTorTaskFactory {

    public static IOutSceneShowTask createTask(int type) {
        if (type == AssistantCardTask.TASK_CARD || type == AssistantCardTask.TASK_WIFI) {
            return new AssistantCardTask(type);
        }
        return null;
    }
}
