/*
 * Upper-cases text for display in a view without changing the stored text, using the locale read
 * from the context's configuration when the object is built.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformation implements TransformationMethod {

    public Locale mLocale;

    public AllCapsTransformation(Context context) {
        Resources r = context.getResources();
        // The locale is read only once, so a later locale change in the configuration does not
        // affect an existing instance.
        mLocale = r.getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A null source passes through unchanged, and toString drops any spans the source carried.
        return source != null ? source.toString().toUpperCase(mLocale) : source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
