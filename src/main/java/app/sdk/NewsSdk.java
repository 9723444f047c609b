/*
 * Holds the news SDK's mutable configuration as enum constants: endpoint path fragments, base and
 * report URLs, page size, client version, app key, language and scenario lists. Each constant
 * keeps its own copy of every instance field. The storage code in this document reads INSTAMCE,
 * which DEFAULT also names, so settings made on ConflictCommons are not seen there. Call init
 * before getBaseUrl or getReportUrl, which return empty strings until then. The optional URL,
 * page-size and version providers are read once when they are set, and again on each getLabel,
 * getCode and getClientVersion call, so those three getters follow later changes in a provider.
 */
package app.sdk;

import android.content.Context;
import android.content.Intent;

import com.special.news.model.AlmeLorScenario;
import com.special.news.storage.AlmeLorProvider;

import app.background3.AppUtils;
import app.net.http.NewsRepository;
import callback.Describable;
import news.config.HexFormatter;
import news.config.MaskUtils;
import news.config.NewsConfig;

import java.util.List;

/**
 * 新闻SDK配置对象
 */
public enum NewsSdk implements Describable {
    @Deprecated INSTAMCE,
    ConflictCommons;

    //============= 默认key ====================
    public static final NewsSdk DEFAULT =INSTAMCE;

    //============= 接口路径 ======================

    public String freshPath = "news/fresh?";
    public String detailPath = "news/detail?";
    public String recommendPath = "news/recommend?";
    public String interestPath = "news/interest?";
    public String albumPath = "news/album?";
    public String videoPath = "video/url?";
    public String cityPath = "location/city?";
    public String rssPath = "rss/toconf?";

    public String eurocupHomePath = "news/album/eurocup_home?";
    public String eurocupDetailPath = "news/album/eurocup_detail?";

    public String voteStatusPath = "vote/status?";//新闻投票相关路径
    public String votePath = "vote/vote?";

    public String channelsPath = "news/channels?";

    public List<AlmeLorScenario> scenarios;

    public String legacyUrl;

    public boolean enabled = true;

    public String getChannelsPath() {
        return channelsPath;
    }

    public String getDetailPath() {
        return detailPath;
    }
    public String getEurocupHomePath() {
        return eurocupHomePath;
    }

    public String getFreshPath() {
        return freshPath;
    }

    public String getEurocupDetailPath() {
        return eurocupDetailPath;
    }

