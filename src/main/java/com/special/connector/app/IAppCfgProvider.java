package com.special.connector.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app's identity texts (company, app name, agreement and privacy links), served at /app/cfg.
 */
public interface IAppCfgProvider extends IProvider {

    String getCompanyName(Context context);

    String getUserAgreementUrl(Context context);

    String getPrivacyPolicyUrl(Context context);

    String getAppName(Context context);

    String getChannelName(Context context);
}
