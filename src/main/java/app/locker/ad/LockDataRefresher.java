package app.locker.ad;

import com.special.locker.ui.BaseLockActivity;

import locker.provider.WeatherManager;

/**
 * Data refresher for lock activity
 */
public class LockDataRefresher implements Runnable {
    public final BaseLockActivity activity;
    
    public LockDataRefresher(BaseLockActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Only the shared WeatherManager is touched; it initialises the weather assistant.
        WeatherManager.getInstance().initAssistant();
    }
}
