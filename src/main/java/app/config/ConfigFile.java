package app.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An INI file: [section] lines, then key=value lines; blank lines and lines starting with ; or #
 * are skipped.
 */
public class ConfigFile {

    private final Map<String, Map<String, String>> sections = new LinkedHashMap<>();

    public boolean load(Reader reader) throws IOException {
        BufferedReader in = new BufferedReader(reader);
        Map<String, String> current = null;
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                String name = line.substring(1, line.length() - 1).trim();
                current = sections.get(name);
                if (current == null) {
                    current = new LinkedHashMap<>();
                    sections.put(name, current);
                }
            } else {
                int eq = line.indexOf('=');
                if (current == null || eq <= 0) {
                    return false;
                }
                current.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return true;
    }

    public List<String> getSections() {
        return new ArrayList<>(sections.keySet());
    }

    public List<String> getKeys(String section) {
        Map<String, String> s = sections.get(section);
        return s == null ? new ArrayList<String>() : new ArrayList<>(s.keySet());
    }

    public String getValue(String section, String key) {
        Map<String, String> s = sections.get(section);
        return s == null ? null : s.get(key);
    }
}
