package com.alterel.boost.talvadex.deps;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import java.util.List;

/** What the engine asks of its host about settings, protection and the device's state. */
public interface IProcessHelper {
    List<String> cleanProtectPkgNameList(int mergeType);

    long getAppProtectTimeMS(int mergeType);

    long getAvailableMemoryByte();

    byte[] getBatterystatsData(boolean wantHistory);

    List<Long> getBlackBoxCtrlRuleFilterPkgCrcList();

    List<ProcCloudDefine.CLOUD_APP_FILTER> getBlackBoxCtrlRuleFilterTypeList();

    String[] getBlackBoxCtrlRuleJsons();

    int getCtrlRuleMinUid();

    List<String> getCurrentScenes();

    List<Long> getQueryCloudPkgCrcList();

    boolean isCleanProtect(int protectType);

    boolean isScanDataVaild(int sType);

    void updateLastScanTime(int sType);

    int getSpecListResult(String cmdText);
}
