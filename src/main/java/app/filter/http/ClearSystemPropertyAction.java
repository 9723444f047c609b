/*
 * Wraps System.clearProperty for privileged execution; run removes the named property and returns
 * its previous value, or null when it was unset.
 */
package app.filter.http;

import java.security.PrivilegedAction;

/** Privileged action that clears a system property. */
public final class ClearSystemPropertyAction implements PrivilegedAction {
    public final String key;
	public ClearSystemPropertyAction(final String key) {
        this.key = key;
    }

    @Override
    public String run() {
        return System.clearProperty(this.key);
    }
}
