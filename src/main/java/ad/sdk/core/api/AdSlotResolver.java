package ad.sdk.core.api;

import app.ads.sdk.model.AdData;

/** What the ad code knows of each position: its default settings, its report code, which ads it shows. */
public interface AdSlotResolver {
    boolean canShow(AdData adData);

    String getRequestConfig(String posId);

    String getReportCode(String posId);
}
