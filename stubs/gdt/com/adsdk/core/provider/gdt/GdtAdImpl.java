/* Stand-in for the feed SDK wrapper's GDT provider (see com.adsdk.core.provider.GdtAdProvider). */
package com.adsdk.core.provider.gdt;

import com.adsdk.core.provider.GdtAdProvider;

public class GdtAdImpl extends GdtAdProvider {
    @Override
    protected String network() { return "gdt"; }

    @Override
    protected int noFillCode() { return 5004; }
}
