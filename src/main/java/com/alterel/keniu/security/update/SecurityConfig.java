package com.alterel.keniu.security.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data files' settings (assets/version.ini): "[section]" headers, then "key=value" lines;
 * lines starting with '#' or ';' are comments.
 */
public class SecurityConfig {

    public final Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

    /**
     * Returns false when the text cannot be read.
     */
    public boolean load(Reader reader) {
        BufferedReader in = new BufferedReader(reader);
        Map<String, String> current = null;
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#") || line.startsWith(";")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    current = section(line.substring(1, line.length() - 1).trim());
                } else if (current != null && line.indexOf('=') > 0) {
                    int eq = line.indexOf('=');
                    current.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private Map<String, String> section(String name) {
        Map<String, String> s = sections.get(name);
        if (s == null) {
            s = new HashMap<String, String>();
            sections.put(name, s);
        }
        return s;
    }

    /** Null when the section or the key is missing. */
    public String getValue(String section, String key) {
        Map<String, String> s = sections.get(section);
        return s == null ? null : s.get(key);
    }

    public void setValue(String section, String key, String value) {
        section(section).put(key, value);
    }

    public List<String> getSections() {
        return new ArrayList<String>(sections.keySet());
    }
}
