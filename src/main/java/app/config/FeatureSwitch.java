/*
 * Reports whether OEM control bits 25, 28, 30, 37 and 41 are clear by asking FlagCache for each
 * masked bit. A check is true when the masked value is 0, which includes every case where
 * FlagCache returns 0 because OEM flags do not apply.
 */
package app.config;

public class FeatureSwitch {

    public static boolean isBit28Clear() {

        final int bit28 = 28;
        long flag = FlagCache.getOemBit(bit28);
        // 默认bit28-OFF, 如果返回值为0 则认为是OFF状态
        return (0 == flag);
    }

    public static boolean isBit25Clear() {

        final int bit25 = 25;
        long flag = FlagCache.getOemBit(bit25);
        // 默认bit25-OFF, 如果返回值为0 则认为是OFF状态
        return (0 == flag);

    }
    public static boolean isBit37Clear() {

        final int bit37 = 37;
        long flag = FlagCache.getOemBit(bit37);
        // 默认bit37-OFF, 如果返回值为0 则认为是OFF状态
        return (0 == flag);

    }

    public static boolean isBit30Clear() {

        final int bit30 = 30;
        long flag = FlagCache.getOemBit(bit30);
        // 默认bit30-OFF, 如果返回值为0 则认为是OFF状态
        return (0 == flag);

    }
    public static boolean isBit41Clear() {
        final int bit41 = 41;
        long flag = FlagCache.getOemBit(bit41);
        // Follows the same pattern as the other checks; the masked long is nonzero only when bit
        // 41 is set.
        return 0==flag;
    }
}
