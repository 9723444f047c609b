package app.sdk.ad.util.text;

import android.text.TextUtils;

/** A text counts as valid when it has something besides spaces. */
public final class TextValidator {
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text) && text.trim().length() > 0;
    }
}
