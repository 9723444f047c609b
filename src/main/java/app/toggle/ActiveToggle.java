/*
 * Enum singleton holding one process-wide boolean, true at creation and changed by activate or
 * setActive.
 */
package app.toggle;

public enum ActiveToggle {
    INSTANCE;

    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean active;
    ActiveToggle() {
        active = true;
    }

}
