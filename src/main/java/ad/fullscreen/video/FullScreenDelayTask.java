/*
 * Run on a new thread by a loader, schedules that loader's timeout check on its handler 3000 ms
 * later.
 */
package ad.fullscreen.video;

public class FullScreenDelayTask implements Runnable {
    public final FullScreenLoader loader;

    public FullScreenDelayTask(FullScreenLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.handler.postDelayed(loader.timeoutTask, 3000);
    }
}
