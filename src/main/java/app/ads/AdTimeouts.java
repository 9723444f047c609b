/*
 * Time spans in milliseconds, as implicitly static final constants; the default expiry is 30
 * minutes, or 1,800,000 ms.
 */
package app.ads;

import java.util.concurrent.TimeUnit;

public interface AdTimeouts {
    long halfHourMillis = TimeUnit.MINUTES.toMillis(30);
    long defaultExpireMillis = halfHourMillis;
    long oneHourMillis = TimeUnit.HOURS.toMillis(1);
    long thirtyHoursMillis = TimeUnit.HOURS.toMillis(30);
}
