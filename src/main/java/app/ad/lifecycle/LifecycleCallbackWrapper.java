/*
 * Listener installed on an AdLifeCycleFragment that forwards the fragment's resume and destroy
 * events to the wrapped listener; with a null listener both calls do nothing.
 */
package app.ad.lifecycle;

import app.ad.listener.AdLifecycleListener;

import com.cmcm.ad.ui.gtdlifecycle.AdLifeCycleFragment;

public class LifecycleCallbackWrapper implements AdLifecycleListener {

    public final AdLifecycleManager manager;

    public final AdLifecycleListener listener;

    public final AdLifeCycleFragment fragment;

    public LifecycleCallbackWrapper(AdLifecycleManager manager, AdLifecycleListener listener, AdLifeCycleFragment fragment) {
        this.manager = manager;
        this.listener = listener;
        this.fragment = fragment;
    }

    @Override
    public void onDestroy() {
        if (this.listener != null) {
            this.listener.onDestroy();
            // Detached after the destroy is forwarded, so the fragment sends no further events to
            // this wrapper.
            this.fragment.clearLifecycleListener();
        }
    }

    @Override
    public void onResume() {
        if (this.listener != null) {
            this.listener.onResume();
        }
    }

}
