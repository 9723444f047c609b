package com.special.home.card.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Row type of the home list: 1 a card, 2 the footer.
 */
@IntDef({1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface MainListItemType {
}
