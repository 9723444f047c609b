package callback;

/**
 * Implementers supply a label and a status code.
 */
public interface Describable {

	/** obtain data items description */
	String getLabel();
	
	/** obtain status code */
	int getCode();
}
