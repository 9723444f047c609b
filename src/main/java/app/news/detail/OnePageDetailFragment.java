/*
 * Shows a news item's original web page in a DetailWebview and falls back if the page loads too
 * slowly. onNewsChanged loads the item URL, adding a fontSize parameter for display "0x08", and
 * stores it in webUrl. It then posts DelayedLoadTask on detailHandler after a Wi-Fi or mobile
 * delay. Progress events update loadProgress only for webUrl. If loadProgress is still under the
 * threshold when the task runs, delayedLoadFired is set. From then on, the web and chrome clients
 * post no page events and every link load is blocked. The first matching load-finish event
 * triggers scheduleRefresh and a display-ad event, guarded by statsSent.
 */
package app.news.detail;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cm.content.almelor.ui.DetailWebview;
import com.cm.content.almelor.ui.NewsOnePageDetailActivity;
import com.special.news.model.AlmeLorScenario;

import app.background3.AppUtils;
import app.net.util.NetworkUtil2;
import app.news.page.DownloadStartListener;
import event.Event;
import event.EventPoster;
import event.EventWebViewLoadFinish;
import event.EventWebViewLoadProgress;
import app.sdk.NewsSdk;
import news.DebugLog;
import news.config.NewsItem;

public class OnePageDetailFragment extends NewsDetailFragment {

	public DetailWebview mWebview;

	/**
	 * WebviewTouchListener compares these states so that a scroll event is posted only when the
	 * swipe direction changes.
	 */
	public final int stateNone = 0;
	public final int stateDown = 1;
	public final int stateUp = -1;

	public int touchState = stateNone;

	public String webUrl;
	public boolean statsSent = false;

	/**
	 * Holds the percent (0 to 100) from the last progress event whose URL matched webUrl.
	 * DelayedLoadTask reads it.
	 */
	public int loadProgress;
	/**
	 * The delay in milliseconds given to postDelayed, which DelayedLoadTask also includes in its
	 * report.
	 */
	public int loadDelay = 0;
	public Runnable delayedLoadTask;
	public boolean delayedLoadFired = false;

	public static int getLoadProgress(OnePageDetailFragment fragment) {
		return fragment.loadProgress;
	}

	public static boolean isDelayedLoadFired(OnePageDetailFragment fragment) {
		return fragment.delayedLoadFired;
	}

	public static int getLoadDelay(OnePageDetailFragment fragment) {
		return fragment.loadDelay;
	}

	public static boolean setDelayedLoadFired(OnePageDetailFragment fragment, boolean fired) {
		fragment.delayedLoadFired = fired;
		return fired;
	}

