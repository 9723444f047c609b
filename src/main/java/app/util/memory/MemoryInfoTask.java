/*
 * Posted by MemoryInfo2.report to the background thread; it logs the info's fields as they are
 * when it runs, then calls MemoryUtils.logMemInfo.
 */
package app.util.memory;

import app.talvadex.model.MemoryUtils;
import app.util.Logger;

public class MemoryInfoTask implements Runnable {
	
	public final MemoryInfo2 info;

	public MemoryInfoTask(MemoryInfo2 memoryInfo) {
		this.info = memoryInfo;
	} // end constructor

	@Override
	public void run() {
		Logger.debug("MemoryInfo "+info.toString());
		MemoryUtils.logMemInfo("InfoGet");
	} // end run
	
}
