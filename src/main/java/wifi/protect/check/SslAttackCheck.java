/*
 * Tests whether HTTPS requests to a fixed list of hosts complete without certificate errors. Hosts
 * are tried in order, and the first failure stops the loop. Any failure adds the SSL_CHEAT flag
 * and reports state 3, while all passes report state 2. Each attempt uses 5 second connect and
 * read timeouts and logs its outcome.
 */
package wifi.protect.check;

import android.util.Log;

import app.wifi.connect.model.ConnectResult;
import wifi.risk.scan.WifiScanResult;

import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

public class SslAttackCheck extends ProtectCheck{
	public final String [] testHosts = {
		"www.baidu.com",
	};
	
	public SslAttackCheck() {
		super("wifi_protect_ssl_attack", 1);
	}

	@Override
	public WifiScanResult runCheck(final TaskContext task) {
		task.report(0, null);
        WifiScanResult result = new WifiScanResult();
        boolean success = true;

        long startTime = System.currentTimeMillis();
        int count = testHosts.length;
        // success is overwritten for each host, so after the loop it is true only if every host
        // tried passed. With an empty host list it stays true.
        for (int i = 0; i < count; i++){
            final String host = testHosts[i % count];
            success = testHost(host);
            if (!success){
                break;
            }
        }
        Log.d("WiFiProtect", "ssl test: "+ (System.currentTimeMillis() - startTime) + "ms" + ", pass:" + success);

        if (!success){
            result.addFlag(ConnectResult.ConnectFlag.SSL_CHEAT);
            // 3: risk
            task.reportWithState(0, 3, null);
        } else {
            // 2: safe
            task.reportWithState(0, 2, null);
        }

        return result;
	}

	@Override
	public CheckType getCategory(int index) {
		return CheckType.SSL;
	}

    /**
     * Returns false on any SSLException. Other exceptions, such as timeouts or no network, count
     * as a pass unless pass[0] has become false by then.
     */
    public final boolean testHost(String host) {
        HttpsURLConnection httpsConnection = null;
        boolean[] pass = { true };
        try {
            URL url = new URL("https://" + host);
            Log.d("WiFiProtect", "test SSL: " + url.toString());
            httpsConnection = (HttpsURLConnection) url.openConnection();
            httpsConnection.setConnectTimeout(5000);
            httpsConnection.setReadTimeout(5000);
            httpsConnection.setRequestMethod("GET");

            // The connection's own verifier is wrapped rather than replaced. The one-element pass
            // array is handed to the wrapper, and the general catch below reads it.
            HostnameVerifier defaultHostnameVerifier = httpsConnection.getHostnameVerifier();
            // set through reflection, wrapping the connection's default verifier
            httpsConnection.getClass().getMethod("setHostnameVerifier", HostnameVerifier.class)
                    .invoke(httpsConnection, new LoggingHostnameVerifier(this, defaultHostnameVerifier, pass));
            // triggers the handshake and the certificate check
            httpsConnection.getResponseCode();
        } catch (SSLException e) {
            // a certificate path validation error counts as a failure
            String message = e.getMessage();
            Log.d("WiFiProtect", "test SSL failed1: " + message);
            if (message != null && message.contains("ExtCertPathValidatorException")) {
                Log.d("WiFiProtect", "test SSL failed1: ExtCertPathValidatorException");
                return false;
            }
            return false;
        } catch (Exception e) {
            if(!pass[0]) {
                Log.d("WiFiProtect", "test SSL failed2: " + e.getMessage());
                return false;
            }
            Log.d("WiFiProtect", "test SSL exception: " + e.getMessage(), e);
        } finally {
            // disconnect runs on every path, including the early returns from the catch blocks.
            if(httpsConnection != null) {
                httpsConnection.disconnect();
            }
        }
        return true;
    }
	
	
}
