package app.ui.ripple;

/**
 * Redraws a touch effect's host each time the effect's state changes.
 */
public abstract class RefreshDriver {

    /**
     * finished is true when an animation of the effect has ended.
     */
    public void refresh(boolean finished) {
        invalidateEffect();
    }

    public abstract void invalidateEffect();
}
