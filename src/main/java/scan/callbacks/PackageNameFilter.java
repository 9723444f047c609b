/*
 * Name filter for PackageDirScanner that ignores the path and lower-cases the name before the
 * prefix test. For example, "COM.Foo" passes and "org.foo" does not.
 */
package scan.callbacks;

import com.alterel.scanengin.PackageDirScanner;
import com.alterel.util.INameFilter;

/** Accepts file names starting with "com.", ignoring case. */
public class PackageNameFilter implements INameFilter {
    public final PackageDirScanner owner;

    public PackageNameFilter(PackageDirScanner packageDirScanner) {
        this.owner = packageDirScanner;
    }

    @Override
    public boolean accept(String path, String name) {
        return name.toLowerCase().startsWith("com.");
    }
}
