package e.p.z.f.contract;

/**
 * 任务回调
 */
public interface TaskCallback {

    /**
     * 通知持有该扫描任务的对象
     *
     * @param task 当前任务
     */
    public void onTaskFound(SecurityTask task);
}
