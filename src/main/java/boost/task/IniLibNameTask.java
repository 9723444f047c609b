/*
 * Calls IniManager.setLibName with the stored string as the first argument and null as the second,
 * then gets the IniManager instance for the stored context and calls updated on it.
 */
package boost.task;

import android.content.Context;

import com.alterel.func.processext.IniManager;

public final class IniLibNameTask implements Runnable {
	public final String libName;
	public final Context context;

	public IniLibNameTask(final String libName, final Context context) {
		this.libName = libName;
		this.context = context;
	}

	@Override
	public void run() {
		IniManager.setLibName(this.libName, null);
		final IniManager iniManager = IniManager.getInstance(this.context);
		iniManager.updated(this.context);
	}
}
