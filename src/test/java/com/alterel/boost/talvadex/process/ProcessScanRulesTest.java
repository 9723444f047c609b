package com.alterel.boost.talvadex.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;
import com.alterel.boost.talvadex.process.clond.ProcCloudCacheDB;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtProcDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtCtrlDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudRuleDefine;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudRuleParser;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudRuleUtil;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudSysVerDetector;
import com.alterel.boost.talvadex.process.ctrlrule.CtrlRuleDefine;
import com.alterel.boost.talvadex.process.pkgscan.PackageScanSetting;
import com.alterel.boost.talvadex.scan.BoostScanEngine;
import com.alterel.boost.talvadex.scan.BoostScanSetting;
import com.alterel.boost.talvadex.scan.BoostScanTask;
import com.britenor.power.CMPolicyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.boost.powerscan.WhiteListChecker;

@RunWith(RobolectricTestRunner.class)
public class ProcessScanRulesTest {

    static class Helper implements IProcessHelper {
        public List<String> cleanProtectPkgNameList(int t) { return null; }
        public long getAppProtectTimeMS(int t) { return 0; }
        public long getAvailableMemoryByte() { return 1024; }
        public byte[] getBatterystatsData(boolean h) { return null; }
        public List<Long> getBlackBoxCtrlRuleFilterPkgCrcList() { return null; }
        public List<ProcCloudDefine.CLOUD_APP_FILTER> getBlackBoxCtrlRuleFilterTypeList() { return null; }
        public String[] getBlackBoxCtrlRuleJsons() { return null; }
        public int getCtrlRuleMinUid() { return 10000; }
        public List<String> getCurrentScenes() { return null; }
        public List<Long> getQueryCloudPkgCrcList() { return null; }
        public boolean isCleanProtect(int t) { return false; }
        public boolean isScanDataVaild(int t) { return false; }
        public void updateLastScanTime(int t) { }
        public int getSpecListResult(String c) { return 0; }
    }

    static ActivityManager.RunningAppProcessInfo process(String name, int pid, int uid, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.uid = uid;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(name, pid, new String[]{pkg});
        p.uid = uid;
        return p;
    }

