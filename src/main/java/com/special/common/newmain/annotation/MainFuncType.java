package com.special.common.newmain.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Function type of a home card, also its sort key: 2 clean, 3 boost, 4 privacy, 5 photo,
 * 6 account, 7 virus, 8 Wi-Fi, 9 power save, 10 cooler, 99 footer.
 */
@IntDef({2, 3, 4, 5, 6, 7, 8, 9, 10, 99})
@Retention(RetentionPolicy.SOURCE)
public @interface MainFuncType {
}
