/*
 * Wraps a mutable HashMap of string parameters; getParams returns that same map object, so edits
 * go straight into it.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Map;

public class ParamMap {
    public Map<String,String> params = new HashMap<>();

    public Map<String,String> getParams() {
        return this.params;
    }
}
