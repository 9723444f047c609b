/*
 * Holds the cm_cn_wallpaper_alive event, whose only field is action. Callers set it through a
 * chainable setter, then commit with report.
 */
package app.report2;

import e.p.o.stats.StatBase;

/**
 * 壁纸存活统计
 */
public class WallpaperAliveReport extends StatBase {

    public WallpaperAliveReport() {
        super("cm_cn_wallpaper_alive");
    }

    public WallpaperAliveReport setAction(byte action) {
        set("action", action);
        return this;
    }
}
