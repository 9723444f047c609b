package app.cleanup;

import com.alterel.appdata.CleanupScheduler;

import java.util.TimerTask;

public class TimerCheckTask extends TimerTask {

    public final CleanupScheduler owner ;

    public TimerCheckTask(CleanupScheduler owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // The decrement and the zero check share one lock, so the count checked is the one this
        // task left.
        synchronized (CleanupScheduler.getLock()) {
            CleanupScheduler.decrementCount();
            if (CleanupScheduler.getCount() == 0)
                CleanupScheduler.release(owner);
        }
    }
}
