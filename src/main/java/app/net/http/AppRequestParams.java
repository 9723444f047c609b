/*
 * Builds the query parameters for the SDK's news GET requests. The constructor layers SDK-derived
 * values on top of the common parameters copied in by UrlBuilder: pid, SIM and network codes,
 * channel, locale, uuid and app language. Each static create method then picks one SDK path.
 * Callers add request-specific fields through the setters and pass build() to
 * RequestFactory.createGet, as NewsRepository does. Every setter goes through addParam, so a
 * repeated key replaces the earlier value.
 */
package app.net.http;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class AppRequestParams extends UrlBuilder {

    /**
     * This runs after UrlBuilder's constructor, so params already holds the common parameters. The
     * cache store's params are merged last without passing through putParam, so they replace any
     * same-key entry set here.
     */
    public AppRequestParams() {
        // The base URL is read from the SDK per instance, so only builders created afterwards see
        // a changed value.
        baseUrl = app.sdk.NewsSdk.INSTAMCE.getBaseUrl();

        /// sdk初始化信息
        Context context = app.sdk.NewsSdk.INSTAMCE.getContext();

        // Overwrites the pid copied from the common parameters; createDefault overrides it once
        // more.
        setPid(app.sdk.NewsSdk.INSTAMCE.getAppKey());

        setMnc(app.sdk.NewsSdk.INSTAMCE.getDeviceInfo().getSimMnc(context));
        setMcc(app.sdk.NewsSdk.INSTAMCE.getDeviceInfo().getSimMcc(context));

        setNetworkMcc(app.sdk.NewsSdk.INSTAMCE.getDeviceInfo().getMcc(context));
        setNetworkMnc(app.sdk.NewsSdk.INSTAMCE.getDeviceInfo().getMnc(context));

        setChannel(String.valueOf(app.sdk.NewsSdk.INSTAMCE.getSourceType()));

        String language = getLocaleTag(context);
        setLanguage(language);

        String netType  = app.sdk.NewsSdk.INSTAMCE.getDeviceInfo().getSimMnc(context);
        setNetwork(netType);

        String uuid = app.sdk.NewsSdk.INSTAMCE.getLegacyUrl();
        // The uuid key is only sent when the SDK returns a non-empty value; otherwise it is left
        // out of the query.
        if (!TextUtils.isEmpty(uuid)) {
            setUuid(uuid);
        }
        
        /// 增加App主语言信息
        setAppLanguage(getLanguage());
        
        /// 追加额外参数
        params.putAll(app.sdk.NewsSdk.INSTAMCE.getCacheStore().getParams());
    }
    
    
    /**
     * Formats with Locale.US so the pattern does not depend on the default locale. An English/US
     * configuration gives "en_US", and a locale without a country gives "en_" with a trailing
     * underscore.
     */
    public static String getLocaleTag(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return String.format(Locale.US, "%s_%s", locale.getLanguage(), locale.getCountry());
    }
    
    /**
     * Falls back to "en" when the SDK language is null or empty; the constructor sends the result
     * as app_lan.
     */
    public String getLanguage() {
        String lang = app.sdk.NewsSdk.INSTAMCE.getLanguage();
        if(TextUtils.isEmpty(lang)) {
            lang = "en";
        }
        return lang;
    }

    /**
     * <h3>请求特殊流程url</h3>
     */
    public static AppRequestParams createDefault() {
        AppRequestParams params = new AppRequestParams();
        params.setPath(app.sdk.NewsSdk.INSTAMCE.getChannelsPath());
        // Forces pid to "1" for this request only, since each instance has its own copy of the
        // parameter map and commonParams keeps the app key.
        params.setPid("1");
        return params;
    }
    /**
     * <h3>请求详情</h3>
     */
    public static AppRequestParams createForChannel() {
        AppRequestParams params = new AppRequestParams();
        params.setPath(app.sdk.NewsSdk.INSTAMCE.getDetailPath());
        return params;
    }

    public static AppRequestParams createForDetail() {
        AppRequestParams params = new AppRequestParams();
        params.setPath(app.sdk.NewsSdk.INSTAMCE.getEurocupDetailPath());
        return params;
    }

    /**
     * <h3>请求url列表</h3>
     */
    public static AppRequestParams createForList() {
        AppRequestParams params = new AppRequestParams();
        params.setPath(app.sdk.NewsSdk.INSTAMCE.getFreshPath());
        return params;
    }
    /**
     * <h3>请求推荐列表</h3>
     */
    public static AppRequestParams createForRecommend() {
        AppRequestParams params = new AppRequestParams();
        params.setPath(app.sdk.NewsSdk.INSTAMCE.getRecommendPath());
        return params;
    }
    /**
     * <h3>请求url Feed流</h3>
     */
    public static AppRequestParams createForFeed() {
        AppRequestParams params = new AppRequestParams();
        params.setPath(app.sdk.NewsSdk.INSTAMCE.getRssPath());
        return params;
    }

    /**
     * 设置额外内容标识。
     *
     * Params: act
     */
    public void setAction(String act) {
        addParam("act", act);
    }

    /**
     * 设置内容id。
     *
     * Params: contentid
     */
    public void setContentId(String contentid) {
        addParam("contentid", contentid);
    }

    /**
     * 设置ctype。
     *
     * Params: ctype
     */
    public void setContentType(String ctype) {
        addParam("ctype", ctype);
    }
    
    public void setDetailType(String strDetailType) {
        addParam("detail_type", strDetailType);
    }

    /**
     * 设置最后更新时间。
     *
     * Params: lastupdatetime
     */
    public void setLastUpdateTime(String lastUpdateTime) {
        addParam("lastupdatetime", lastUpdateTime);
    }

    /**
     * 设置模式。
     *
     * Params: mode
     */
    public void setMode(String mode) {
        addParam("mode", mode);
    }

    /**
     * 设置当前offset，相关展示分页功能。
     *
     * Params: offset
     */
    public void setOffset(String offset) {
        addParam("offset", offset);
    }

    /**
     * 设置pid。
     *
     * Params: pid
     */
    public void setPid(String pid) {
        addParam("pid", pid);
    }

    /**
     * 设置当前场景。
     *
     * Params: scenario
     */
    public void setScenario(String sence) {
        addParam("scenario", sence);
    }

    /**
     * 当前用户uuid信息。
     *
     * Params: uuid
     */
    public void setUuid(String uuid) {
        addParam("uuid", uuid);
    }

    public void setCount(int count) {
        // Concatenation turns the int into decimal text, so 20 is sent as "20".
        addParam("count", count+"");
    }

    @Override
    public String build() {
        return super.build();
    }
}
