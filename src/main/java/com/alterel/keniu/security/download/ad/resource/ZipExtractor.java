package com.alterel.keniu.security.download.ad.resource;

import android.content.Context;

/**
 * Unpacks a fetched ad resource; ZipResultHandler shows its result on its context.
 */
public class ZipExtractor {

    public final Context context;

    public ZipExtractor(Context context) {
        this.context = context;
    }

    public static Context getContext(ZipExtractor extractor) {
        return extractor.context;
    }
}
