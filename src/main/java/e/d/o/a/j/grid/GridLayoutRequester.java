/*
 * A Runnable that asks the given GridLayoutManager for a new layout pass each time it runs.
 */
package e.d.o.a.j.grid;

import com.alterel.security.accessibilitysuper.ui.view.GridLayoutManager;

public class GridLayoutRequester implements Runnable {
    public final GridLayoutManager layoutManager;

    public GridLayoutRequester(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        layoutManager.requestLayout();
    }
}
