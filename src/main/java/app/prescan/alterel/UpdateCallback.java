/*
 * Handles the result of the cleaner's update check by starting the data update when one is
 * available.
 */
package app.prescan.alterel;

import android.os.RemoteException;

import com.alterel.sdk.ICmSdkUpdateCallback;

public class UpdateCallback extends ICmSdkUpdateCallback.Stub {
    public final AlteRelUtils alteRelUtils;

    public UpdateCallback(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void FinishUpdateCheck(int result, long size, String version) throws RemoteException {
        // The data update starts only when result is 0 and size is non-zero; otherwise nothing
        // happens, and the version is unused.
        if (size != 0 && result == 0) {
            AlteRelUtils.getCleanerOf(this.alteRelUtils).startUpdateData();
        }
    }

    @Override
    public void FinishUpdateData(int result) {
    }
}
