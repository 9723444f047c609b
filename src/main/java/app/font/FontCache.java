package app.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    /**
     * Keyed by asset path. All access happens inside synchronized(typefaceCache), so the check and
     * the insert form one step.
     */
    public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>(2);

    public static Typeface loadTypeface(Context context, int typefaceNameId) {
        return loadTypeface(context, context.getString(typefaceNameId));
    }

    /**
     * Returns null when the asset cannot be loaded. Nothing is cached for that name, so the next
     * call retries.
     */
    public static Typeface loadTypeface(Context context, String typefaceName) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(typefaceName)) {
                try {
                    Typeface t = Typeface.createFromAsset(context.getAssets(), typefaceName);
                    typefaceCache.put(typefaceName, t);
                } catch (Exception e) {
                    return null;
                }
            }
            return typefaceCache.get(typefaceName);
        }
    }

    /**
     * Never returns null. A failed load falls back to defaultTypeface, or to Typeface.DEFAULT when
     * that is null.
     */
    public static Typeface loadTypefaceOrDefault(Context context, String typefaceName, Typeface defaultTypeface) {
        synchronized (typefaceCache) {
            Typeface t = typefaceCache.get(typefaceName);
            if (t != null){
                return t;
            }

            try {
                t = Typeface.createFromAsset(context.getAssets(), typefaceName);
                typefaceCache.put(typefaceName, t);
            } catch (Exception e) {
                if(!context.getPackageName().equals(context.getPackageName())){
                    return loadTypeface(context, typefaceName);
                }
            }

            if(null == t){
                if(null != defaultTypeface){
                    return defaultTypeface;
                }else{
                    t = Typeface.DEFAULT;
                }
            }

            // Only a loaded font or DEFAULT is cached here, so later calls get DEFAULT without
            // retrying the asset. A returned defaultTypeface is never cached.
            typefaceCache.put(typefaceName, t);
            return t;
        }
    }
}
