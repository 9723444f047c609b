package com.alterel.boost.talvadex.depsdefaultimpl.whitedb;

import android.content.Context;

import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;
import com.alterel.boost.talvadex.depsdefaultimpl.deps.IWhiteConfig;

import whitelist.config.WhiteConfig;

public class WhiteListsWrapperImpl implements
        IWhiteListsWrapper {
    public WhiteListsWrapperImpl(Context context, boolean isPowerSave, String assetdbpath) {
        // True selects the power white config type, false the boost type.
        this(context, isPowerSave ? IWhiteConfig.TYPE.power : IWhiteConfig.TYPE.boost, assetdbpath);
    }

    public WhiteListsWrapperImpl(Context context, IWhiteConfig.TYPE powerUse, String assetdbpath) {
        // WhiteConfig receives this before mICfg is assigned, so mICfg still reads null while its
        // constructor runs.
        mICfg = new WhiteConfig(this, context, powerUse, assetdbpath);
    }

    @Override
    public int getTaskWhiteListIgnoreLevel(String pkg) {
        // Every delegate passes mICfg to the static WhiteListsWrapper methods.
        return WhiteListsWrapper.getTaskWhiteListIgnoreLevel(pkg, mICfg);
    }
    
    @Override
    public void loadAllTaskWhiteList() {
        WhiteListsWrapper.loadAllTaskWhiteList(mICfg);
    }
    
    @Override
    public void setAsyncTaskWhiteListDb(boolean bEnabled) {
        WhiteListsWrapper.setAsyncTaskWhiteListDb(bEnabled, mICfg);
    }

    public IWhiteConfig mICfg = null;
}
