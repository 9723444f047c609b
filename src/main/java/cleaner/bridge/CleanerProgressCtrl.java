/*
 * A progress control that never asks a job to stop: isStop always returns false, and the stored
 * cleaner is never consulted.
 */
package cleaner.bridge;

import com.alterel.KSCleanerImpl;
import com.alterel.util.IProgressCtrl;

public class CleanerProgressCtrl implements IProgressCtrl {
	public final KSCleanerImpl cleaner;

	public CleanerProgressCtrl(KSCleanerImpl cleaner) {
		this.cleaner = cleaner;
	}

	@Override
	public boolean isStop() {
		return false;
	}
}
