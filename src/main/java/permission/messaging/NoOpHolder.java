/*
 * Declares an empty public class that holds no state and no behaviour.
 */
package permission.messaging;

public class NoOpHolder {
}
