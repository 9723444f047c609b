package com.special.home.card.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Background and gap of a home card row: 1 top, 2 center, 3 bottom, 4 a group's end.
 */
@IntDef({1, 2, 3, 4})
@Retention(RetentionPolicy.SOURCE)
public @interface MainListItemUiStyle {
}
