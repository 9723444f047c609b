/*
 * Declares the contracts of the auto-rule module plus shared constants. IAutoRuleUpdateCallBack
 * receives per-process progress, IAutoRuleManager holds rule data the trigger clears and updates,
 * and PROCESS_DEFINE packs process-method choices into bit flags tested by mask.
 * IAutoProcDependency is the host-supplied base class: it binds to the power service once at
 * construction and forwards policy set and clear calls to it, while scanning, cleaning and logging
 * are left abstract for the host to implement.
 */
package com.alterel.boost.sceneengine.autorule;

import android.os.RemoteException;
import android.util.Log;

import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.scan.BoostScanEngine;
import com.britenor.power.CMPolicyItem;

import app.power.PowerServiceHolder;
import app.service.power.IPowerService;

import java.util.List;

/**
 * auto_rule对外接口声明。
 */
public final class IAutoRule {
  public static final String BLACKBOX_JSON = "{\"e\":[{\"r\":[{\"o\":\"c_sc\",\"s\":\"1\",\"t\":\"delaytime\",\"c\":\"=\",\"e\":\"0\"},{\"o\":\"c_tp\",\"e\":\"1\",\"t\":\"disable\",\"s\":\"c_al;c_wl;c_nw;c_lc;c_as\",\"c\":\"=\"}]},{\"r\":[{\"o\":\"c_sc\",\"s\":\"2\",\"t\":\"delaytime\",\"c\":\"=\",\"e\":\"0\"},{\"o\":\"c_tp\",\"e\":\"1\",\"t\":\"disable\",\"s\":\"c_al;c_as\",\"c\":\"=\"},{\"o\":\"c_tp\",\"e\":\"0\",\"t\":\"bgtime\",\"s\":\"c_lc\",\"c\":\"=\"}]}],\"m\":\"blackbox\",\"p\":5,\"t\":-1}";
  /**
   * Holds two JSON objects joined by "##" rather than a single JSON document.
   */
  public static final String BLACKBOX_NOCTRL_JSON = "{\"e\":[],\"m\":\"usr:1\",\"p\":3,\"t\":-1}##{\"e\":[],\"m\":\"usr:0\",\"p\":2,\"t\":-1}";

  /**
   * 自清理干掉进程或强停的回调接口声明
   */
  public interface IAutoRuleUpdateCallBack {

    public void onPreProcess(ProcessModel model, boolean bCtrl, boolean bCleanup);

    /**
     * 进程强停或方式干掉的回调 例如 纯风险，纯流氓， 风险加流氓的进程
     * 
     * @param model
     * @param bsuccess
     *          或true或false
     */
    public void onCleanProcess(ProcessModel model, boolean bsuccess);

    /**
     * 进程被列入coptrol策略的回调 例如 纯风险，纯流氓， 风险加流氓的进程
     * 
     * @param model
     * @param bsuccess
     *          或true或false
     */
    public void onCtrlRule(ProcessModel model, boolean bsuccess);

    public void onStart();

    /**
     * 自清理进程调用完成回调
     * 
     */
    public void onFinish();
  }

  /**
   * AutoRuleTrigger calls onDataClear before any onRuleUpdate in onAutoProcess, and passes a null
   * list and null callback when resetting control rules.
   */
  public interface IAutoRuleManager {
    // trigger start auto_clean, all modules must release.
    public void onDataClear();

    /**
     * 更新、设置进程白名单,黑名单
     * 
     * @param lst_addval
     * @param utype
     *          refer PROCESS_DEFINE
     * @param badd
     * @param iTmpCallback
     */
    public void onRuleUpdate(List<ProcessModel> lst_addval,
                             int utype,
                             boolean badd,
                             IAutoRuleUpdateCallBack iTmpCallback);

    public void onRuleRemove(String pkgName);

    public boolean isCtrlRuleClear();

    public List<ProcessModel> getLastAutoProcessModels();
  }

  /** 处理方式定义 */
  public static final class PROCESS_DEFINE {
    /**
     * Bit 0; the mode constants below are ORed from these single-bit flags, e.g. AUTO |
     * KILLBACKGROUND | FORCESTOP = 1 + 4 + 8 = 13.
     */
    public static final int AUTO = 1;
    // process method flags, refer following.
    public static final int CTRL_UPDATE = 1 << 1;
    public static final int KILLBACKGROUND = 1 << 2;
    public static final int FORCESTOP = 1 << 3;
    // auto process mode, refer following.
    // only modifiy ctrl rules
    public static final int AUTO_CTRL_MODE = CTRL_UPDATE | AUTO; // 0000 0011
    // auto mode only
    public static final int AUTO_SCAN_MODE = AUTO; // 0000 0001
    // auto mode, clean background processes and force stop
    public static final int AUTO_PROCESS_MODE = AUTO | KILLBACKGROUND | FORCESTOP; // 0000 1101
    // 人工加速
    public static final int MANUAL_PROCESS_MODE = KILLBACKGROUND | FORCESTOP; // 0000 1100

    // judge flags of process method
    public static boolean canCtrlUpdate(int updateMethod) {
      // Mask test: canCtrlUpdate(3) is (2 & 3) != 0, true; canCtrlUpdate(13) is (2 & 13) = 0,
      // false.
      return (CTRL_UPDATE & updateMethod) != 0;
    }

    public static boolean canKillBackground(int updateMethod) {
      // True for AUTO_PROCESS_MODE and MANUAL_PROCESS_MODE, false for AUTO_CTRL_MODE and
      // AUTO_SCAN_MODE.
      return (KILLBACKGROUND & updateMethod) != 0;
    }

