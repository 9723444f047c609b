/*
 * Passes queued objects one at a time to a callback on a background thread. enqueue adds an item
 * under the queue lock and starts a TaskWorker if none is running. The worker takes items in FIFO
 * order and calls the callback outside the lock. After waiting waitTime milliseconds with an empty
 * queue it clears worker and exits, so the next enqueue starts a fresh thread. Every read and
 * write of queue and worker happens while holding the queue lock.
 */
package com.alterel.keniu.security.util;

import java.util.LinkedList;
import java.util.Queue;

public class AsyncQueue
{
    public final int waitTime;
    /**
     * Null while no worker thread is running; set by enqueue and cleared by the worker itself,
     * both under the queue lock.
     */
    public Thread worker = null;
    public final Queue queue = new LinkedList ();
    public final Callback callback;
    
    public static class Builder
    {
        /**
         * Default idle timeout of 17000 ms, used when setWaitTime is never called.
         */
        public int waitTime = 17*1000;
        public Callback callback = null;
        
        public Builder setWaitTime (int milliSeconds)
        {
            if (milliSeconds <= 0)
            {
                throw new IllegalArgumentException ("The wait time should be positive integer.");
            }
            
            waitTime = milliSeconds;
            return this;
        }
        
        public Builder setCallback (Callback cb)
        {
            callback = cb;
            return this;
        }
        
        public AsyncQueue build ()
        {
            return new AsyncQueue (this);
        }
    }
    
    public interface Callback
    {
        void accept (Object item);
    }
    
    public AsyncQueue (Builder builder)
    {
        waitTime = builder.waitTime;
        callback = builder.callback;
    }
    
    private void startWorker ()
    {
        worker = new TaskWorker ();
        worker.start ();
    }
    
    public void enqueue (Object item)
    {
        if (item == null) return;
        
        synchronized (queue)
        {
            queue.offer (item);
            // Checked under the same lock the worker holds when it finds the queue empty and sets
            // worker to null, so an item is never left queued with no thread to take it.
            if (worker == null)
            {
                startWorker ();
            }
            // Wakes a worker blocked in wait because the queue was empty.
            queue.notify ();
        }
    }
    
    public int getSize ()
    {
        synchronized (queue)
        {
            return queue.size ();
        }
    }
    
    // Drains the queue and stops itself after waiting waitTime with nothing queued
    private class TaskWorker extends Thread
    {
        @Override
        public void run ()
        {
            while (true)
            {
                Object item;
                
                synchronized (queue)
                {
                    if (queue.size () <= 0)
                    {
                        try
                        {
                            // An interrupt or an early wakeup is handled like a timeout: the size
                            // check below decides whether to go on or exit.
                            queue.wait (waitTime);
                        }
                        catch (InterruptedException ignored)
                        {
                        }
                        
                        if (queue.size () <= 0)
                        {
                            worker = null;
                            return;
                        }
                    }
                    
                    item = queue.poll ();
                }
                
                // With no callback set, items are still removed from the queue and dropped.
                if (callback != null)
                {
                    callback.accept (item);
                }
            }
        }
    }
}
