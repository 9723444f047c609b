package wifi.protect.check;

import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * {@link HostnameVerifier} that delegate to given {@link HostnameVerifier}.
 *
 * It also record the result of each delegation and store it for further use.
 */
public class LoggingHostnameVerifier implements HostnameVerifier {
    public final HostnameVerifier delegate;
    /**
     * Shared with the caller. Only element 0 is written, and every verify overwrites it, so it
     * holds the latest outcome.
     */
    public final boolean[] lastResult;

    public final SslAttackCheck owner;

    /**
     * Create instance with given delegate.
     *
     * @param verifier the delegate to whom this class will delegate verify operation to.
     * @param lastResult array with length of at least 1, it stores the last result from the
     *                   the verifier.
     */
    public LoggingHostnameVerifier(SslAttackCheck owner, HostnameVerifier verifier,
                                   boolean[] lastResult) {
        delegate = verifier;
        this.lastResult = lastResult;
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The delegate's decision is returned unchanged; the wrapper only records and logs it.
        boolean result = delegate.verify(hostname, session);
        lastResult[0] = result;
        //status reporting
        Log.d("WiFiProtect", "verify host:" + lastResult[0]);
        return result;
    }
}
