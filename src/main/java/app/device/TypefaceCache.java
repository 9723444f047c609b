/*
 * Loads typefaces by file name from the assets fonts folder and caches each loaded one in a static
 * Hashtable for reuse.
 */
package app.device;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.Hashtable;

public class TypefaceCache {
    public static Hashtable<String, Typeface> typefaces = new Hashtable<String, Typeface>();
    
    public static Typeface loadTypeface(Context context, String fontname) {
        // An empty or null name gives the default typeface.
        if (TextUtils.isEmpty(fontname)) {
            return Typeface.DEFAULT;
        }

        Typeface typeface = typefaces.get(fontname);

        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontname);
            } catch (Exception ex) {
                // A failed load returns null rather than the default and is not cached, so the
                // next call retries it.
                return null;
            }
            
            if (typeface != null) {
                typefaces.put(fontname, typeface);
            }
        }

        return typeface != null ? typeface : Typeface.DEFAULT;
    }
}
