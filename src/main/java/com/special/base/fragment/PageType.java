package com.special.base.fragment;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Page type of a home tab (CardInfo.getPageType): 1 weather, 2 concerned cities, 3 home, 6 news.
 */
@IntDef({1, 2, 3, 6})
@Retention(RetentionPolicy.SOURCE)
public @interface PageType {
}
