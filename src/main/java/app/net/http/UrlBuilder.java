/*
 * Assembles a request URL from a base URL, a path and a map of query entries. Each map value is
 * stored already formatted as "key=encodedValue", so build only joins the values with "&", and the
 * keys only let a repeated key replace the earlier entry. A shared static set of device and app
 * parameters is filled once and copied into every new builder's map.
 */
package app.net.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.sdk.NewsSdk;
import callback.Identifiable;

/**
 * Url构造者。
 */
public class UrlBuilder implements Identifiable{

    /// 公共参数，一次性计算并保存
    public static Map<String, String> commonParams = new HashMap<String, String>();

    /// Url信息
    public String baseUrl = "";
    public int port = 80;
    public String path = "";
    public Map<String, String> params = new HashMap<String, String>();

    /**
     * The shared map is filled only while empty, so its values come from the first builder
     * constructed and later SDK changes are not picked up. Field initializers have already run, so
     * params is empty here, and the copy gives each builder its own map holding the common
     * entries.
     */
    public UrlBuilder() {

        /// 从配置项里获取设备信息
        if(commonParams.isEmpty()) {
            Context context = NewsSdk.INSTAMCE.getContext();

            putParam(commonParams, "pf",String.valueOf("android"));
            putParam(commonParams, "aid", NewsSdk.INSTAMCE.getDeviceInfo().getAndroidId(context));
            putParam(commonParams, "brand", NewsSdk.INSTAMCE.getDeviceInfo().getOsVersion());
            putParam(commonParams, "model", NewsSdk.INSTAMCE.getDeviceInfo().getModel());
            putParam(commonParams, "osv", Build.VERSION.RELEASE);
            putParam(commonParams, "appv", NewsSdk.INSTAMCE.getDeviceInfo().getSimMcc(context));
            putParam(commonParams, "v", String.valueOf(4));
            putParam(commonParams,"pid", NewsSdk.INSTAMCE.getAppKey());
            putParam(commonParams, "display", NewsSdk.INSTAMCE.getClientVersion());
            putParam(commonParams, "action", NewsSdk.INSTAMCE.getUserAgent());
        }

        /// 通用参数
        HashMap<String, String> mp = new HashMap<String, String>();
        mp.putAll(params);
        try {
            mp.putAll(commonParams);
        }catch(Throwable e){
            e.printStackTrace();
        }
        params = mp;
    }

    /**
     * 添加参数列表。
     */
    public UrlBuilder addParam(String key, String value) {
        if(value == null) {
            value = "";
        }
        putParam(this.params, key, value);
        return this;
    }

    /**
     * Null becomes empty and the value is URL-encoded as UTF-8, so key q with "a b" is stored as
     * "q=a+b"; if encoding failed the entry would be just "q=".
     */
    public static Map<String, String> putParam(Map<String, String> params, String key, String value) {
        if(value == null) {
            value = "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(key)
                .append("=");

        try {
            builder.append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put(key, builder.toString());
        return params;
    }

    /**
     * Adds a slash only when the trimmed base URL lacks one, then appends the path and the joined
     * entries directly after it. HashMap iteration order is unspecified, so parameter order in the
     * URL is not fixed.
     */
    public String build() {
        StringBuilder builder = new StringBuilder();
        String trimedurl = baseUrl.trim();
        builder.append(trimedurl);
        if(!trimedurl.endsWith("/")) {
            builder.append("/");
        }
        builder.append(path);
        if(!params.isEmpty()) {
            builder.append(TextUtils.join("&", params.values()));
        }
        return builder.toString();
    }

    public void setChannel(String channel) {
        addParam("ch", channel);
    }

    /**
     * 设置当前语言信息。
     *
     * Params: lan
     */
    public void setLanguage(String lan) {
        addParam("lan", lan);
    }

    public void setAppLanguage(String lan){
        addParam("app_lan", lan);
    }

    public void setMcc(String mcc) {
        addParam("mcc", mcc);
    }

    public void setMnc(String mnc) {
        addParam("mnc", mnc);
    }

    public void setNetwork(String network) {
        addParam("net", network);
    }

    public void setNetworkMcc(String nMcc) {
        addParam("nmcc", nMcc);
    }

    public void setNetworkMnc(String nMnc) {
        addParam("nmnc", nMnc);
    }

    /**
     * The path is stored without encoding, so it must already be in URL form.
     */
    public UrlBuilder setPath(String path) {
        this.path = path;
        return this;
    }

}
