/*
 * Caches asset typefaces by path for the process; getTypeface first turns a string resource into
 * that path.
 */
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {
	public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>(2);

	public static Typeface getTypeface(Context context, int typefaceResId) {
		String typefaceName = context.getString(typefaceResId);
		return loadTypefaceFromAsset(context, typefaceName);
	}


	public static Typeface loadTypefaceFromAsset(Context context, String assetPath) {
		Typeface tf = null;
		// Holding the lock across load and put means each path is created once; a failed load
		// caches nothing, so later calls retry it.
		synchronized(typefaceCache) {
			if(!typefaceCache.containsKey(assetPath)) {
				try {
					Typeface t = Typeface.createFromAsset(context.getAssets(), assetPath);
					typefaceCache.put(assetPath, t);
				} catch (Exception e) {
					return null;
				}
			}
			tf = typefaceCache.get(assetPath);
		}
		return tf;
	}
}
