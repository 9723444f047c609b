/*
 * Click listener that keeps a reference to a CircleTouchEffectTextView; its onClick body is empty,
 * so a click takes no action.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.CircleTouchEffectTextView;

public class TextEffectClickListener implements View.OnClickListener {
	
	public final CircleTouchEffectTextView view;
	
	public TextEffectClickListener(CircleTouchEffectTextView view) {
		this.view = view;
	}
	@Override
	public void onClick(View v) {
	}
}
