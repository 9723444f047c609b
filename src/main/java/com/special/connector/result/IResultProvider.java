package com.special.connector.result;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.special.connector.result.bean.ResultPageData;

/**
 * Opens the result page shown after a job, at ARouter path /result/service.
 */
public interface IResultProvider extends IProvider {

    void openResult(Activity activity, ResultPageData data);
}
