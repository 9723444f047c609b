package com.alterel.keniu.security.update;

/**
 * Compares dotted version names part by part as numbers ("1.10" is newer than "1.9"). A missing
 * or empty version is older than any other; a part that is not a number counts as 0.
 */
public class VersionComparer {

    public static int compare(String a, String b) {
        boolean noA = a == null || a.trim().length() == 0;
        boolean noB = b == null || b.trim().length() == 0;
        if (noA || noB) {
            return noA == noB ? 0 : (noA ? -1 : 1);
        }
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? part(pa[i]) : 0;
            long y = i < pb.length ? part(pb[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static long part(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
