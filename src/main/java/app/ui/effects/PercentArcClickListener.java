/*
 * Click listener that keeps a PercentArcView; its onClick leaves the view and its state untouched.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.PercentArcView;

public class PercentArcClickListener implements View.OnClickListener
{
    public final PercentArcView view;
    
    public PercentArcClickListener(final PercentArcView view)
    {
        this.view = view;
    }
    
    public void onClick(final View view) {
    }
}
