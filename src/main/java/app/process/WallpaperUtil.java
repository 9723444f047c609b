/*
 * Returns the package that supplies the current live wallpaper, or an empty string when there is
 * none or the lookup fails.
 */
package app.process;

import android.app.WallpaperManager;
import android.content.Context;

public final class WallpaperUtil {
	
	public static final String getWallpaperPackage(Context ctx) {
		String packageWallpaper = "";
		try{
			WallpaperManager wm = WallpaperManager.getInstance(ctx);
			if (wm == null) {
				return packageWallpaper;
			}
			
			// getWallpaperInfo returns null for a static image wallpaper.
			if (wm.getWallpaperInfo() == null) {
				return packageWallpaper;
			}
			packageWallpaper = wm.getWallpaperInfo().getPackageName();

			if (packageWallpaper == null) {
				packageWallpaper = "";
			}
		}
		catch (RuntimeException e) {
			e.printStackTrace();
		}
		return packageWallpaper;
	}

}
