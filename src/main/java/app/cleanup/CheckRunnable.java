/*
 * A Runnable that, while holding RefCountedHolder's lock, calls forceRelease on the stored holder
 * only when the shared reference count reads zero at that moment.
 */
package app.cleanup;

import com.alterel.appdata.RefCountedHolder;

public class CheckRunnable implements Runnable {

    public final RefCountedHolder owner;

    public CheckRunnable(RefCountedHolder owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        synchronized (RefCountedHolder.getLock()) {
            if (RefCountedHolder.getRefCount() == 0) {
                RefCountedHolder.forceRelease(owner);
            }
        }
    }

}
