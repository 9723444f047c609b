/*
 * Checks an email against the Have I Been Pwned breached-account API and serves a cached result
 * while it has not expired. checkAccount first records the search in PwnCache. It then answers
 * from the cache, reports error 20001 when there is no network, or enqueues an OkHttp GET handled
 * by a BreachCallback that holds this checker. parseBreachResponse turns a response body into a
 * PwnParentModel. It carries over any nonzero modified-password time from the previous cached
 * entry and stores the result with a 24-hour expiry. postSuccess and postError deliver results
 * through a main-looper Handler, but a cache hit calls onSuccess directly on the calling thread.
 */
package account.breach;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.special.accountdetect.util.PwnModel;
import com.special.accountdetect.util.PwnParentModel;

import app.screen.NetworkUtils;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

/**
 * <p>请求haveIbeenPwud接口检查邮箱邮箱</p>
 */
public class BreachChecker {
    /**
     * Receives the outcome; onError gets a numeric code, such as 20001 for no network or 20002 for
     * an empty response body.
     */
    public interface ResultCallback {
        void onSuccess(PwnParentModel pwnModel);

        void onError(int code, Exception e);
    }

    //应用版本号
    public static String cachedUserAgent;
    //haveIbeenPwud APIKEY
    public final String apiKey = "YOUR_HIBP_API_KEY";
    //haveIbeenPwud接口 (setting server.breach points it at another host, read for each checker)
    public final String apiUrlTemplate = System.getProperty("server.breach", "https://haveibeenpwned.com") + "/api/v3/breachedaccount/%s?truncateResponse=false";
    //主线程handler
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 核实邮箱是否泄露密码
     * @param context context
     * @param search email
     * @param isOnAutoIndex true 保存并更新自动检测状态，false 仅添加用户输入
     * @param isHistory 是否自动检测
     * @param callback 核实结果回调
     */
    public void checkAccount(Context context, String search, boolean isOnAutoIndex, boolean isHistory, ResultCallback callback) {
        // In auto-index mode the search is saved with isHistory as its auto-detect flag, updating
        // an existing entry; otherwise it is only added when not already stored.
        if (isOnAutoIndex) {
            PwnCache.getInstance(context).saveSearch(search, isHistory);
        } else {
            PwnCache.getInstance(context).addSearch(search);
        }
        // getValidModel returns null for both a missing and an expired entry, so either case falls
        // through to the network check and a fresh request.
        PwnParentModel pwnParentModel = PwnCache.getInstance(context).getValidModel(search);
        if (pwnParentModel != null) {
            if (callback != null) {
                // A cache hit is delivered synchronously on the calling thread, unlike the
                // Handler-posted results elsewhere.
                callback.onSuccess(pwnParentModel);
            }
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            //检查网络情况
            postError(20001, new RuntimeException(), callback);
        } else {
            String userAgent = getUserAgent(context);
            Request.Builder b = new Request.Builder();
            b.addHeader("hibp-api-key", apiKey);
            // Clearing any existing User-Agent before adding one keeps a single app-version value
            // on the request.
            b.removeHeader("User-Agent");
            b.addHeader("User-Agent", userAgent);
            b.url(buildUrl(search));
            b.get();
            Request request = b.build();
            // The call runs asynchronously on OkHttp's dispatcher; the callback object gets this
            // checker, the result callback, the context and the search so the response can be
            // handled later.
            RiskEmailClient.getClient(context).newCall(request).enqueue(new BreachCallback(this, callback, context, search));
        }
    }

    /**
     * 获取应用版本号
     *
     * @param context context
     * @return 应用版本号
     */
    public final String getUserAgent(Context context) {
        // Delegates to the static builder, so every checker shares one cached string.
        return buildUserAgent(context);
    }


