package app.common.theme.color;

/**
 * A colour that moves from one value to another; its listener hears each step.
 */
public class ColorTransition {

    public interface Listener {
        void onColorChanged(int color);
    }
}
