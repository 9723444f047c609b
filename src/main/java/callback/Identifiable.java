/*
 * Empty type; LoadCallback takes items of this type in every callback.
 */
package callback;

public interface Identifiable {

}
