package app.filter.http;

import java.security.PrivilegedAction;

/** Privileged action that sets a system property. */
public final class SetSystemPropertyAction implements PrivilegedAction {
    /** The property key to set */
    public final String key;
    /** The property value to set */
    public final String value;
    
    /** Initialize this helper class */
    public SetSystemPropertyAction(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public String run() {
        // Returns the previous value or null. A null key or value, or an empty key, throws
        // instead.
        return System.setProperty(this.key, this.value);
    }
}
