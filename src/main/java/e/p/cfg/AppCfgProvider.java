/*
 * Gives other modules app-level config through the IAppCfgProvider interface, registered with
 * ARouter under /app/cfg so callers can look it up by path. The company name, agreement and policy
 * URLs and app name are read from the given context's string resources on each call, and the
 * channel comes from ChannelManager.
 */
package e.p.cfg;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterel.lite_cn.R;
import com.special.connector.app.IAppCfgProvider;

import app.core.channel.ChannelManager;

@Route(path = "/app/cfg")
public class AppCfgProvider implements IAppCfgProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public String getCompanyName(Context context) {
        return context.getResources().getString(R.string.company_name);
    }

    @Override
    public String getUserAgreementUrl(Context context) {
        return context.getResources().getString(R.string.user_agrement_url);
    }

    @Override
    public String getPrivacyPolicyUrl(Context context) {
        return context.getResources().getString(R.string.privacy_policy_url);
    }

    @Override
    public String getAppName(Context context) {
        return context.getResources().getString(R.string.app_real_name);
    }

    /**
     * The install channel's number, as text.
     */
    @Override
    public String getChannelName(Context context) {
        return String.valueOf(ChannelManager.getChannel());
    }
}
