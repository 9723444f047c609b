/*
 * Default DetectCallback that BoostManager creates when none is supplied; both methods return
 * null, so callers get no current package and no opened-app map.
 */
package boost.sdk;

import com.alterel.utilext.AppInfo;

import app.scanapi.DetectCallback;

import java.util.Map;

public class NoOpAppInfoSource implements DetectCallback {

    public final BoostManager sdk;

    public NoOpAppInfoSource(BoostManager boostManager) {
        sdk = boostManager;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public Map<String, AppInfo> getAllOpenedAppInfo() {
        return null;
    }
}
