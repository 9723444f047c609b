package com.alterel.boost.talvadex.scan;

import app.common.DisplayInfo;

import java.util.Map;

/**
 * 扫描设置参数
 */
public class BoostScanSetting {
    // 扫描任务类型
    public int taskType = 0;
    
    // 是否快速扫描
    public boolean isFastScan = false;
    
    // 其他设置项，key 为设置项 id
    public Map<Integer, Object> mSettings = new DisplayInfo<Integer, Object>();
}
