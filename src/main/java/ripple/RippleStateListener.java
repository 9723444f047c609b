package ripple;

/**
 * Told each time the ripple's drawing state changes; finished is true at the end of a fade.
 */
public interface RippleStateListener {
    void onStateChanged(boolean finished);
}
