package com.alterel.boost.talvadex.process.filter;

import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.process.ProcessModel;

/** The host's special list: a package it answers non-zero for is kept out of sight as white. */
public class PackageLocalFilter extends PackageBaseFilter {
    public final IProcessHelper mHelper;

    public PackageLocalFilter(IProcessHelper helper) {
        mHelper = helper;
    }

    @Override
    public void updateProcessModel(ProcessModel model) {
        if (mHelper != null && model.getPkgName() != null && mHelper.getSpecListResult(model.getPkgName()) != 0) {
            model.mIsHide = true;
            model.setChecked(false);
            model.setPkgResult(ProcessModel.ENUM_PKG_RESULT.ENUM_WHITE);
        }
    }
}
