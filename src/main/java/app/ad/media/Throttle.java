package app.ad.media;

// Calls run() at most once every 15 ms unless forced
public class Throttle {
	public long lastTime = 0L;

	public synchronized void invoke(boolean force) {
		if (force) {
			run();
		} else {
			long curTime = System.currentTimeMillis();
			if (curTime - lastTime < 15)
				return;
			lastTime = System.currentTimeMillis();
			run();
		}
	}

	public void run() {
	}
}
