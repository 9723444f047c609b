/*
 * Static Wi-Fi helpers for the app: NetworkSpeed turns a raw byte count into a scaled value and
 * unit label, and the other methods encode and decode URLs, rate WifiConfiguration security, map
 * RSSI to a level, read the Wi-Fi connection state, run a blocking scan and do a plain HTTP GET.
 * findSavedNetwork depends on getCurrentSsid, and both compare SSIDs only after stripQuotes has
 * removed the surrounding quotes. decodeUrl retries through escapeLonePercent when strict decoding
 * fails. fetchUrl reads the shared static timeouts, while scanWifi and forgetNetworks get their
 * Context from AppContextHolder instead of taking one as an argument.
 */
package app.wifi.boost.speed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import app.wifi.connect.model.WifiStatusSource;
import app.image.AppContextHolder;

@SuppressLint("WifiManagerLeak")
public class WifiUtils {

	/**
	 * Values are in milliseconds and are read only by fetchUrl; they are public and mutable, so a
	 * change affects every later fetchUrl call.
	 */
	public static int connectTimeout = 3 * 1000; // 3 seconds
	public static int socketTimeout = 3 * 1000;

	/**
	 * Holds a count and the largest unit it reaches, both in powers of 1024; for example 1,572,864
	 * gives Mb and valueIn(Mb) returns 1.5.
	 */
	public static class NetworkSpeed {
		public enum SpeedUnit {
			Gb("Gb/s", "GB"), Mb("Mb/s", "MB"), Kb("Kb/s", "KB"), bps("bits/s",
					"bytes");

			public String label, shortLabel;

			private SpeedUnit(String label, String shortLabel) {
				this.label = label;
				this.shortLabel = shortLabel;
			}

			public static String labelOf(SpeedUnit unit) {
				return unit.label;
			}

			@Override
			public String toString() {
				return label;
			}
		}

		public long bytes;
		public SpeedUnit unit;

		/**
		 * The unit is chosen once here, so assigning bytes later does not update unit.
		 */
		public NetworkSpeed(long bytes) {
			this.bytes = bytes;
			this.unit = unitFor(bytes);
		}

		/**
		 * With unit Kb and 1536 bytes this gives "1.5" when showFraction is set, or "2" with no
		 * fraction, because String.format rounds half up.
		 */
		public String formatValue(boolean showFraction) {
			return formatNumber(showFraction, valueIn(unit));
		}

		public final String formatNumber(boolean showFraction, float value) {
			String format = "%.0f";
			if (showFraction) {
				format = "%.1f";
			}
			// String.format uses the default locale, so the decimal separator may be a comma.
			return String.format(format, value);
		}

		public final float valueIn(SpeedUnit u) {
			if (u == SpeedUnit.Gb) {
				return bytes / (1024f * 1024f * 1024f);
			} else if (u == SpeedUnit.Mb) {
				return bytes / (1024f * 1024f);
			} else if (u == SpeedUnit.Kb) {
				return bytes / 1024f;
			} else {
				return bytes;
			}
		}

		public String getUnitLabel() {
			return SpeedUnit.labelOf(unit);
		}

		/**
		 * Tries the largest divisor first; 1023 gives bps and 1024 gives Kb, and zero or negative
		 * counts give bps.
		 */
		public static SpeedUnit unitFor(long bytes) {

			if ((bytes / (1024 * 1024 * 1024)) > 0) {
				return SpeedUnit.Gb;
			} else if ((bytes / (1024 * 1024)) > 0) {
				return SpeedUnit.Mb;
			} else if ((bytes / 1024) > 0) {
				return SpeedUnit.Kb;
			} else {
				return SpeedUnit.bps;
			}
		}
	}

