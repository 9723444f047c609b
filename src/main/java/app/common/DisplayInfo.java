package app.common;

import java.util.HashMap;

/**
 * A plain hash map under the name the scan settings use for their per-task settings.
 */
public class DisplayInfo<K, V> extends HashMap<K, V> {
}
