/*
 * Calls IniManager.setLibName with null as the first argument and the stored string as the second,
 * the reverse of the name task, then calls updated on the IniManager instance for the context.
 */
package boost.task;

import android.content.Context;

import com.alterel.func.processext.IniManager;

public final class IniLibPathTask implements Runnable {
	public final String libName;
	public final Context context;

	public IniLibPathTask(final String libName, final Context context) {
		this.libName = libName;
		this.context = context;
	}

	@Override
	public void run() {
		IniManager.setLibName(null, this.libName);
		final IniManager iniManager = IniManager.getInstance(this.context);
		iniManager.updated(this.context);
	}
}
