/*
 * Passes the binder from a service binding to a waiting thread: onServiceConnected puts it into a
 * blocking queue, and takeBinder blocks until it arrives.
 */
package ad.identifier;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdServiceConnection implements ServiceConnection {
    public final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue();
    public boolean bound = false;

    public void onServiceDisconnected(ComponentName componentName) {
    }

    /**
     * Only one call is allowed per connection; a second call throws IllegalStateException, even if
     * the first is still waiting.
     */
    public IBinder takeBinder() throws InterruptedException {
        if (this.bound) {
            throw new IllegalStateException();
        }
        this.bound = true;
        return this.binderQueue.take();
    }

    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        // If the put is interrupted, the exception is swallowed and the binder is not queued.
        try {
            this.binderQueue.put(binder);
        } catch (InterruptedException e) {
        }
    }
}
