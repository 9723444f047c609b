package boost.sdk.scan.receiver.pkginfo;

import android.content.Intent;
import android.net.ConnectivityManager;

/** The system broadcasts that wake apps up in the background, which the receiver scan looks for. */
public class ReceiverActions {
    public static final String[] DEFAULT_ACTIONS = {
            Intent.ACTION_BOOT_COMPLETED,
            ConnectivityManager.CONNECTIVITY_ACTION,
            Intent.ACTION_USER_PRESENT,
            Intent.ACTION_POWER_CONNECTED,
            Intent.ACTION_POWER_DISCONNECTED,
            Intent.ACTION_PACKAGE_ADDED,
            Intent.ACTION_PACKAGE_REMOVED,
    };
}
