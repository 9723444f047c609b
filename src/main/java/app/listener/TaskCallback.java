package app.listener;

/**
 * Receives a start notification and a finish notification carrying checkedNum.
 */
public interface TaskCallback {

	public void onStart();
	
	public void onFinish(int checkedNum);
	
}