    @Test
    public void whiteListLevelsDecideHiddenUncheckedAndCheckedModels() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                process("com.a", 11, 10001, "com.a"), process("com.a:remote", 12, 10001, "com.a"),
                process("com.b", 13, 10002, "com.b"), process("com.c", 14, 10003, "com.c")));
        final HashMap<String, Integer> levels = new HashMap<>();
        levels.put("com.b", 0x100 | 0x100000);   // the user white-listed it
        levels.put("com.c", 0x200 | 0x100000);   // the user unticked it
        ProcessScanSetting setting = new ProcessScanSetting();
        setting.mnCloudQueryType = ProcessScanSetting.CLOUD_QUERY_NOT;
        setting.processHelper = new Helper();
        setting.checker = new WhiteListChecker();
        setting.detectAppOpenClient = () -> null;
        setting.wrapper = new IWhiteListsWrapper() {
            public int getTaskWhiteListIgnoreLevel(String pkg) { return levels.containsKey(pkg) ? levels.get(pkg) : 0; }
            public void loadAllTaskWhiteList() { }
            public void setAsyncTaskWhiteListDb(boolean async) { }
        };
        final ProcessResult[] finished = new ProcessResult[1];
        new ProcessScanTask(app, setting).scan(new BoostScanTask.IScanTaskCallback() {
            public void onScanStart() { }
            public void onScanProgress(Object data) { }
            public void onScanPreFinish(Object result) { }
            public void onScanFinish(Object result) { finished[0] = (ProcessResult) result; }
        });
        assertNotNull(finished[0]);
        HashMap<String, ProcessModel> models = new HashMap<>();
        for (ProcessModel model : finished[0].getData()) {
            models.put(model.getPkgName(), model);
        }
        assertEquals(3, models.size());
        assertEquals(Arrays.asList(11, 12), models.get("com.a").getPidList());
        assertTrue(models.get("com.a").isChecked());
        assertEquals(0, models.get("com.a").getCheckReason());
        assertTrue(models.get("com.b").mIsHide);
        assertEquals(20, models.get("com.b").getCheckReason());
        assertFalse(models.get("com.c").isChecked());
        assertEquals(3, models.get("com.c").getCheckReason());
        assertEquals(1, finished[0].mCheckedCount);
    }

    @Test
    public void cloudRuleGroupsMatchThroughTheDetectorsAndControlGroupsBecomePolicies() {
        String json = "{\"m\":\"md5\",\"p\":2,\"t\":1,\"e\":["
                + "{\"r\":[{\"o\":\"sdk\",\"c\":\"<\",\"e\":\"21\"}]},"
                + "{\"r\":[{\"o\":\"proc\",\"s\":\"com.x:push\",\"c\":\"=\",\"e\":\"1\"},{\"o\":\"sdk\",\"c\":\">=\",\"e\":\"21\"}]},"
                + "{\"r\":[{\"o\":\"c_sc\",\"s\":\"1\"},{\"o\":\"c_tp\",\"s\":\"c_as;c_nw\",\"t\":\"disable\"}]}]}";
        ProcCloudRuleParser parser = new ProcCloudRuleParser(json);
        assertTrue(parser.mbRuleValid);
        assertEquals(2, parser.mlistProcessRuleGroups.size());
        assertEquals(1, parser.mlistCtrlRuleGroups.size());

        List<ProcCloudRuleDefine.IProcCloudRuleDetector> detectors = new ArrayList<>();
        detectors.add(new ProcCloudSysVerDetector());
        ProcCloudRuleDefine.RuleResult result = new ProcCloudRuleDefine.RuleResult();
        // without the process detector the second group cannot hold, and the first fails on SDK 35
        assertFalse(ProcCloudRuleUtil.matchRuleGroupList(detectors, parser.mlistProcessRuleGroups, result, false));
        com.alterel.activitymanagerhelper.RunningAppProcessInfo push = new com.alterel.activitymanagerhelper.RunningAppProcessInfo();
        push.processName = "com.x:push";
        detectors.add(new ProcCloudExtProcDetector(Arrays.asList(push)));
        assertTrue(ProcCloudRuleUtil.matchRuleGroupList(detectors, parser.mlistProcessRuleGroups, result, false));
        assertEquals("g1", result.mCloudReason);

        detectors.add(new ProcCloudExtCtrlDetector());
        assertTrue(ProcCloudRuleUtil.matchRuleGroupList(detectors, parser.mlistCtrlRuleGroups, result, true));
        CtrlRuleDefine.CtrlRuleGroup group = result.mlistCtrlRuleGroups.get(0);
        assertEquals(1, group.getRuleList(CtrlRuleDefine.CTRL_RULE_TYPE.enum_autostart).size());
        CMPolicyItem item = new CtrlRuleDefine.PkgCtrlRuleData(group, 10050, "com.x").toCMPolicyItem();
        assertEquals(10050, item.priority);
        // one code per rule kind: screen-off scene (524288), both app conditions (196608) and the kind's bit
        List<Integer> codes = new ArrayList<>();
        for (int code : item.intValues) {
            codes.add(code);
        }
        assertTrue(codes.contains(524288 | 196608 | 1));
        assertTrue(codes.contains(524288 | 196608 | 8));
    }

    @Test
    public void cloudCacheAnswersByApkTimeAndStatusAndAges() {
        ProcCloudCacheDB db = ProcCloudCacheDB.getInst(RuntimeEnvironment.getApplication(), "content://x/rules");
        ProcCloudCacheDB.CacheTimeCfg fresh = db.generateCacheTimeCfg(60_000, 120_000);
        db.updateCache("com.a", 100L, 7L, "{\"m\":\"a\"}", fresh);
        db.updateCache("com.a", 200L, 7L, "{\"m\":\"a2\"}", fresh);   // a new apk drops the old answer
        HashMap<String, ProcCloudCacheDB.AppCloudCacheData> all = db.queryCache(null, false, true, fresh);
        ProcCloudCacheDB.AppCloudCacheData a = all.get("com.a");
        assertEquals(200L, a.mAppCloudCacheBase.mlApkLastUpdateTime);
        assertEquals(1, a.mlistCloudResponeDatas.size());
        assertFalse(a.mlistCloudResponeDatas.get(0).mmapStatusCodes.get(7L).mbOutOfDate);
        // with a zero timeout every answer is out of date, and only-fresh queries find none
        ProcCloudCacheDB.CacheTimeCfg stale = db.generateCacheTimeCfg(-1, 120_000);
        assertTrue(db.queryCache("com.a", true, true, stale).isEmpty());
        db.deleteCache("com.a");
        assertTrue(db.queryCache(null, false, false, fresh).isEmpty());
    }

    @Test
    public void engineRunsThePackageScanItsSettingNames() {
        Application app = RuntimeEnvironment.getApplication();
        process("com.d", 15, 10004, "com.d");
        PackageScanSetting pkgSetting = new PackageScanSetting();
        pkgSetting.taskType = 9;
        pkgSetting.mbScanUserApp = true;
        BoostScanSetting setting = new BoostScanSetting();
        setting.mSettings.put(pkgSetting.taskType, pkgSetting);
        final HashMap<Integer, Object> finished = new HashMap<>();
        BoostScanEngine engine = new BoostScanEngine(app, setting);
        engine.scan(new BoostScanEngine.IScanEngineCallback() {
            public void onScanStart(int type) { }
            public void onScanProgress(int type, Object data) { }
            public void onScanPreFinish(int type, Object result) { }
            public void onScanFinish(int type, Object result) { finished.put(type, result); }
        });
        engine.waitComplete();
        List<String> pkgs = new ArrayList<>();
        for (ProcessModel model : ((ProcessResult) finished.get(9)).getData()) {
            pkgs.add(model.getPkgName());
        }
        assertTrue(pkgs.contains("com.d"));
    }
}
