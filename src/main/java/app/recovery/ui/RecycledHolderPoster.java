/*
 * Runs on the main thread through RecyclerView.post and puts one prebuilt holder of view type 5
 * into the list's recycled view pool, skipping it if the home activity is no longer alive.
 */
package app.recovery.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.PictureRecoveryHomeActivity;

public class RecycledHolderPoster implements Runnable {
    public final ViewHolderFillTask parent;
    public final RecyclerView.ViewHolder holder;
    public RecycledHolderPoster(ViewHolderFillTask parent, RecyclerView.ViewHolder holder) {
        this.parent = parent;

        this.holder = holder;
    }

    @Override
    public void run() {
        if (!PictureRecoveryHomeActivity.isAlive(parent.owner.activity)) return;
        PictureRecoveryHomeActivity.getRecyclerView(parent.owner.activity).getRecycledViewPool().putRecycledView(holder);
    }
}
