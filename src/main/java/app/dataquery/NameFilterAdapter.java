/*
 * Adapts an INameFilter to java.io.FilenameFilter by passing the directory's path string and the
 * file name straight through.
 */
package app.dataquery;

import com.alterel.util.INameFilter;

import java.io.File;
import java.io.FilenameFilter;

public final class NameFilterAdapter implements FilenameFilter {
    public final INameFilter filter;

    public NameFilterAdapter(INameFilter filter) {
        this.filter = filter;
    }

    @Override
    public boolean accept(File dir, String name) {
        return filter.accept(dir.getPath(), name);
    }
}
