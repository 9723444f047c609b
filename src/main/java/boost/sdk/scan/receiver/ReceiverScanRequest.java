package boost.sdk.scan.receiver;

import app.scanengine.ScanOptions;

import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;

import java.util.ArrayList;
import java.util.List;

public class ReceiverScanRequest extends ScanOptions {
    /**
     * The packages to scan; empty means all packages.
     */
    public final List<String> whiteListPackages = new ArrayList<String>();

    /**
     * The actions to query; empty means the default actions.
     */
    public final List<String> excludeList = new ArrayList<String>();

    /**
     * Sets only the result's forceFlag. useMemoryFilter is what turns on system-app handling in
     * the scanner.
     */
    public boolean includeSystem = false;

    /**
     * When true, a successful unrestricted scan is stored in DataCache.
     */
    public boolean includeUser = true;

    public boolean useMemoryFilter = false;

    /**
     * The scanning mode, that is a max count to stop further more scanning.
     */
    public int mode = -1;

    /**
     * Supplies the white list ignore level of each package.
     */
    public IWhiteListsWrapper whiteListsWrapper = null;
}
