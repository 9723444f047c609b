/*
 * Single-method callback that hands a chosen int index to its implementer.
 */
package app.popup.callback;

public interface IndexCallback {
    void onSelect(int index);
}
