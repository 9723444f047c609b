package app.filter.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** Simple implementation of an {@link HostnameVerifier} that checks hostnames with the platform's default verifier. */
public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    /**
     * Captured once at class load, so later setDefaultHostnameVerifier calls do not change what
     * this verifier does.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
