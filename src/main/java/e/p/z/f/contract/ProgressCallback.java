package e.p.z.f.contract;

/**
 * Called by a task when its handling step ends; the tasks here always pass progress 0.
 */
public interface ProgressCallback {

    /**
     * 返回任务进度
     *
     * @param task 当前任务
     * @param progress 任务进度
     */
    void onTaskProgress(SecurityTask task, int progress);
}
