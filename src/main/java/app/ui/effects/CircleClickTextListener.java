/*
 * Click listener that keeps a reference to a CircleClickTextView; its onClick body is empty, so a
 * click takes no action here.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.CircleClickTextView;

public class CircleClickTextListener implements View.OnClickListener {
	
	public final CircleClickTextView textView;
	
	public CircleClickTextListener(CircleClickTextView textView) {
		this.textView = textView;
	}
	@Override
	public void onClick(View v) {
	}
}
