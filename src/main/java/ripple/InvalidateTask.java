package ripple;

/**
 * The ripple's own state listener: each change redraws the view that holds the ripple.
 */
public class InvalidateTask implements RippleStateListener {
    public final RippleView ripple;

    public InvalidateTask(RippleView ripple) {
        this.ripple = ripple;
    }

    @Override
    public void onStateChanged(boolean finished) {
        RippleView.getView(ripple).invalidate();
    }
}
