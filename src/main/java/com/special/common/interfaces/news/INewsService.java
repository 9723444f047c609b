package com.special.common.interfaces.news;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.listener.TaskCallback;

/**
 * The news module's service, served at /news/NewsServiceImpl (app.news.NewsServiceImpl): the news
 * tab's fragment and the news feeds that the result and assistant pages embed.
 */
public interface INewsService extends IProvider {

    /** Feed of the assistant page (created once, then reused). */
    View getPrimaryView(Activity activity, TaskCallback callback);

    /** Feed of the result page, with an optional header. */
    View getSecondaryView(Activity activity, View header);

    /** 0 pause, 1 resume, 2 destroy. */
    void updateSecondaryState(int state);

    /** 0 pause, 1 resume, 2 destroy. */
    void updatePrimaryState(int state);

    /** First visible row of the primary feed, -1 without one. */
    int getFirstVisiblePosition2();

    /** The news tab. */
    Fragment createFragment();

    void releasePrimary();

    void addPrimaryHeader(Activity activity, View header);
}
