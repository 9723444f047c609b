package com.alterel.boost.talvadex.process.ctrlrule;

import java.util.BitSet;

/** Writes the system broadcast action bits of a control rule for the logs. */
public class CtrlRuleSysActionBitParser {
    /** The set bits' indexes, joined by ";" ("" for none or null). */
    public static String toBitString(BitSet bits) {
        StringBuilder sb = new StringBuilder();
        if (bits != null) {
            for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(i);
            }
        }
        return sb.toString();
    }
}
