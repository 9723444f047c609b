package com.alterel.lanmevo.core.residual;

import com.alterel.lanmevo.Question;

/** The names of the residual data files (sections of version.ini). */
public class ResidualDbNames {

    public static final String HIGH_FREQ = "residual_hf";

    public static String highFreqName(Question config) {
        return HIGH_FREQ;
    }
}
