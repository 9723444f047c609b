/*
 * Posted by AssistantInitializer; when run, it asks AssistantDataSource to request weather data
 * with no result callback.
 */
package assistant.scene;

import assistant.provider.AssistantDataSource;
import app.evmetor.result.ResultCallback;

public final class ResetAdStateTask implements Runnable {

    @Override
    public void run() {
        AssistantDataSource.getInstance().requestWeather((ResultCallback) null);
    }
}
