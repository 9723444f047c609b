package com.alterel.sdk.cmpowercloudsdkjar;

import com.alterel.sdk.cmpowercloudsdkjar.model.CmRequestProtoJson;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmResponseProtoJson;
import com.alterel.sdk.zalvinex.exception.BaseException;

/**
 * Stand-in for the cloud power SDK's rules query. The code names no server for it, and the
 * service cannot be had, so every query fails as one to an unreachable server does: a connect
 * failure (20001), which the caller retries and then gives up on, leaving the local rules to
 * decide.
 */
public class PowerSavingRulesQuery {
    public static final int RET_CONNECT_FAILED = 20001;

    public static CmResponseProtoJson newPowerCloudQuery3(short channelId, String channelKey, short mcc,
            String language, String uuid, String versionCode, CmRequestProtoJson request,
            int connectTimeoutMs, int readTimeoutMs, String baseUrl, String queryInterface) {
        throw new BaseException(RET_CONNECT_FAILED, "power cloud unreachable: " + baseUrl);
    }
}
