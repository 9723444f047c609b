package power.scan;

import android.util.Log;

import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.process.ProcScanUtil;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.cmcm.rtstub.RTBatteryStats;
import power.rtapi.RTApiManager;

import java.util.List;

public class ProcessHelperImpl implements IProcessHelper {
    public final PowerScanWrapper  scanWrapper;

    public ProcessHelperImpl(final PowerScanWrapper scanWrapper) {
        this.scanWrapper = scanWrapper;
    }
    /**
     * get clean protect pkgs of the given type
     * @param mergeType
     */
    @Override
    public List<String> cleanProtectPkgNameList(final int mergeType) {
        return PowerScanWrapper.getConfig(scanWrapper).getCleanProtectPkgNames(mergeType);
    }
    /**
     * return app protect time
     *
     * @param mergeType
     */
    @Override
    public long getAppProtectTimeMS(final int mergeType) {
        long lTimeM = 0;
        switch(mergeType) {
            // audio protect time, configured in minutes
            case 20:
                lTimeM = PowerScanWrapper.getCloudConfig(scanWrapper).getAudioProtectTimeM(0);
                if(lTimeM < 0) {
                    lTimeM = 0;
                }
                lTimeM *= (60L * 1000L);
                break;
            default:
                lTimeM = 0;
        }
        return lTimeM;
    }
    /**
     * return current available memory size in byte
     *
     */
    @Override
    public long getAvailableMemoryByte(){
       return  PowerScanWrapper.getConfig(scanWrapper).getAvailableMemory();
    }
    /**
     * get the batterystats data from the rt api manager
     *
     * @param wantHistory
     * @return null if not available
     */
    @Override
    public byte[] getBatterystatsData(final boolean wantHistory) {
        byte[] datas = null;
        try {
            RTApiManager RTApi = RTApiManager.getInstance();
            RTBatteryStats batStats = RTApi.getBatteryStats();
            if (null != batStats) {
                datas = batStats.data;
            }
        } catch (Throwable ex) {
        }
        return datas;
    }
    /**
     * get black box filter pkgcrc
     *
     */
    @Override
    public List<Long> getBlackBoxCtrlRuleFilterPkgCrcList() {
        return PowerScanWrapper.getCloudConfig(scanWrapper).getBlackBoxPkgCrcFilters();
    }
    /**
     * get black box filter type
     *
     */
    @Override
    public List<ProcCloudDefine.CLOUD_APP_FILTER> getBlackBoxCtrlRuleFilterTypeList() {
        return PowerScanWrapper.getCloudConfig(scanWrapper).getBlackBoxTypeFilters("default");
    }
    /**
     * get cloud common and black box ctrl rule
     *
     */
    @Override
    public String[] getBlackBoxCtrlRuleJsons() {
        String[] commonJsons = null;
        if(PowerScanWrapper.getConfig(scanWrapper).isSupportBlackBox()) {
            commonJsons = PowerScanWrapper.getCloudConfig(scanWrapper).getCommonCtrlRuleJsons();
            if(null == commonJsons || commonJsons.length <= 0){
                //no cloud rule, fall back to the default sign list
                if(PowerScanWrapper.getConfig(scanWrapper).isUseDefaultSignList()) {
                    commonJsons = ProcScanUtil.getSignList("","##");
                }
            }
        }else{
            if(ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud__bbox","get commonrule, isSupportBlackBox return false");
            }
        }
        return commonJsons;
    }
    /**
     * get app ctrlRule of uid
     */
    @Override
    public int getCtrlRuleMinUid() {
        return PowerScanWrapper.getCloudConfig(scanWrapper).getCtrlRuleMinUid(10000,false);
    }

    /**
     * get current scene
     */
    @Override
    public List<String>  getCurrentScenes(){
        return PowerScanWrapper.getConfig(scanWrapper).getCurrentScenes();
    }
    /**
     * get query cloud data pkgcrc list
     */
    @Override
    public List<Long> getQueryCloudPkgCrcList() {
        return PowerScanWrapper.getCloudConfig(scanWrapper).getScanRunningPkgCrcList();
    }
    /**
     * check pkg if  protect from clean
     * @param protectType
     * @return false return unprotect ,true return protect
     */
    @Override
    public boolean isCleanProtect(final int protectType) {
        return PowerScanWrapper.getConfig(scanWrapper).isCleanProtect(protectType);
    }
    /**
     * check scan type data vaild or not
     * @param sType
     * @return true return vaild,false return unvaild
     */
    @Override
    public boolean isScanDataVaild(final int sType) {
        return PowerScanWrapper.getConfig(scanWrapper).isScanDataValid(sType);
    }
    /**
     * update scan type of last scan time
     * @param sType
     */
    @Override
    public void updateLastScanTime(final int sType) {
        PowerScanWrapper.getConfig(scanWrapper).updateLastScanTime(sType);
    }

    /**
     * Get special pkg result, always 0
     *
     * @param cmdText
     * @return
     */
    @Override
    public int getSpecListResult(final String cmdText){
        return 0;
    }
}
