/*
 * When the extra-large row is tapped, sets 4 as the builder's pending size, moves the radio check
 * to the extra-large icon and posts the size as a font style event. Nothing is saved to
 * preferences.
 */
package news.fontdialog;

import android.view.View;

import event.EventPoster;
import news.fontdialog.FontSizeDialog.Builder;

public class XLargeSizeClickListener implements View.OnClickListener {
    public final Builder builder;

    public XLargeSizeClickListener(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        Builder.setFontSize(builder, 4);
        Builder.applySize(builder, Builder.getContext(builder), Builder.getFontSize(builder));
        EventPoster.postSetFontStyle(Builder.getFontSize(builder));
    }
}
