package com.cmcm.ad.ui.gtdlifecycle;

import androidx.fragment.app.Fragment;

import app.ad.listener.AdLifecycleListener;

/** A view-less fragment in an ad's screen that passes the screen's resume and destroy to the ad. */
public class AdLifeCycleFragment extends Fragment {
    public AdLifecycleListener listener;

    public void setLifecycleListener(AdLifecycleListener listener) {
        this.listener = listener;
    }

    public void clearLifecycleListener() {
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onDestroy();
        }
    }
}
