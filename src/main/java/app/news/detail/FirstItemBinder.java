/*
 * Posted by ContainerCallback to the fragment's handler, it adds the first loaded ad to the
 * owner's container.
 */
package app.news.detail;

import java.util.List;

import app.ads.sdk.model.AdData;

public class FirstItemBinder implements Runnable {

    public final ContainerCallback owner;
    public final List items;

    public FirstItemBinder(ContainerCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // Null or empty results add nothing; items after the first are ignored.
        if (items != null && items.size() != 0) {
            owner.host.addAdToRelated((AdData) items.get(0), owner.container);
        }
    }
}
