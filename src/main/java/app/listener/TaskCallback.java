package app.listener;

/**
 * Receives a start notification, a finish notification carrying checkedNum, and a note when a
 * news feed is scrolled back to its top.
 */
public interface TaskCallback {

	public void onStart();
	
	public void onFinish(int checkedNum);

	public void onScrolledToTop();
	
}
