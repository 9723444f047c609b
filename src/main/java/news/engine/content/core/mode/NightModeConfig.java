package news.engine.content.core.mode;

/**
 * Whether the news pages are in night mode; set when the mode-changed event arrives.
 */
public class NightModeConfig {

    public static volatile boolean nightMode;

    public static void setNightMode(boolean night) {
        nightMode = night;
    }
}
