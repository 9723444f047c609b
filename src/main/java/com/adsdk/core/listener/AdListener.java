package com.adsdk.core.listener;

/** Marks the holder of the feed ad networks' SDKs (ad.callback.AdLoaderManager). */
public interface AdListener {
}
