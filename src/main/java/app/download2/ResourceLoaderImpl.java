package app.download2;

import com.ads.sdk.core.pos.contract.ResourceLoader;
import com.special.base.application.BaseApplication;

import java.io.File;

import ad.callback.ThreadPoolManager;
import app.ads.sdk.model.AdData;

/** Downloads an ad's resource (AdData.getToken) into the cache's ad_res folder before the ad is cached. */
public class ResourceLoaderImpl implements ResourceLoader {
    @Override
    public void loadRes(final byte type, final AdData ad, final AdResCallback callback, final boolean loadImage) {
        ThreadPoolManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(BaseApplication.getContext().getCacheDir(), "ad_res");
                dir.mkdirs();
                new ResourceDownloader().downloadFile(dir.getPath() + File.separator, ad.getToken(loadImage),
                        new DownloadCallback() {
                            @Override
                            public void onSuccess(String path) {
                                callback.onResSuccess(type, ad);
                            }

                            @Override
                            public void onFailure(int code) {
                                callback.onResFail(type, ad, code);
                            }
                        });
            }
        });
    }
}
