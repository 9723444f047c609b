/*
 * Scales a byte-per-second speed to KB/s, MB/s or GB/s and picks the number of decimals from the
 * scaled size.
 */
package app.wifi.boost.speed;

import androidx.core.util.Pair;

import java.text.DecimalFormat;

public class SpeedFormatter {
    /**
     * Pair中，first：数字，second：单位
     *
     * @param speed 速度，单位B/s
     */
    public static Pair<String, String> formatSpeed(float speed) {
        float speedInKilo = speed / 1024;
        String unit = "KB/s";
        // The bounds use 999.5 so that a value which would round to 1000 moves to the next unit.
        // For example, 2048000 B/s is 2000 KB/s, which becomes 1.95 MB/s under the "0.00" pattern.
        if (speedInKilo >= 999.5 && speedInKilo < 1024 * 999.5) {
            speedInKilo /= 1024;
            unit = "MB/s";
        } else if (speedInKilo >= 1024 * 999.5) {
            speedInKilo /= 1024 * 1024;
            unit = "GB/s";
        }

        String formatStr = speedInKilo < 9.995 ? "0.00" :
                ((speedInKilo >= 9.995 && speedInKilo < 99.5) ? "#0.0" : ("##0"));

        DecimalFormat format = new DecimalFormat(formatStr);

        String formatSpeed = format.format(speedInKilo);
        return Pair.create(formatSpeed, unit);
    }
}
