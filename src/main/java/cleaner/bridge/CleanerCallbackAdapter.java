/*
 * Passes update-dispatcher completion events on to the update callback held by KSCleanerImpl. The
 * two finish methods forward their arguments unchanged and log any RemoteException instead of
 * rethrowing it. onStart and onRun do nothing.
 */
package cleaner.bridge;

import android.os.RemoteException;

import com.alterel.KSCleanerImpl;
import com.alterel.keniu.security.update.dispatch.UpdateDispatcher;
import com.alterel.util.ErrorLog;

public final class CleanerCallbackAdapter implements UpdateDispatcher.UpdateCallback {
	@Override
	public void FinishUpdateData(int nType) {
		try {
			KSCleanerImpl.getUpdateCallback().FinishUpdateData(nType);
		} catch (RemoteException e) {
			ErrorLog.log(e);
		}
	}
	
	@Override
	public void FinishUpdateCheck(int checkStatus, long date, String message) {
		try {
			KSCleanerImpl.getUpdateCallback().FinishUpdateCheck(checkStatus, date, message);
		} catch (RemoteException e) {
			ErrorLog.log(e);
		}
	}
	
	@Override
	public void onStart() {
	}
	
	@Override
	public void onRun() {
	}
}
