package app.util.memory;

import app.talvadex.model.MemoryUtils;
import app.util.thread.BackgroundHandlerThread;

public class MemoryInfo2 {
	
	// Total of system memory in bytes.
	public long totalSize;
	
	// Total of used system memory in bytes.
	public long usedSize;
	
	// Total of free system memory in bytes.
	public long freeSize;
	
	// Used percentage of system memory.
	public int percentage;
	
	public int percentageSnapshot;

	public MemoryInfo2(){
		
	}//end constructor

	public static MemoryInfo2 of(long freeSize){
		MemoryInfo2 instance = new MemoryInfo2();
		instance.update(freeSize);
		return instance;
	}//end of

	/**
	 * The total comes from MemoryUtils, not the caller. For example, 4 GiB total and 1 GiB free
	 * give used 3 GiB and 75%.
	 */
	public void update(long freeSize){
		this.totalSize = MemoryUtils.getTotalMemory();
		this.freeSize = freeSize;
		this.usedSize = totalSize - this.freeSize;
		if(totalSize == 0){
			percentage = 0;
		} else {
			// Signs are flipped after this, so free above total still gives positive values. For
			// example, 1000 total and 1500 free give 50%.
			percentage = (int)(usedSize / (float)totalSize * 100f);
			if(percentage < 0){
				percentage = -percentage;
			}//end if
			if(usedSize < 0){
				usedSize = -usedSize;
			}//end if
			if(this.freeSize < 0){
				this.freeSize = -this.freeSize;
			}//end if
		}//end if
		percentageSnapshot = percentage;
		// Any zero or out-of-range value posts a log task to the background thread.
		if (percentage <= 0 || percentage >= 100 || totalSize <= 0 || this.freeSize <= 0 || usedSize <= 0) {
			report();
		}//end if
	}//end update

	@Override
	public String toString() {
		return "MemoryInfo [totalSize=" + totalSize + ", usedSize=" + usedSize + ", freeSize=" + freeSize
				+ ", percentage=" + percentage + "]";
	} // end toString

	public final void report() {
		BackgroundHandlerThread.post(new MemoryInfoTask(this));
	}//end report
	
}
