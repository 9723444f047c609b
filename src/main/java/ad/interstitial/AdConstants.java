/*
 * Holds the one-hour age limit that the ads' canShow checks compare against.
 */
package ad.interstitial;

import java.util.concurrent.TimeUnit;

public interface AdConstants {
    long EXPIRE_MILLIS = TimeUnit.HOURS.toMillis(1);
}