	/**
	 * A malformed % sequence makes URLDecoder throw IllegalArgumentException, so lone % signs are
	 * escaped and decoding is tried again; for example "50%off" becomes "50%25off" and decodes
	 * back to "50%off". If the retry or any other step fails, the input is returned unchanged.
	 */
	public static String decodeUrl(String string) {
		try {
			return URLDecoder.decode(string, "utf-8");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			try {
				return URLDecoder.decode(escapeLonePercent(string), "utf-8");
			} catch (Exception e1) {
				e1.printStackTrace();
				return string;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return string;
		}
	}

	/**
	 * One leading and one trailing quote are removed before encoding; a null or empty input
	 * becomes "" first.
	 */
	public static String encodeUrl(String string) {
		string = stripQuotes(string);
		try {
			return URLEncoder.encode(string, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return string;
		}
	}

	/**
	 * Checks the PSK, EAP and 802.1X bits, then whether WEP key 0 is set, and returns true at the
	 * first match.
	 */
	public static boolean isSecured(WifiConfiguration config) {
		if (config.allowedKeyManagement.get(KeyMgmt.WPA_PSK))
			return true;
		else if (config.allowedKeyManagement.get(KeyMgmt.WPA_EAP)
				|| config.allowedKeyManagement.get(KeyMgmt.IEEE8021X))
			return true;
		else if (config.wepKeys[0] != null)
			return true;
		return false;
	}

	/**
	 * Only a % that is not followed by two hex digits becomes %25, so valid escapes such as %20
	 * are kept.
	 */
	public static String escapeLonePercent(String s) {
		return s.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
	}

	/**
	 * The regex removes at most one quote at each end, so "\"home\"" becomes home; a null or empty
	 * input returns "".
	 */
	public static String stripQuotes(String inString) {
		return !TextUtils.isEmpty(inString) ? inString.replaceAll("^\"|\"$",
				"") : "";
	}

	/**
	 * Returns 0 for open or null, 1 for WEP, 2 for WPA-PSK and 3 for EAP or 802.1X. PSK is tested
	 * first, so a config with both PSK and EAP bits gets 2. Each size() test keeps a bit index
	 * within the BitSet before it is read.
	 */
	public static int getSecurityLevel(WifiConfiguration configuration) {
		if (configuration == null)
			return 0;
		BitSet keyManagement = configuration.allowedKeyManagement;
		if (keyManagement != null) {
			if (keyManagement.size() > KeyMgmt.WPA_PSK
					&& configuration.allowedKeyManagement.get(KeyMgmt.WPA_PSK)) {
				// WPA-PSK
				return 2;
			} else if (((keyManagement.size() > KeyMgmt.WPA_EAP && configuration.allowedKeyManagement
					.get(KeyMgmt.WPA_EAP)) || configuration.allowedKeyManagement
					.size() > KeyMgmt.IEEE8021X
					&& configuration.allowedKeyManagement
							.get(KeyMgmt.IEEE8021X))) {
				// WPA-EAP or IEEE 802.1X
				return 3;
			}
		}
		String[] wep = configuration.wepKeys;
		if (wep != null && wep.length > 0 && wep[0] != null) {
			// wep
			return 1;
		}
		// none
		return 0;
	}

	/**
	 * Scales RSSI linearly from the range -100..-55 onto 0..max-1 and truncates. For example rssi
	 * -77 with max 5 gives 23 * 4 / 45 = 2.04, which becomes 2.
	 */
	public static int rssiToLevel(int rssi, int max) {
		int Rssi_MIN = -100;
		int Rssi_MAX = -55;
		if (rssi <= Rssi_MIN)
			return 0;
		if (rssi >= Rssi_MAX)
			return (max - 1);
		int level = rssi - Rssi_MIN;
		level = (int) ((float) level * (float) (max - 1.0) / ((float) Rssi_MAX - Rssi_MIN));
		return level;
	}

	/**
	 * Asks only about the TYPE_WIFI network, not the active network; a null context, a missing
	 * manager or an exception gives false.
	 */
	public static boolean isWifiConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			try {
				NetworkInfo activeNetInfo = connMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (activeNetInfo != null && activeNetInfo.isConnected()) {
					return true;
				}
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Find the saved network that is current, or else whose SSID matches the
	 * current network.
	 */
	public static WifiConfiguration findSavedNetwork(Context context) {
		// Throws if context is null. If getConfiguredNetworks fails, configs stays null and the
		// method returns null.
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		List<WifiConfiguration> configs = null;
		try {
			configs = wm.getConfiguredNetworks();
		} catch (Exception e) {
		}
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				if (config.status == WifiConfiguration.Status.CURRENT) {
					return config;
				}
			}
			// Used only when no config has CURRENT status; a config with an empty SSID, or an
			// empty current SSID, never matches.
			String ssid = getCurrentSsid(context);
			for (WifiConfiguration config : configs) {
				if (!TextUtils.isEmpty(config.SSID)
						&& !TextUtils.isEmpty(ssid)
						&& stripQuotes(config.SSID).equals(ssid)) {
					return config;
				}
			}
		}
		return null;
	}

	/**
	 * Uses the shared static timeouts, so the values set in connectTimeout and socketTimeout apply
	 * here.
	 */
	public static String fetchUrl(final String url) {

		return httpGet(url, connectTimeout, socketTimeout);
	}

	/**
	 * Returns "" when Wi-Fi is not connected or when any step throws.
	 */
	public static String getCurrentSsid(Context context) {
		String currentSsid = "";
		try {
			ConnectivityManager connMgr = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr != null) {
				NetworkInfo activeNetInfo = connMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (activeNetInfo != null && activeNetInfo.isConnected()) {
					currentSsid = stripQuotes((((WifiManager) context
							.getSystemService(Context.WIFI_SERVICE))
							.getConnectionInfo().getSSID()));
					// When WifiManager cannot report the SSID, the extra info from NetworkInfo is
					// used instead.
					if (currentSsid.contains("unknown ssid")) {
						currentSsid = stripQuotes(activeNetInfo.getExtraInfo());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentSsid;
	}

	/**
	 * Does nothing for a null or empty list. Each marked source that has a config is disabled and
	 * then removed by networkId, and saveConfiguration runs once after the loop.
	 */
	public static void forgetNetworks(ArrayList<WifiStatusSource> allAps) {
		if (allAps != null) {
			if (allAps.size() > 0) {
				Context context = AppContextHolder.getAppContext();

				final WifiManager wifiManager = ((WifiManager) context
						.getSystemService(Context.WIFI_SERVICE));

				for (WifiStatusSource source : allAps) {
					WifiConfiguration config = source.getConfig();
					if (config != null && source.isMarked()) {
						final int netId = config.networkId;
						wifiManager.disableNetwork(netId);
						wifiManager.removeNetwork(netId);

					}
				}
				wifiManager.saveConfiguration();
			}
		}
	}

	/**
	 * Builds a string such as "[WPA_PSK][SECURE]": the first bracket lists the key-management
	 * names that are set, and the second comes from isSecured.
	 */
	public static String describeSecurity(WifiConfiguration cfg) {
		if (cfg == null)
			return "";
		StringBuilder s = new StringBuilder();
		s.append("[");
		final int nInts = cfg.allowedKeyManagement.size();
		final BitSet set = cfg.allowedKeyManagement;
		// The NONE bit prints as WEP when WEP key 0 is set, and otherwise as the name for NONE.
		if (set.get(WifiConfiguration.KeyMgmt.NONE)) {
			String sWep = "";
			if (cfg.wepKeys[0] != null)
				sWep = "WEP";
			else
				sWep = WifiConfiguration.KeyMgmt.strings[WifiConfiguration.KeyMgmt.NONE];
			s.append(sWep);
		}
		for (int i = 1; i < nInts; i++) {
			if (set.get(i)) {
				// A length above 1 means something already follows the opening bracket, so a comma
				// is needed.
				if (s.length() > 1)
					s.append(",");
				// An index past the names table prints as "??".
				if (i < WifiConfiguration.KeyMgmt.strings.length)
					s.append(WifiConfiguration.KeyMgmt.strings[i]);
				else
					s.append("??");
			}
		}
		s.append("]");
		s.append("[");
		s.append(WifiUtils.isSecured(cfg) ? "SECURE" : "FREE");
		s.append("]");
		return s.toString();
	}

	/**
	 * Returns null for a null manager. Exceptions while waiting, including interruption, are
	 * ignored, and results are read whether or not the latch was released, so they may come from
	 * an earlier scan.
	 */
	public static List<ScanResult> scanWifi(final WifiManager wifiManager,
			final long timeoutMillis) {

		if (wifiManager == null) {
			return null;
		}

		try {

			CountDownLatch latch = new CountDownLatch(1);
			Context con = AppContextHolder.getAppContext();
			final IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
			// The receiver gets the latch that the await below blocks on.
			con.registerReceiver(new ReceiverLatch(con, latch), intentFilter);
			wifiManager.startScan();
			// a negative timeout waits until the scan results arrive
			if (timeoutMillis >= 0) {
				latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
			} else {
				latch.await();
			}
		} catch (Exception e) {
		}

		List<ScanResult> results = null;
		try {
			results = wifiManager.getScanResults();
		} catch (Exception e) {
			// A failure to read results gives an empty list rather than null.
			results = new ArrayList<ScanResult>();
		}
		return results;
	}

	/**
	 * Returns null for an empty URL or one that does not start with "http" after trimming. Only
	 * IOException is caught, which also gives null; other exceptions reach the caller.
	 */
	public static String httpGet(final String url, final int connectTimeout,
			final int socketTimeout) {
		if (TextUtils.isEmpty(url) || !url.trim().startsWith("http"))
			return null;
		String out = null;
		BufferedReader rd = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);

			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
			final HttpGet httpGet = new HttpGet(url);

			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();

			InputStream is = entity.getContent();

			// The body is always decoded as ISO-8859-1, whatever charset the response declares.
			String charset = "iso-8859-1";
			rd = new BufferedReader(new InputStreamReader(is, charset), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;

			while ((line = rd.readLine()) != null) {
				// Every line, the last included, ends with "\n", so CRLF line endings become "\n".
				sb.append(line + "\n");
			}
			out = sb.toString();

		} catch (IOException e) {

			out = null;
		} finally {
			try {
				if (rd != null)
					rd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return out;
	}

}
