package ad.download.dialog;

/** An ad's downloadable material: the task its link stands for. */
public class AdMaterial {
    private DownloadTask task;

    public DownloadTask getTask() { return task; }

    public void setTask(DownloadTask task) { this.task = task; }
}
