/*
 * Callback for check taps in the cleaning list, where isGroup marks position as a group index.
 */
package app.clean.adapter;

public interface CheckChangeListener {
    void onItemChecked(int position, boolean isGroup);
}
