/*
 * Adapts engine callbacks, which carry no scan type, to a ScanObserver by adding the engine's scan
 * type to each call and logging each event under the BoostScanEngine tag.
 */
package app.scanengine;

import android.util.Log;

/**
 * @Description ScanEngine callback 适配
 */
public class ScanCallbackAdapter implements ScanEngine.ScanListener {
    /**
     * The observer is fetched from this task on every callback rather than kept here, so the
     * adapter holds no observer of its own.
     */
    public final ScanTask config;
    public final ScanEngine engine;

    public ScanCallbackAdapter(ScanTask config, ScanEngine engine) {
        this.config = config;
        this.engine = engine;
    }

    @Override
    public void onScanStart() {
        Log.d("BoostScanEngine", "onScanStart:" + engine.getScanType());
        ScanTask.getObserver(config).onScanStart(engine.getScanType());
    }

    @Override
    public void onScanFinish(Object result) {
        Log.d("BoostScanEngine", "onScanFinish:" + engine.getScanType());
        // Result and pre-finish objects pass through unchanged; how to read them is left to the
        // observer.
        ScanTask.getObserver(config).onScanFinish(engine.getScanType(), result);
    }

    @Override
    public void onScanProgress(Object cur) {
        Log.d("BoostScanEngine", "onScanProgress:" + engine.getScanType());
        ScanTask.getObserver(config).onScanProgress(engine.getScanType(), cur);
    }

    @Override
    public void onScanPreFinish(Object item) {
        Log.d("BoostScanEngine", "onScanPreFinish:" + engine.getScanType());
        ScanTask.getObserver(config).onScanPreFinish(engine.getScanType(), item);
    }
}
