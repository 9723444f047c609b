package app.privacy.result;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.SecurityTask;

import java.util.ArrayList;
import java.util.List;

public class ResultHandler extends Handler {
    /**
     * True while a row slides; queued tasks wait until the animation end clears it.
     */
    public boolean busy;
    public final ResultListAdapter owner;
    public List<SecurityTask> pendingTasks;

    public ResultHandler(ResultListAdapter resultListAdapter) {
        pendingTasks = new ArrayList<>();
        busy = false;
        owner = resultListAdapter;
    }

    // 100 queues a cleaned trace task and slides its row out one at a time; 200 refreshes the list.
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 100:
                // A message with no task only drains the queue; one is sent after each animation
                // ends.
                if (message.obj != null) {
                    pendingTasks.add((SecurityTask) message.obj);
                }
                if (pendingTasks.size() > 0 && !busy) {
                    busy = true;
                    // The task leaves the trace list before its row animates, so the rebuild at
                    // the animation's end drops it.
                    SecurityTask task = pendingTasks.get(0);
                    ((ArrayList) ResultListAdapter.getCategoryTasks(owner).get(RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK)).remove(task);
                    pendingTasks.remove(0);
                    View view = (View) ResultListAdapter.getTaskViews(owner).get(task);
                    if (view != null && view.isShown()) {
                        view.post(new SlideRunnable(this, task));
                        return;
                    }
                    // A row off screen (folded, scrolled away or not laid out since the rebuild)
                    // would never end a slide, so the task ends here as the slide's end would.
                    new SlideAnimListener(new SlideRunnable(this, task)).onAnimationEnd(null);
                    return;
                }
                return;
            case 200:
                owner.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
