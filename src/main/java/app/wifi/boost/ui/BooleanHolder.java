/*
 * Mutable boolean box, false until set, that lets a flag be shared and changed by reference.
 */
package app.wifi.boost.ui;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder() {
        enabled = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
