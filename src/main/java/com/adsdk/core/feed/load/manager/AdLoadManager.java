package com.adsdk.core.feed.load.manager;

import app.ads.sdk.feed.base.request.source.AdSource;

/** Hears how a feed load went (see AdSource.Listener). */
public interface AdLoadManager extends AdSource.Listener {
}
