/*
 * Passes each name query to the resolver that ScanEngine.getNameResolver returns for the owning
 * engine, and returns that resolver's answer unchanged.
 */
package scan.callbacks;

import com.alterel.lanmevo.CloudQuery;
import com.alterel.scanengin.ScanEngine;

/** Resolves names through the engine's name resolver */
public class CloudNameResolver implements CloudQuery.NameResolver {
    public final ScanEngine owner;

    public CloudNameResolver(ScanEngine scanEngine) {
        this.owner = scanEngine;
    }

    @Override
    public String resolve(String name) {
        return ScanEngine.getNameResolver(this.owner).resolve(name);
    }
}