    /**
     * 解析核实邮箱接口返回数据
     * @param context context
     * @param response response
     * @param search email
     * @param callback 核实结果回调
     * @throws IOException throws
     */
    public final void parseBreachResponse(Context context, Response response, String search, ResultCallback callback) throws IOException {
        // OkHttp lets a response body be read only once; string() consumes it here.
        String jsonData = response.body().string();
        // An empty body is reported as error 20002 instead of being parsed.
        if (!TextUtils.isEmpty(jsonData)) {
            List<PwnModel> pwnList;
            //json解析 https://haveibeenpwned.com/api/v3/breachedaccount/{search}?truncateResponse=false
            Gson gson = new GsonBuilder().create();
            // The token supplies the generic List<PwnModel> type so Gson builds PwnModel elements;
            // a JSON null literal yields a null list.
            pwnList = gson.fromJson(jsonData, new PwnListTypeToken(this).getType());
            if (pwnList != null) {
                // getModel ignores expiry, so even a stale entry still supplies the earlier
                // modified-password times.
                PwnParentModel oldPwnParentModel = PwnCache.getInstance(context).getModel(search);
                //沿用缓存中的修改密码时间
                if (oldPwnParentModel != null) {
                    for (PwnModel pwnModel : pwnList) {
                        if (pwnModel == null) {
                            continue;
                        }
                        // Only a nonzero old time is copied, so 0 acts as "not set" and never
                        // overwrites the fresh model.
                        PwnModel oldModel = oldPwnParentModel.getOldPwnModel(pwnModel);
                        if (oldModel != null && oldModel.getModifiedPwdTime() != 0) {
                            pwnModel.setModifiedPwdTime(oldModel.getModifiedPwdTime());
                        }
                    }
                }
                PwnParentModel pwnParentModel = new PwnParentModel();
                pwnParentModel.search = search;
                pwnParentModel.pwnModels = pwnList;
                // 1000 * 60 * 60 * 24 = 86,400,000 ms fits in an int, so the product does not
                // overflow before it is added to the long timestamp.
                pwnParentModel.expire = System.currentTimeMillis() + 1000 * 60 * 60 * 24;// now + 24小时
                //缓存到 SharedPreference
                PwnCache.getInstance(context).savePwdModel(pwnParentModel);
                if (callback != null) {
                    // The result is posted only after it has been cached, so a callback that
                    // rereads the cache sees the new entry.
                    postSuccess(pwnParentModel, callback);
                }
            } else {
                // A body that parses to null is still reported through the success path, with a
                // null model.
                postSuccess(null, callback);
            }
        } else {
            postError(20002, new RuntimeException(), callback);
        }
    }

    /**
     * 主线程返回成功数据
     *
     * @param pwnParentModel 泄露的账户以及密码集合
     * @param callback       回调接口
     */
    public final void postSuccess(PwnParentModel pwnParentModel, ResultCallback callback) {
        if (callback != null) {
            // Nothing is posted when callback is null; otherwise PwnResultRunnable carries the
            // callback and model to the main thread.
            mainHandler.post(new PwnResultRunnable(this, callback, pwnParentModel));
        }
    }

    /**
     * 主线程返回错误信息
     *
     * @param code     错误码
     * @param e        异常
     * @param callback callback
     */
    public final void postError(int code, Exception e, ResultCallback callback) {
        if (callback != null) {
            // ErrorRunnable is given the code only, not the exception argument.
            mainHandler.post(new ErrorRunnable(this, callback, code));
        }
    }

    /**
     * 获取haveIbeenPwud url
     *
     * @param search 邮箱
     * @return url
     */
    public final String buildUrl(String search) {
        return String.format(apiUrlTemplate, Uri.encode(search));
    }

    /**
     * 获取应用版本号
     *
     * @param mContext context
     * @return 应用版本号
     */
    public static String buildUserAgent(Context mContext) {
        // Once built, the string is reused process-wide; if the lookup failed and it is empty,
        // isEmpty treats it as absent and it is rebuilt on the next call.
        if (!TextUtils.isEmpty(cachedUserAgent)) {
            return cachedUserAgent;
        } else {
            PackageManager pm = mContext.getPackageManager();
            StringBuilder userAgent = new StringBuilder();

            try {
                // Flags of 0 request only basic package info, which is enough for versionName and
                // versionCode.
                PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
                // The result is the fixed prefix, the version name and the version code, separated
                // by spaces.
                userAgent.append("AlteRel").append(" ").append(packageInfo.versionName).append(" ").append(packageInfo.versionCode).append("");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            cachedUserAgent = userAgent.toString();
            return cachedUserAgent;
        }
    }
}