	/**
	 * Packs all inputs into arguments under the keys ":scenario", ":from", ":news",
	 * ":related_contentid" and ":related_upack".
	 */
	public static OnePageDetailFragment newInstance(NewsItem news, AlmeLorScenario scenario, int fromType, String relatedNewsId, String relatedUpack) {
		OnePageDetailFragment fragment = new OnePageDetailFragment();

		Bundle args = new Bundle();
		args.putParcelable(":scenario", scenario);
		args.putInt(":from", fromType);
		args.putSerializable(":news", news);
		args.putString(":related_contentid", relatedNewsId);
		args.putString(":related_upack", relatedUpack);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public DetailWebview getWebView() {
		return mWebview;
	}

	@Override
	public void setupWebView() {
		try {
			Context appContext = AppUtils.getContext();
			if (appContext == null) {
				appContext = AppUtils.getContext();
			}
			mWebview = new DetailWebview(appContext, null);

			if (mWebview == null) {
				return;
			}
			// getWebView() returns mWebview, so the settings, chrome client and touch listener
			// steps below depend on the assignment above.
			mWebview.setWebViewClient(new DetailWebViewClient());
			// an app link on the page goes to the download manager
			if (getActivity() instanceof NewsOnePageDetailActivity) {
				mWebview.setDownloadListener(new DownloadStartListener((NewsOnePageDetailActivity) getActivity()));
			}

			configureSettings();
			bindChromeClient();
			bindTouchListener();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The fallback task is posted only when the SDK is enabled, the device is online and a network
	 * config exists. Otherwise no task is posted and the page is never replaced. For example, a
	 * Wi-Fi value of 3000 posts the task 3000 ms later.
	 */
	public final void scheduleDelayedLoad() {
		if (NewsSdk.DEFAULT.isEnabled()) {
			if (NetworkUtil2.isNetworkConnected(getContext())) {
				if(NewsSdk.DEFAULT.getNetworkConfig() != null){
					// the delay depends on whether Wi-Fi is connected
					loadDelay = 0;
					if (NetworkUtil2.isWifiConnected(getContext())) {
						loadDelay = NewsSdk.DEFAULT.getNetworkConfig().getWifi();
					} else {
						loadDelay = NewsSdk.DEFAULT.getNetworkConfig().getMobile();
					}
					delayedLoadTask = new DelayedLoadTask(this);
					detailHandler.postDelayed(delayedLoadTask, loadDelay);
				}
			}
		}
	}

	/**
	 * For a URL containing "?", such as "p?id=1", with displayMode 2, this gives "&fontSize=2". A
	 * URL without "?" gets "?fontSize=2", and any other display value adds nothing.
	 */
	public final String buildUrlSuffix() {
		if ("0x08".equals(news.getDisplay())) {
			String separator = news.getUrl().contains("?") ? "&" : "?";
			return separator + "fontSize=" + displayMode;
		}
		return "";
	}

	public final void bindTouchListener() {
		getWebView().setOnDetailWebviewTouchListener(new WebviewTouchListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.log("NewsWebViewFluxDetailFragment mAlmeLor=" + news);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		DebugLog.log("NewsOnePageFluxDetailFragment onDestroyView");
		if (delayedLoadTask != null) {
			DebugLog.log("NewsOnePageFluxDetailFragment onDestroyView  removeCallbacks ");
			detailHandler.removeCallbacks(delayedLoadTask);
			delayedLoadTask = null;
		}
	}

	@Override
	public void onEventInUiThread(Event event) {
		if (isActivityGone()) {
			return;
		}
		if (event instanceof EventWebViewLoadProgress) {
			// Progress is kept only when webUrl is set and exactly equals the event URL. Progress
			// from any other URL is ignored.
			if (!TextUtils.isEmpty(webUrl) && webUrl.equals(((EventWebViewLoadProgress) event).getUrl())) {
				loadProgress = ((EventWebViewLoadProgress) event).getProgress();
			}
		} else if (event instanceof EventWebViewLoadFinish) {
			// Any URL counts while webUrl is empty; otherwise only an exact match counts.
			// statsSent limits this to once per fragment instance.
			if (TextUtils.isEmpty(webUrl) || webUrl.equals(((EventWebViewLoadFinish) event).getUrl())) {
				if (!statsSent) {
					scheduleRefresh();
					EventPoster.postDisplayAd();
					statsSent = true;
				}
			}
		} else {
			super.onEventInUiThread(event);
		}
	}

	public final void bindChromeClient() {
		getWebView().setWebChromeClient(new ProgressChromeClient(this));
	}

	/**
	 * Appends a fixed token to the user agent and enables JavaScript and DOM storage. It fits wide
	 * pages to the screen with pinch zoom while hiding the zoom buttons on API 11 and above, sets
	 * UTF-8 as the default encoding and disables file access.
	 */
	public final void configureSettings() {
		WebSettings settings = getWebView().getSettings();
		if (settings != null) {
			String userAgent = settings.getUserAgentString();
			userAgent += " Liebao";
			settings.setUserAgentString(userAgent);
			settings.setJavaScriptEnabled(true);
			settings.setBuiltInZoomControls(true);
			settings.setLoadWithOverviewMode(true);
			settings.setUseWideViewPort(true);
			settings.setDefaultTextEncodingName("UTF-8");
			settings.setUseWideViewPort(true);
			settings.setDomStorageEnabled(true);
			settings.setAllowFileAccess(false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				settings.setDisplayZoomControls(false);
			}
		}
	}

	@Override
	public void onNewsChanged(NewsItem n) {
		EventPoster.postNewsRead(true);
		// Without a URL or web view, nothing loads, but the fallback is still scheduled below.
		if (news.getUrl() != null && getWebView() != null) {
			String urlWithParameter = news.getUrl() + buildUrlSuffix();
			DebugLog.log("urlWithParameter : " + urlWithParameter);
			getWebView().loadUrl(urlWithParameter);
			// webUrl includes the suffix, and progress matching compares against this full string.
			webUrl = urlWithParameter;
		}
		scheduleDelayedLoad();
	}

	class DetailWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			DebugLog.logPage("[onPageFinished]");
			// The page is marked ready on every finish, even after the fallback has fired.
			getWebView().setPageReady(true);

			if (!isDelayedLoadFired(OnePageDetailFragment.this)) {
				EventPoster.postLoadFinish(url);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Before the fallback fires, a load whose hit-test type is UNKNOWN_TYPE proceeds in
			// the view. Any other type posts an open-browser event and is kept out of the view.
			// After the fallback, or if the hit test throws, this returns true, so nothing loads
			// in the view.
			if (!isDelayedLoadFired(OnePageDetailFragment.this)) {
				try {
					if (mWebview.getHitTestResult().getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
						return false;
					} else {
						EventPoster.postOpenBrowser(url);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

}
