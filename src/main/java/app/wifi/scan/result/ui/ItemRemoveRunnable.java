/*
 * Posted by ItemRemoveCallback after an item is removed; asks the adapter to dispatch its new
 * first item.
 */
package app.wifi.scan.result.ui;

public class ItemRemoveRunnable implements Runnable {
    public final ItemRemoveCallback owner;

    public ItemRemoveRunnable(ItemRemoveCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        owner.parent.dispatchFirstItem();
    }
}
