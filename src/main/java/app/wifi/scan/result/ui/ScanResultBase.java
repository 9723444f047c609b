/*
 * Base for result panels that can be shown and hidden. start and stop flip an active flag and call
 * the subclass's show or hide only when the flag actually changes, so repeated calls do nothing.
 * reportState forwards a state to the optional index callback.
 */
package app.wifi.scan.result.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.popup.callback.IndexCallback;

public abstract class ScanResultBase implements View.OnClickListener {
    public FragmentActivity activity;
    public IndexCallback callback;

    public boolean active;
    /**
     * Stays -1 until setLevel is called; this class only stores the value.
     */
    public int level = -1;

    public ScanResultBase(FragmentActivity activity, IndexCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void stop() {
        if (isActive()) {
            this.active = false;
            hide();
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void start() {
        if (!isActive()) {
            this.active = true;
            show();
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void reportState(int state) {
        if (this.callback != null) {
            this.callback.onSelect(state);
        }
    }

    public abstract void onDestroy();

    public abstract void release();

    public abstract void show();

    public abstract void hide();

    /**
     * Empty defaults, so subclasses override these only when they need them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
    }
}
