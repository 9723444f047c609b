package app.task;

import com.alterel.keniu.security.util.AsyncQueue;

/**
 * Runs until a timed wait ends with the queue still empty, or until interrupted; either way the
 * dispatcher's worker is set to null before leaving.
 */
public class TaskWorker extends Thread {

    public final AsyncQueue dispatcher;

    public TaskWorker(AsyncQueue dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run()
    {
        // Hands queued messages to the callback; ends once a wait times out with nothing queued.
        while (true) {
            Object message;

            // The empty check, the timed wait and the poll all hold the queue's lock, so nothing
            // can remove an item between checking and polling.
            synchronized (AsyncQueue.getQueue(dispatcher)) {
                if (AsyncQueue.getQueue(dispatcher).isEmpty()) {
                    try {
                        AsyncQueue.getQueue(dispatcher).wait(AsyncQueue.getWaitTime(dispatcher));
                        if (AsyncQueue.getQueue(dispatcher).isEmpty()) {
                            AsyncQueue.setWorker(dispatcher, null);
                            break;
                        }
                    } catch (InterruptedException e) {
                        AsyncQueue.setWorker(dispatcher, null);
                        break;
                    }
                }

                message = AsyncQueue.getQueue(dispatcher).poll();
            }

            // The callback runs after the lock is released; with no callback the polled message is
            // dropped.
            if (AsyncQueue.getCallback(dispatcher) != null)
                AsyncQueue.getCallback(dispatcher).onMessage(message);
        }
    }
}
