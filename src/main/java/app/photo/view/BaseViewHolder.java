/*
 * Base for RecyclerView holders that report which row type they display.
 */
package app.photo.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    abstract public int getRowType();
}