    public static boolean canForcestop(int updateMethod) {
      return (FORCESTOP & updateMethod) != 0;
    }

    public static boolean isAutoMode(int updateMethod) {
      // MANUAL_PROCESS_MODE (12) has bit 0 clear, so it is the only predefined mode not reported
      // as auto.
      return (AUTO & updateMethod) != 0;
    }
  }

  /**
   * Subclasses supply autoScan, cleanProcess and recordLog; the other methods carry defaults a
   * host may override.
   */
  public static abstract class IAutoProcDependency {
    public static final int TYPE_NETWORK_WIFI = 1;
    public static final int TYPE_NETWORK_MOBILE = 2;

    /**
     * Stays null if the service is unavailable at construction; init runs only from the
     * constructor, so the binding is never retried and both policy methods then return false.
     */
    public IPowerService miCMCore = null;
    
    /**
     * 构造函数，该类有对象则init()好了
     */
    public IAutoProcDependency() {
      // Runs before the subclass constructor body, so the service lookup cannot rely on subclass
      // fields.
      init();
    }

    private void init() {
      if (null == miCMCore) {
        PowerServiceHolder holder = new PowerServiceHolder();
        if (holder.isPowerServiceAvailable()) {
          miCMCore = holder.getPowerService();
        }
      }
    }
    
    /**
     * 是否开启息屏时进行查杀 
     */
    public boolean isEnableScreenOffTriggerClean() {
      // All three screen-off switches default to off until a subclass overrides them.
      return false;
    }
    
    /**
     * 是否开启息屏时进行扫描 
     */
    public boolean isEnableScreenOffTriggerScan() {
      return false;
    }
    
    /**
     * 是否开启息屏时进行管控规则 
     */
    public boolean isEnableScreenOffTriggerCtrlRule() {
      return false;
    }
    
    /**
     * 最小间隔执行时间（秒） 
     */
    public long getAutoProcessMinIntervalTimeS(long defaultValuse) {
      // Returns the caller's default unchanged; AutoRuleTrigger passes 0 here and 30 to the delay
      // getter.
      return defaultValuse;
    }
    
    /**
     * 触发自动处理动作延时时间（秒） 
     */
    public long getAutoProcessTriggerDelayTimeS(long defaultValues) {
      return defaultValues;
    }

    /**
     * 功能：设置上传服务器的拦截策略
     * @param cmpolicys
     * @return true:success; false：fail
     */
    public boolean setCMPolicyItems(List<CMPolicyItem> cmpolicys) {
      boolean bret = false;
      if (null != miCMCore && null != cmpolicys) {
        try {
          miCMCore.setPolicies(cmpolicys);
          // An empty list still installs the empty policy set, then turns the network policy off
          // for both wifi and mobile; any item turns both on.
          boolean bEnable = cmpolicys.size() > 0 ? true : false;
          miCMCore.setNetworkPolicyEnabled(IAutoProcDependency.TYPE_NETWORK_WIFI, bEnable);
          miCMCore.setNetworkPolicyEnabled(IAutoProcDependency.TYPE_NETWORK_MOBILE, bEnable);
          if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, *AutoRule_UpdateToServer setPolicies succeed, enable_network_policy:" + bEnable);
          }
          // Reached only after all three remote calls return; a failure in any of them leaves the
          // result false, though earlier calls may already have applied.
          bret = true;
        } catch (RemoteException e) {
          e.printStackTrace();
          if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer setPolicies, remote_exception:" + e.toString());
          }
        } catch (Exception ex) {
          ex.printStackTrace();
          if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer setPolicies, unknown_exception:" + ex.toString());
          }
        }
      } else {
        if (ProcCloudDefine.DEBUG) {
          if (null == miCMCore) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer, error: icmcore is null!!!");
          } else {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer, cmpolicys is null...");
          }
        }
      }
      return bret;
    }

    /**
     * 功能：解除联网管控策略
     * @return true:success; false：fail
     */
    public boolean clearNetworkPolicy() {
      // Same null and exception handling as setCMPolicyItems: false unless the remote clear
      // returns normally.
      boolean bret = false;
      if (null != miCMCore) {
        try {
          miCMCore.clearNetworkPolicy();
          if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, *AutoRule_UpdateToServer clearNetworkPolicy succeed");
          }
          bret = true;
        } catch (RemoteException e) {
          e.printStackTrace();
          if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer clearNetworkPolicy, remote_exception:" + e.toString());
          }
        } catch (Exception ex) {
          ex.printStackTrace();
          if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer clearNetworkPolicy, unknown_exception:" + ex.toString());
          }
        }
      } else {
        if (ProcCloudDefine.DEBUG) {
          Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer clearNetworkPolicy, icmcore is null!!!");
        }
      }
      return bret;
    }

    /**
     * 执行自动扫描，必须实现。该实现由调用方完成
     * 
     * @param iScanCallback
     *      回调扫描结果函数
     */
    public abstract boolean autoScan(BoostScanEngine.IScanEngineCallback iScanCallback);

    /**
     * 清理进程的方法由业务自己决定
     *
     * @param data   要清理的进程包装实体
     * @return true 如果清理成功 false 如果清理失败
     */
    public abstract boolean cleanProcess(ProcessModel data);

    /**
     * 清理完后回调的接口
     *
     * @param killed
     */
    public void onCleanFinish(List<ProcessModel> killed) {

    }

    /**
     * Left to the host, like scanning and cleaning; no base-class logging calls it.
     */
    public abstract void recordLog(String tag, String log);
  }

}
