/*
 * Plain mutable record of one scan's progress and outcome, with items stored by key and a nested
 * result that holds success, completion and error messages. It does no locking or validation, so
 * whoever shares an instance keeps its fields consistent.
 */
package app.pkginfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScanState {
    public String name = null;
    public boolean loaded = false;
    public boolean scanning = false;
    public int progress = 0;
    public String tag = null;
    public final HashMap<String, ScanItem> itemsByKey = new HashMap<>();
    public int count = 0;
    public final ScanResult result = new ScanResult();
    public boolean paused = false;
    public boolean cancelled = false;
    /**
     * Starts at -1, below any valid list index.
     */
    public int lastIndex = -1;

    public static final class ScanItem {
        public String path = null;
        public int size = 0;
        public boolean selected = false;
        public final Set<String> tags = new HashSet<>();
    }

    public static final class ScanResult {
        public boolean success = false;
        public boolean finished = false;
        public boolean dirty = false;
        public final List<String> errors = new ArrayList<>();
    }
}
