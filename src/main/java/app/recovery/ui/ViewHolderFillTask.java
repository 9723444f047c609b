/*
 * Prefills the home list's recycled view pool off the main thread. It creates 40 holders of view
 * type 5 and then 8 of view type 4, posting each one to the RecyclerView so that the main thread
 * adds it to the pool.
 */
package app.recovery.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.PictureRecoveryHomeActivity;

// ==================== 线程任务类 ====================
public class ViewHolderFillTask implements Runnable {

    public final IdleViewHolderLoader owner;

    // 构造函数：传入外部类实例
    public ViewHolderFillTask(IdleViewHolderLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 预先创建 ViewHolder 并放入列表的回收池
        for (int i = 0; i < 40; i++) {
            // Checked before every holder so creation stops as soon as the activity is gone; break
            // leads into the second loop, whose own check then returns at once.
            if (!PictureRecoveryHomeActivity.isAlive(owner.activity)) break;

            // Holders are built on this background thread with the RecyclerView as parent; only
            // the pool insertion is posted.
            final RecyclerView.ViewHolder holder = PictureRecoveryHomeActivity.getItemProvider(owner.activity).getAdapter().createViewHolder(PictureRecoveryHomeActivity.getRecyclerView(owner.activity), 5);
            PictureRecoveryHomeActivity.getRecyclerView(owner.activity).post(new RecycledHolderPoster(this, holder));
        }
        for (int i = 0; i < 8; i++) {
            if (!PictureRecoveryHomeActivity.isAlive(owner.activity)) return;

            final RecyclerView.ViewHolder holder = PictureRecoveryHomeActivity.getItemProvider(owner.activity).getAdapter().createViewHolder(PictureRecoveryHomeActivity.getRecyclerView(owner.activity), 4);
            PictureRecoveryHomeActivity.getRecyclerView(owner.activity).post(new RecycledHolderPosterB(this, holder));
        }
    }
}
