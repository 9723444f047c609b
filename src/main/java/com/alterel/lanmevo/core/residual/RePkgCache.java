package com.alterel.lanmevo.core.residual;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The package patterns of the data (repkgquery), read once: each pattern (a regular expression
 * over package names) with the folders that matching packages leave.
 */
public class RePkgCache {

    public static class RePkgEntry {
        public int pkgId;
        public String pkg;
        public String[] dirs;
    }

    public volatile List<RePkgEntry> entries;

    public boolean isLoaded() {
        return entries != null;
    }

    public void setEntries(ArrayList<RePkgEntry> list) {
        entries = list;
    }

    /** The entries whose pattern matches the whole name; null when none does. */
    public LinkedList<RePkgEntry> match(String pkgName) {
        List<RePkgEntry> all = entries;
        if (all == null || pkgName == null) {
            return null;
        }
        LinkedList<RePkgEntry> matched = null;
        for (RePkgEntry e : all) {
            try {
                if (e.pkg != null && Pattern.matches(e.pkg, pkgName)) {
                    if (matched == null) {
                        matched = new LinkedList<RePkgEntry>();
                    }
                    matched.add(e);
                }
            } catch (PatternSyntaxException ex) {
                // a pattern that does not parse matches nothing
            }
        }
        return matched;
    }
}
