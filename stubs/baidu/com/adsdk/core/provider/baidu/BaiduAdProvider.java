/* Stand-in for the feed SDK wrapper's Baidu provider (see com.adsdk.core.provider.GdtAdProvider in stubs/gdt). */
package com.adsdk.core.provider.baidu;

import com.adsdk.core.provider.GdtAdProvider;

public class BaiduAdProvider extends GdtAdProvider {
    @Override
    protected String network() { return "baidu"; }

    @Override
    protected int noFillCode() { return 403; }
}
