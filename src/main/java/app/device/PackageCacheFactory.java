/*
 * Supplies the LazySingleton behind PackageCache.getInstance, building instances with the
 * no-argument constructor.
 */
package app.device;

import app.screen.LazySingleton;

/**
 * Concrete LazySingleton for {@link PackageCache}.
 */
public final class PackageCacheFactory extends LazySingleton<PackageCache> {
    @Override
    public PackageCache create() {
        return new PackageCache();
    }
}
