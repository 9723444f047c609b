/*
 * Lets AdListResultHandler replace a position's config list before expired entries are removed.
 */
package ad.loader;

import ad.config.model.AdConfig;

import java.util.List;

public interface AdListFilter {
    List<AdConfig> filterAds(List<AdConfig> list);
}
