package com.alterel.boost.talvadex.process.clond.ext;

import android.accounts.AccountManager;
import android.content.Context;

/** "acc": how many accounts of type s the device holds. */
public class ProcCloudExtAccountDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    public final Context mContext;

    public ProcCloudExtAccountDetector(Context context) {
        mContext = context;
    }

    @Override
    public String getKey() {
        return "acc";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        int count = 0;
        try {
            count = AccountManager.get(mContext).getAccountsByType(item.s).length;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return item.compare(count);
    }
}
