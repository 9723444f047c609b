package com.alterel.boost.talvadex.process;

import com.alterel.boost.talvadex.data.BoostResult;
import com.alterel.boost.talvadex.deps.IProcessHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The models of one process scan. updatePrivateData sums what the ticked ones would free, once
 * the memory figures and the cloud's decisions are in.
 */
public class ProcessResult extends BoostResult {
    public final IProcessHelper mProcessHelper;
    public final List<ProcessModel> mData = new ArrayList<ProcessModel>();
    public long mCheckedMemory = 0;
    public int mCheckedCount = 0;
    public long mAvailableMemory = 0;

    public ProcessResult(IProcessHelper helper) {
        mProcessHelper = helper;
    }

    public void updateData(List<ProcessModel> models) {
        synchronized (mData) {
            mData.clear();
            if (models != null) {
                mData.addAll(models);
            }
        }
    }

    public List<ProcessModel> getData() {
        synchronized (mData) {
            return new ArrayList<ProcessModel>(mData);
        }
    }

    public void updatePrivateData() {
        long memory = 0;
        int count = 0;
        for (ProcessModel model : getData()) {
            if (model != null && !model.mIsHide && model.isChecked()) {
                memory += model.getMemory();
                count++;
            }
        }
        mCheckedMemory = memory;
        mCheckedCount = count;
        if (mProcessHelper != null) {
            mAvailableMemory = mProcessHelper.getAvailableMemoryByte();
        }
    }
}
