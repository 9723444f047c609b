/*
 * Click listener that keeps a reference to a CircleTouchEffectLayout; its onClick body is empty,
 * so a click takes no action.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.CircleTouchEffectLayout;

public class LayoutClickListener implements View.OnClickListener {
	
	public final CircleTouchEffectLayout layout;
	
	public LayoutClickListener(CircleTouchEffectLayout layout) {
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
	}
}
