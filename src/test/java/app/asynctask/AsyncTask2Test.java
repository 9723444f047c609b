package app.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class AsyncTask2Test {

    static class Waiting extends AsyncTask2<CountDownLatch, Void, Void> {
        boolean cancelled;

        @Override
        public Void runInBackground(CountDownLatch... go) {
            try {
                go[0].await();
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        public void onCancelled() {
            cancelled = true;
        }
    }

    /** A task that execute's pool cannot take (128 threads busy, 10 queued) ends cancelled. */
    @Test
    public void aTaskThePoolRefusesFinishesCancelled() {
        CountDownLatch go = new CountDownLatch(1);
        Waiting refused;
        int n = 0;
        do {
            refused = new Waiting();
            refused.execute(go);
        } while (!refused.isCancelled() && ++n < 200);
        go.countDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.cancelled);
        assertEquals(AsyncTask2.Status.FINISHED, refused.status);
    }
}
