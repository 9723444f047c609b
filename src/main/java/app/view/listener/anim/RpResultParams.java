/*
 * Mutable holder of settings for a result display; the constructor sets visible and animated to
 * true, count 0, index -1 and mode 1, while other fields keep Java defaults (null, false, 0).
 */
package app.view.listener.anim;

public class RpResultParams
{
    public String actionText;
    public boolean animated;
    public String message;
    public String title;
    public String url;
    public boolean visible;
    public long timestamp;
    public int count;
    public int style;
    public int index;
    public int mode;
    public int level;
    public float score;
    
    public RpResultParams() {
        this.visible = true;
        this.count = 0;
        this.index = -1;
        this.animated = true;
        this.mode = 1;
    }
}
