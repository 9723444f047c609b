/*
 * Carries one load request's arguments to the thread pool; when run it calls doLoad on the
 * captured loader with exactly the preload flag, page and listener given at construction.
 */
package ad.loader2;

import ad.callback2.LoadListener;

/** 广告-加载任务 */
public class LoadTask implements Runnable {

    public final AbstractAdLoader loader;
    public final boolean preload;
    public final int page;
    public final LoadListener listener;

    public LoadTask(AbstractAdLoader loader, boolean preload, int page, LoadListener listener) {
        this.loader = loader;
        this.preload = preload;
        this.page = page;
        this.listener = listener;
    }

    @Override
    public void run() {
        loader.doLoad(preload, page, listener);
    }
}
