/*
 * Row holder for the list footer: on construction it finds the feedback and about buttons in the
 * inflated footer layout, so the adapter can attach click listeners to them on each bind.
 */
package app.home.list;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.R;

public class FootViewHolder extends RecyclerView.ViewHolder {
    public Button feedbackButton;
    public Button aboutButton;

    public FootViewHolder(@NonNull View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public final void bindViews(View itemView) {
        feedbackButton = itemView.findViewById(R.id.btn_main_list_feedback);
        aboutButton = itemView.findViewById(R.id.btn_main_list_about);
    }
}
