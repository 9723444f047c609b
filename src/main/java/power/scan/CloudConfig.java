/*
 * Reads power-scan tunables from a CloudConfigSource under the "boost_power" group and falls back
 * to the caller's or built-in defaults when the source is null. Numeric getters reject
 * out-of-range values and return a default instead. List getters go through getStringArray, which
 * splits one delimited string, and then through parseLongList or toAppFilters to turn the items
 * into numbers or filter enums. The class keeps no state of its own beyond the source and context
 * given to it, so each call reads the source again.
 */
package power.scan;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CloudConfig {
    /**
     * May be null; every getter then returns its default without reading anything.
     */
    public CloudConfigSource source = null;
    public Context context = null;
    public CloudConfig(final Context context,final CloudConfigSource source) {
        this.context = context;
        this.source = source;
    }

    public boolean isCheckNoRunningUsrApp(final boolean defValue) {
        if(null == source) {
            return defValue;
        }
        return source.getBoolean("boost_power","power_cloud_check_norunning_usr_app",defValue);
    }
    public boolean isCheckNoRunningPreinstApp(final boolean defValue){
        if(null == source) {
            return defValue;
        }
        return source.getBoolean("boost_power","power_cloud_check_norunning_preinst_app",defValue);
    }
    /**
     * Any value of zero or less becomes 48, including the 0 left in place when the source is null;
     * for example, a cloud value of -5 gives 48.
     */
    public int getRecentUseHour() {
        final int DEF_VALUE = 48;
        int hour = 0;
        if(null != source) {
            hour = source.getInt("boost_power","power_recent_use_hour",DEF_VALUE);
        }
        if(hour <= 0) {
            hour = DEF_VALUE;
        }
        return hour;
    }
    /**
     * Only 1 or 2 is accepted. Anything else, including the 0 left when the source is null,
     * becomes 1 for preinstalled apps and 2 for user apps; for example, a cloud value of 3 for a
     * preinstalled app gives 1.
     */
    public int getCleanStrategy(final boolean isPreinstApp) {
        int cleanType = 0;
        if(isPreinstApp) {
            if(null != source) {
                cleanType = source.getInt("boost_power","power_preinst_clean_stratety", 1);
            }
            if (2 != cleanType
                    && 1 != cleanType) {
                cleanType = 1;
            }
        }else {
            if(null != source) {
                cleanType = source.getInt("boost_power","power_local_clean_strategy",2);
            }
            if (2 != cleanType
                    && 1 != cleanType) {
                cleanType = 2;
            }
        }
        return cleanType;
    }
    public int getQueryDataType() {
        final int DEF_VALUE = 6;
        int result = DEF_VALUE;
        if(null != source) {
            result = source.getInt("boost_power","power_cloud_brasalor_data_type",DEF_VALUE);
        }
        // The accepted range is 0 to 7 inclusive; for example, 9 falls back to 6.
        if(result < 0 || result > 7) {
            result = DEF_VALUE;
        }
        return result;
    }
    /**
     * Chooses one of four keys from page mode and connect or read, then accepts only values in the
     * range 1 to 90000 ms; for example, 120000 or 0 both become 10000.
     */
    public int getTimeOutMs(final boolean isPageMode,final boolean isConnect){
        String key = "";
        if(isConnect) {
            if(isPageMode) {
                key = "power_page_conn_time_out_ms";
            }else{
                key = "power_cloud_conn_time_out_ms";
            }
        }else{
            if(isPageMode) {
                key = "power_page_read_time_out_ms";
            }else{
                key = "power_cloud_read_time_out_ms";
            }
        }
        final int DEF_VALUE = 10 * 1000;
        int result = 0;
        if(null != source) {
            result = source.getInt("boost_power", key, DEF_VALUE);
        }
        if(result <= 0 || result > (90 * 1000)) {
            result = DEF_VALUE;
        }
        return result;
    }
    /**
     * Entries are split and parsed by parseLongList, which drops blank, unparsable and zero
     * entries.
     */
    public List<Long> getBlackBoxPkgCrcFilters() {
        return parseLongList("boost_power","power_cloud_blackbox_pkgcrc_filters","",";");
    }
    /**
     * A null default is treated as empty. The default list given to toAppFilters is empty, so a
     * "default" token adds nothing here.
     */
    public List<ProcCloudDefine.CLOUD_APP_FILTER> getBlackBoxTypeFilters(final String defDefaultVaule){
        String[] items = getStringArray("boost_power","power_cloud_blackbox_type_filters",(null == defDefaultVaule) ? "" : defDefaultVaule,";");
        return toAppFilters(items,new ArrayList<ProcCloudDefine.CLOUD_APP_FILTER>());
    }
    public List<Long> getScanRunningPkgCrcList(){
        return parseLongList("boost_power","power_cloud_scan_running_pkgcrc_list","",";");
    }
    public boolean isScanNoRunningOnlyNetwork(final  boolean defValue) {
        if(null == source) {
            return defValue;
        }
        return source.getBoolean("boost_power","power_cloud_scan_norunning_only_network",defValue);
    }
    public String [] getScanNoRunningAppTypes(){
        return getStringArray("boost_power","power_cloud_scan_norunning_app_types","",";");
    }
    public boolean isBcacheDependAppStart(final boolean defValue) {
        if(null == source) {
            return defValue;
        }
        return source.getBoolean("boost_power","power_cloud_bcache_depend_appstart",defValue);
    }
    public boolean isWcacheDependAppStart(final boolean defValue) {
        if(null == source) {
            return defValue;
        }
        return source.getBoolean("boost_power","power_cloud_wcache_depend_appstart",defValue);
    }
    /**
     * Returns the raw value with no range check, so callers must clamp negatives themselves, as
     * getAppProtectTimeMS does.
     */
    public long getAudioProtectTimeM(final long defValue) {
        if(null == source) {
            return defValue;
        }
        return source.getLong("boost_power","power_cloud_audio_protect_time_m",defValue);
    }
    /**
     * The source holds seconds and the result is in milliseconds. Scan style and the died flag
     * together pick one of four keys and defaults, and a negative value is replaced by that
     * default. For example, a regular non-scan cache with no source gives 86400 s, which is
     * 86400000 ms; the auto regular default of 0 gives 0 ms.
     */
    public long getCacheTimeOutMs(final boolean isDiedCache,final boolean isScanStyle) {
        String key = "";
        final int DEF_CACHE_TIME_S = 60 * 60 * 24;                      //24 hours
        final int DEF_CACHE_DIED_TIME_S = 60 * 60 * 24 * 7;     //7 days
        final int DEF_AUTO_CACHE_TIME_S = 60 * 60 * 0;              //0 hours
        final int DEF_AUTO_CACHE_DIED_TIME_S = 60 * 60 * 24;    //24 hours
        long  defValue = 0;
        if(isScanStyle) {
            if(isDiedCache) {
                key = "power_cloud_auto_cache_died_time_s";
                defValue = DEF_AUTO_CACHE_DIED_TIME_S;
            }else{
                key = "power_cloud_auto_cache_time_out_s";
                defValue = DEF_AUTO_CACHE_TIME_S;
            }
        }else{
            if(isDiedCache) {
                key = "power_cloud_cache_died_time_s";
                defValue = DEF_CACHE_DIED_TIME_S;
            }else{
                key = "power_cloud_cache_time_out_s";
                defValue = DEF_CACHE_TIME_S;
            }
        }
        long result = defValue;
        if(null != source) {
            result = source.getLong("boost_power",key,defValue);
        }
        if(result < 0)
        {
            result = defValue;
        }
        // result is a long, so multiplying by 1000 does not overflow int even for the 7-day
        // default.
        return (result * 1000);
    }
    public String[] getCommonCtrlRuleJsons() {
        // split takes a regex, and "##" matches two literal hash characters between rules.
        return getStringArray("boost_power","power_cloud_common_ctrl_rule_jsons","","##");
    }
    public String[] getAutoScanNoRunningAppTypes(){
        return getStringArray("boost_power","power_cloud_auto_scan_norunning_app_types","",";");
    }
    /**
     * isCommon selects the common-rule key. There is no range check, so whatever the source
     * returns is passed through.
     */
    public int getCtrlRuleMinUid(final int defValue,final boolean isCommon) {
        String key = "power_cloud_ctrl_rule_min_uid";
        if(isCommon) {
            key = "power_cloud_common_ctrl_rule_min_uid";
        }
        if(null == source) {
            return defValue;
        }
        return source.getInt("boost_power",key,defValue);
    }


    /**
     * Parses each item as a long and keeps only the nonzero ones, in order and with duplicates
     * kept; for example, "12;x;0;7;7" gives [12, 7, 7]. The result is never null, and it is an
     * empty list when nothing is configured.
     */
    public final List<Long> parseLongList(final String group,final String key,final String defValue,final String splitChar){
        String[] items = getStringArray(group,key,(defValue == null) ? "" : defValue,";");
        List<Long> pkgList = new ArrayList<Long>();
        if(null != items) {
            for (String it : items) {
                long u = 0;
                if (!TextUtils.isEmpty(it)) {
                    try {
                        u = Long.parseLong(it);
                    } catch (Exception ex) {
                    }
                }
                if (0 != u) {
                    pkgList.add(u);
                }
            }
        }
        return pkgList;
    }
    /**
     * Collects the filters in a HashSet, so duplicates collapse and input order is lost. A
     * "default" token, in any case, adds all of defValues, and a null or empty strs gives an empty
     * list.
     */
    public final List<ProcCloudDefine.CLOUD_APP_FILTER> toAppFilters(final String[] strs,final List<ProcCloudDefine.CLOUD_APP_FILTER> defValues){
        Set<ProcCloudDefine.CLOUD_APP_FILTER> set = new HashSet<ProcCloudDefine.CLOUD_APP_FILTER>();
        if(null != strs) {
            for(String it : strs) {
                if(!TextUtils.isEmpty(it)) {
                    if(it.equalsIgnoreCase("default")) {
                        if(null != defValues) {
                            set.addAll(defValues);
                        }
                    }else if(it.equalsIgnoreCase("")){
                        set.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_HIDE_APP);
                    }else if(it.equalsIgnoreCase("")){
                        set.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSTEM_APP);
                    }else if(it.equalsIgnoreCase("")){
                        set.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSCORE_APP);
                    }else if(it.equalsIgnoreCase("")){
                        set.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSUPDATE_APP);
                    }else if(it.equalsIgnoreCase("")){
                        set.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSNOUPDATE_APP);
                    }
                }
            }
        }
        return new ArrayList<ProcCloudDefine.CLOUD_APP_FILTER>(set);
    }

    /**
     * The lookup default is "default", so with no source or no key the result is the hide, syscore
     * and sysnoupdate filters. It is null only when the source returns an empty string, because
     * getStringArray then gives null.
     */
    public List<ProcCloudDefine.CLOUD_APP_FILTER> getAppFilters() {
        String[] filters = getStringArray("boost_power","power_cloud_app_filters","default",";");
        List< ProcCloudDefine.CLOUD_APP_FILTER> defList = null;
        if(null != filters&& filters.length > 0 ) {
            defList = new ArrayList< ProcCloudDefine.CLOUD_APP_FILTER>();
            defList.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_HIDE_APP);
            defList.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSCORE_APP);
            defList.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSNOUPDATE_APP);
            return toAppFilters(filters,defList);
        }
        return null;
    }
    /**
     * Returns null when group, key or separator is empty, or when the looked-up value is empty.
     * Otherwise it returns the value split by the separator, which split treats as a regex.
     */
    public final String[] getStringArray(final String group,final String key,final String defValue,final String splitChar){
        if(TextUtils.isEmpty(group) || TextUtils.isEmpty(key) || TextUtils.isEmpty(splitChar)) {
            return null;
        }
        String[] items = null;
        String value =  defValue;
        if(null != source) {
            value = source.getString(group,key,defValue);
        }
        if(!TextUtils.isEmpty(value)) {
            try{
                items = value.split(splitChar);
                // split drops trailing empty strings, so a value made only of separators, such as
                // ";;", gives no elements; the whole value is then kept as the single item.
                if(null == items || items.length <= 0){
                    items = new String[]{value};
                }
            }catch(Exception ex) {
                ex.printStackTrace();
                // On an exception, such as a separator that is not a valid regex, the default
                // becomes the single item if it is non-empty; otherwise the result stays null.
                if(!TextUtils.isEmpty(defValue)){
                    items = new String[]{ defValue };
                 }
            }
        }
        return items;
    }
}
