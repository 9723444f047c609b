/*
 * Caches the child views of one main list row and switches its title lock icon and its trailing
 * control. The constructor resolves every child view once through bindViews, so setLocked and
 * setArrowMode only touch fields already looked up.
 */
package app.home.list;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.R;

public class MainListViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public ImageView icon;
    public TextView title;
    public TextView desc;
    public Button button;
    public ImageView arrow;

    public MainListViewHolder(@NonNull View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    /**
     * An id missing from the inflated layout leaves its field null, and only setLocked checks for
     * a null title before use.
     */
    public final void bindViews(View view) {
        container = view.findViewById(R.id.rl_main_list_item);
        icon = view.findViewById(R.id.iv_main_list_item);
        title = view.findViewById(R.id.tv_main_title);
        desc = view.findViewById(R.id.tv_main_desc);
        button = view.findViewById(R.id.btn_main_list_item);
        arrow = view.findViewById(R.id.img_main_list_item_arrow);
    }

    public void setLocked(boolean locked) {
        if (title == null) {
            return;
        }

        // Locked puts the lock drawable after the title text at its intrinsic size, with the
        // configured gap before the icon; unlocked clears all four compound drawables.
        if (locked) {
            Resources resources = title.getContext().getResources();
            Drawable lockDrawable = ResourcesCompat.getDrawable(resources, R.drawable.icon_main_list_video_lock, null);
            int paddingWithDrawable = resources.getDimensionPixelSize(R.dimen.main_list_video_lock_padding);
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, lockDrawable, null);
            title.setCompoundDrawablePadding(paddingWithDrawable);
        } else {
            title.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Exactly one of the button and the arrow is visible after this call, and GONE also frees the
     * hidden view's layout space.
     */
    public void setArrowMode(boolean isArrowMode) {
        if (isArrowMode) {
            button.setVisibility(View.GONE);
            arrow.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
        }
    }
}
