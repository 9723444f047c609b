package callback;

/**
 * The item is the same object in all three callbacks. onFailure receives both the exception and a
 * code.
 */
public interface LoadCallback {

    /**
     * callback on data loading successful.
     * @param item  the loaded data item
     */
	public void onSuccess(Identifiable item);
	
    /**
     * callback on  data loading failure
     * @param item  the data item that failed to load
     * @param e the error
     * @param errorCode error code of the failure
     */
	public void onFailure(Identifiable item, Exception e, int errorCode);
	
	/**
	 * callback on data loading progress.
	 * @param item the data item being loaded
	 * @param data progress data
	 */
	public void onProgress(Identifiable item, String data);
	
}
