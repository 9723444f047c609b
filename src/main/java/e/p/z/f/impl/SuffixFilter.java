/*
 * Accepts a directory entry whose name ends with any of the given suffixes, compared
 * case-sensitively; an empty list accepts nothing.
 */
package e.p.z.f.impl;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Iterator;
import java.util.List;

public class SuffixFilter implements FilenameFilter {

    public final List suffixes;
    public final BrowserSpecialTask owner;

    public SuffixFilter(BrowserSpecialTask owner, List list) {
        this.owner = owner;
        suffixes = list;
    }

    @Override
    public boolean accept(File file, String name) {
        for (Iterator iterator = suffixes.iterator(); iterator.hasNext();) {
            // Each element must be a String, or the cast throws ClassCastException.
            String suffix = (String)iterator.next();
            if (name.endsWith(suffix)) {
                return true;
            }
        }

        return false;
    }
}
