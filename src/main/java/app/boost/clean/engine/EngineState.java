/*
 * Engine input: a bitmask of scans to run plus earlier results keyed by type.
 */
package app.boost.clean.engine;

import java.util.HashMap;
import java.util.Map;

public class EngineState {

    public int scanFlags = 0;

    public Map<Integer, Object> results = new HashMap<>();

    public int status = 0;

    public EngineState() {

    }

}
