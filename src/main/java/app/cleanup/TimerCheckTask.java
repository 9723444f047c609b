/*
 * A TimerTask that, under RefCountedHolder's lock, decrements the shared static refCount and calls
 * forceRelease on the stored holder once the count reads zero.
 */
package app.cleanup;

import com.alterel.appdata.RefCountedHolder;

import java.util.TimerTask;

public class TimerCheckTask extends TimerTask {

    public final RefCountedHolder owner ;

    public TimerCheckTask(RefCountedHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        synchronized (RefCountedHolder.getLock()) {
            // Decrement and zero test share one lock, so no other holder of that lock can change
            // the count between them.
            RefCountedHolder.refCount--;
            if (RefCountedHolder.getRefCount() == 0)
                RefCountedHolder.forceRelease(owner);
        }
    }
}
