/*
 * Click handler for a GiftButton: it first plays the button's animation, then forwards the click
 * to the button's giftClickListener when one is set, passing the button rather than the clicked
 * view.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.GiftButton;

public class GiftButtonClickListener implements View.OnClickListener
{
    public final GiftButton button;
    
    public GiftButtonClickListener(final GiftButton button) {
        this.button = button;
    }
    
    public void onClick(final View view) {
        this.button.playAnimation();
        final GiftButton.OnGiftClickListener listener = this.button.giftClickListener;
        if (null != listener) {
            listener.onClick(this.button);
        }
    }
}
