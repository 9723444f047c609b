/*
 * A worker thread that drains an AsyncQueue's shared queue and passes each polled message to the
 * queue's callback. It waits up to waitTime when the queue is empty. On a timeout that leaves the
 * queue empty, or on interrupt, it clears the dispatcher's worker field and exits.
 */
package app.task;

import com.alterel.keniu.security.util.AsyncQueue;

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

            synchronized (dispatcher.queue) {
                if (dispatcher.queue.isEmpty()) {
                    try {
                        // wait releases the queue monitor so producers can add and notify; a
                        // waitTime of 0 waits until notified, and a wakeup that still finds the
                        // queue empty also ends the worker.
                        dispatcher.queue.wait(dispatcher.waitTime);
                        if (dispatcher.queue.isEmpty()) {
                            // worker is cleared while the queue lock is still held, so code
                            // checking it under that lock sees it null before this thread stops
                            // taking messages.
                            dispatcher.worker = null;
                            break;
                        }
                    } catch (InterruptedException e) {
                        dispatcher.worker = null;
                        break;
                    }
                }

                message = dispatcher.queue.poll();
            }

            // The callback runs outside the synchronized block, so producers are not blocked while
            // a message is handled.
            if (dispatcher.callback != null)
                dispatcher.callback.accept(message);
        }
    }
}
