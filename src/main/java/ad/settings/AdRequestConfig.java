/*
 * Stores request settings for one position id, sets them through chained setters that return this,
 * and turns them into JSON with toJson.
 */
package ad.settings;

import org.json.JSONObject;

public class AdRequestConfig {//ad request config
	

	
	public AdRequestConfig(String posId) {
		this.posId = posId;
	}
	/**
	 * Min comes first in the arguments, and the method does not check that min is at most max.
	 */
	public AdRequestConfig setCacheSize(int cacheSizeMin,int cacheSizeMax) {
		adCacheMaxSize = cacheSizeMax;
		adCacheMinSize = cacheSizeMin;
		return this;
	}
	
	public AdRequestConfig setNeedToCache(boolean isNeedToCache) {
		needToCache = isNeedToCache;
		return this;
	}
	
	public AdRequestConfig setAdRequestCnt(int requestCnt) {
		adRequestCnt = requestCnt;
		return this;
	}
	
	public AdRequestConfig setAdShowedCacheSize(int cacheSize) {
		adShowedCacheSize = cacheSize;
		return this;
	}
	
	public AdRequestConfig setTtAdLoaderType(int adLoaderType) {
		this.ttAdLoaderType = adLoaderType;
		return this;
	}
	
	/**
	 * @param reqVersion	请求精选接口的版本
	 */
	public AdRequestConfig setPicksAdRequestVersion(int reqVersion) {
		picksAdRequestVersion = reqVersion;
		return this;
	}
	
	public AdRequestConfig setAdIsLoadFromJuhe(boolean isLoadJuhe) {
		adIsLoadFromJuhe = isLoadJuhe;
		return this;
	}
	
	public AdRequestConfig setShowClickDownloadTip(boolean isShowDownloadTip) {
		isShowClickDownloadTip = isShowDownloadTip;
		return this;
	}
	
	public AdRequestConfig setAdReqType(int adReqType) {
		this.adReqType = adReqType;
		return this;
	}
	
	/**
	 * Int fields left at -1 are treated as unset and left out. For example, new
	 * AdRequestConfig("x").setAdRequestCnt(3) gives isNeedToCache true, isNeedToLoadImg false,
	 * adRequestCnt 3, adIsLoadFromJuhe true, isShowClickDownloadTip false, picksAdRequestVersion
	 * 21, posid "x" and ttAdLoaderType 0.
	 */
	public String toJson() {
		String jsonText = null;
		try {
			JSONObject json = new JSONObject();
			json.put("isNeedToCache", needToCache);
			json.put("isNeedToLoadImg", needToLoadImg);
			if (adRequestCnt != -1) 
				json.put("adRequestCnt", adRequestCnt);
			if (adCacheMaxSize != -1) 
				json.put("adCacheMaxSize", adCacheMaxSize);
			if (adCacheMinSize != -1) 
				json.put("adCacheMinSize", adCacheMinSize);

			if (adShowedCacheSize != -1)
				json.put("adShowedCacheSize", adShowedCacheSize);

			if (splashAdShowTimes != -1) 
				json.put("splashAdShowTimes", splashAdShowTimes);

			if (adReqType != -1)
				json.put("adReqType", adReqType);

			json.put("adIsLoadFromJuhe", adIsLoadFromJuhe);
			json.put("isShowClickDownloadTip", isShowClickDownloadTip);
			json.put("picksAdRequestVersion", picksAdRequestVersion);
			json.put("posid", posId);

			json.put("ttAdLoaderType", ttAdLoaderType);
			
			// If any put throws, the exception is swallowed and toJson returns null instead of
			// partial JSON.
			jsonText = json.toString();
		}
		catch (Exception e) {
			
		}
		
		return jsonText;
	}
	
	
	/**
	 * Field initializers run before the constructor body, so the posId passed to the constructor
	 * replaces this empty default.
	 */
	public String posId = "";
	public boolean needToCache = true;

	/**
	 * No setter exists for this field or for splashAdShowTimes, so they change only when assigned
	 * directly.
	 */
	public boolean needToLoadImg = false;
	
	public int adRequestCnt = -1;
	
	public int adCacheMaxSize = -1;
	public int adCacheMinSize = -1;
	public int adShowedCacheSize = -1;
	
	public boolean isShowClickDownloadTip = false;
	
	/**
	 * Always written to JSON, with 21 as the value unless a setter changes it.
	 */
	public int picksAdRequestVersion = 21;
	
	public int splashAdShowTimes = -1;
	
	public int adReqType = -1;
	
	
	public boolean adIsLoadFromJuhe = true;
	
	public int ttAdLoaderType = 0;
}
