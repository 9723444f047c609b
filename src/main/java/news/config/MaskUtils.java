package news.config;

import android.text.TextUtils;

import callback.Describable;

public class MaskUtils {

    public static String formatHex(int value) {
        String hex = Integer.toHexString(value);
        if (hex.length() == 1) {
            return String.format("0x0%s", hex);
        } else {
            return String.format("0x%s", hex);
        }
    }

    /**
     * The mask needs at least 3 characters. The text after the last "0x" is parsed as hexadecimal, so
     * "0x10" gives 16, matching codes with bit 16 set. A non-hexadecimal tail throws.
     */
    public static boolean matchesMask(String maskString, Describable describable) {
        if (TextUtils.isEmpty(maskString)
                || maskString.length() < 3) {
            return false;
        }

        int code = describable.getCode();
        String[] nums = maskString.split("0x");
        int maskValue = Integer.parseInt(nums[nums.length - 1], 16);
        return (maskValue & code) != 0;
    }
}