    public String getRecommendPath() {
        return recommendPath;
    }
    public String getRssPath() {
        return rssPath;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * The Context comes from AppUtils on every call and is not stored here. NewsDao.checkContext
     * throws when this returns null.
     */
    public Context getContext() {
        return AppUtils.getContext();
    }


    public BaseUrlProvider urlProvider = null;
    /**
     * Copies the provider's URL into baseUrl at set time. Passing null clears the provider and
     * resets baseUrl to HexFormatter.DEFAULT_HEX, so a later getLabel falls back to that value.
     */
    public NewsSdk setBaseUrlProvider(BaseUrlProvider provider ){
        this.urlProvider = provider;
        if (this.urlProvider!=null) {
            this.baseUrl = this.urlProvider.getUrl();
        } else {
            this.baseUrl = HexFormatter.DEFAULT_HEX;
        }
        return this;
    }


    public String baseUrl = HexFormatter.DEFAULT_HEX;

    public int timeout = 500;

    /** 网络配置获取部分 */
    public NewsConfig networkConfig;

    public NewsSdk attachContext(Context context){
        return this;
    }

    /**
     * SDK 模块配置初始化
     */
    public NewsSdk init(Context context) {
        // getBaseUrl and getReportUrl return these copies, which stay empty until init runs.
        // Changing BASE_URL or REPORT_URL after init does not affect them. The setting
        // server.news (a base address such as http://127.0.0.1:18083) replaces the host of both.
        String host = System.getProperty("server.news");
        this.baseUrlValue = host == null ? BASE_URL : host + "/";
        this.reportUrlValue = host == null ? REPORT_URL : host + "/news/report";

        AlmeLorProvider.initUris(this.getContext());

        // Runs on every init, so it overwrites a language set earlier through setLanguage; call
        // setLanguage after init to keep a different value.
        setLanguage("zh_CN");

        this.enabled = true;
        return this;
    }

    public NewsConfig getNetworkConfig() {
        return this.networkConfig;
    }

    public int pageSize = 38;
    public String clientVersion = "0x18b";
    public PageSizeProvider pageSizeProvider = null;
    /**
     * Reads and caches the provider's size now; passing null restores the fixed 38. getCode still
     * asks the provider again on each call.
     */
    public NewsSdk setPageSizeProvider(PageSizeProvider provider){
        this.pageSizeProvider = provider;
        if (this.pageSizeProvider!=null) {
            pageSize = pageSizeProvider.getPageSize();
        } else {
            pageSize = 38;
        }
        return this;
    }

    public VersionProvider versionProvider = null;
    /**
     * Unlike setPageSizeProvider, passing null keeps whatever clientVersion already holds instead
     * of restoring "0x18b".
     */
    public NewsSdk setVersionProvider(VersionProvider provider){
        this.versionProvider = provider;
        if (this.versionProvider !=null) {
            clientVersion = this.versionProvider.getVersion();
        }
        return this;
    }

    @Override
    public String getLabel() {
        // Reads the provider's URL afresh on each call, so a provider whose URL changes after
        // setBaseUrlProvider is reflected here but not in the cached baseUrl field.
        return this.urlProvider != null ? this.urlProvider.getUrl() : this.baseUrl;
    }

    @Override
    public int getCode() {
        // Returns the live provider page size when a provider is set, otherwise the cached
        // pageSize (38 by default).
        return this.pageSizeProvider != null ? this.pageSizeProvider.getPageSize() : this.pageSize;
    }

    /**
     * Static and mutable, so both constants share it. init copies it into baseUrlValue, and later
     * changes are not seen by getBaseUrl.
     */
    public static String BASE_URL = "https://news.host.example/";
    public static String REPORT_URL = "https://news.host.example/news/report";
    public String baseUrlValue = "";
    public String reportUrlValue = "";
    public int flags = 0;
    public int sourceType = 0;
    public String appKey = "";
    public String language = "";
    /**
     * Filled once, when the enum constant is created, and independent of the scenarios field that
     * setScenarios changes.
     */
    public List<AlmeLorScenario> scenarioList = AlmeLorScenario.allScenarios();
    public Intent intent = null;
    public String extra = "";
    public ParamMap cacheStore = new ParamMap();
    public int retries = 0;

    public String getBaseUrl() {
        return this.baseUrlValue;
    }

    public String getReportUrl() {
        return this.reportUrlValue;
    }

    public int getSourceType() {
        return sourceType;
    }

    public ParamMap getCacheStore() {
        return cacheStore;
    }

    public NewsSdk setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public NewsSdk setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getAppId() {
        return NewsRepository.getInstance().fetchLanguage();
    }

    public NewsSdk setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getUserAgent() {
        // Formats getCode, the page size, with MaskUtils.formatHex, so changing the page size or
        // its provider changes this string.
        return MaskUtils.formatHex(this.getCode());
    }

    public String getClientVersion() {
        // Like getCode, this prefers a live provider value over the field cached by
        // setVersionProvider.
        return this.versionProvider!=null ? this.versionProvider.getVersion() : this.clientVersion;
    }

    public void setScenarios(List<AlmeLorScenario> scenarios) {
        this.scenarios = scenarios;
    }

    public List<AlmeLorScenario> getScenarioList() {
        return scenarioList;
    }
    public List<AlmeLorScenario> getScenarios() {
        // Returns null until setScenarios is called. scenarioList is separate and starts as
        // AlmeLorScenario.allScenarios().
        if (scenarios != null) {
            return scenarios;
        }
        return null ;
    }

    public NewsConfig fetchNetworkConfig() {
        // Replaces networkConfig on each call; getNetworkConfig returns null until this has run
        // once.
        this.networkConfig = NewsRepository.getInstance().fetchChannels();
        return this.networkConfig;
    }

    @Deprecated
    public String getLegacyUrl() {
        return this.legacyUrl;
    }
    public boolean isEnabled() {
        return this.enabled;
    }

}
