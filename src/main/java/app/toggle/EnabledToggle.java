/*
 * Enum singleton holding one process-wide boolean, true at creation and changed by enable or
 * setEnabled.
 */
package app.toggle;

public enum  EnabledToggle {
    INSTANCE;

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        enabled = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled;
    EnabledToggle() {
        this.enabled = true;
    }

}
