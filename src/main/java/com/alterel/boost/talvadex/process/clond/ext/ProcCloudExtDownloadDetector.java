package com.alterel.boost.talvadex.process.clond.ext;

import com.alterel.utilext.DownloadScanUtil;

/** "dl": whether the package named s is downloading now. */
public class ProcCloudExtDownloadDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    public final DownloadScanUtil mDownloadScanUtil;

    public ProcCloudExtDownloadDetector(DownloadScanUtil downloadScanUtil) {
        mDownloadScanUtil = downloadScanUtil;
    }

    @Override
    public String getKey() {
        return "dl";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        boolean downloading = false;
        if (mDownloadScanUtil != null) {
            synchronized (mDownloadScanUtil.mLock) {
                downloading = mDownloadScanUtil.mlistPkgNames.contains(item.s);
            }
        }
        return item.compare(downloading);
    }
}
