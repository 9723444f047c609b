/*
 * When the large row is tapped, sets 3 as the builder's pending size, moves the radio check to the
 * large icon and posts the size as a font style event. Nothing is saved to preferences.
 */
package news.fontdialog;

import android.view.View;

import event.EventPoster;
import news.fontdialog.FontSizeDialog.Builder;

public class LargeSizeClickListener implements View.OnClickListener {
    public final Builder builder;

    public LargeSizeClickListener(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        Builder.setFontSize(builder, 3);
        Builder.applySize(builder, Builder.getContext(builder), Builder.getFontSize(builder));
        EventPoster.postSetFontStyle(Builder.getFontSize(builder));
    }
}
