/*
 * Keeps bundled resources in the app data directory in step with a SecurityConfig. A config is set
 * either by setConfigAndInit, which runs initialize on the caller's thread, or by setConfigAsync,
 * which hands this manager to a new ResourceCleanerThread. initialize, serialized on lock, first
 * deletes listed old database files when the stored data version differs from DATA_VERSION, then
 * for each resource section replaces the target directory with the bundled resource when the
 * configured version ranks above the one found there. initialized becomes true only after a full
 * pass and is volatile so other threads see it.
 */
package com.alterel.keniu.security.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alterel.appdata.CacheUpdater;
import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.prefs.AppPreferences;
import com.alterel.util.ErrorLog;
import app.download.ResourceCleanerThread;

import java.io.File;
import java.util.Iterator;

/**
 * 资源管理，负责资源更新
 */
public class SecurityDataManager {
	/**
	 * Compared with the version stored in preferences; changing it makes the next initialize
	 * delete the old database files once.
	 */
	public static final String DATA_VERSION = "3";
	/**
	 * 资源配置
	 */
	public SecurityConfig config = null;
	/**
	 * False while initialize runs and after it returns early.
	 */
	public volatile boolean initialized = false;
	public static SecurityDataManager instance = null;
	
	/**
	 * Serializes initialize so two passes never delete and copy the same directories at once.
	 */
	public Object lock = new Object();

	public SecurityDataManager() {
		config = null;
		initialized = false;
	}

	/**
	 * Synchronized lazy singleton.
	 */
	public synchronized static SecurityDataManager getInstance() {
		if (null == instance) {
			instance = new SecurityDataManager();
		}
		return instance;
	}

	public void setConfigAndInit(SecurityConfig acfg) {
		// A null config is ignored and nothing runs.
		if (null == acfg)
			return;
		config = acfg;
		initialize();
	}

	public void setConfigAsync(SecurityConfig acfg) {
		if (null == acfg)
			return;
		config = acfg;
			
		ResourceCleanerThread rct = new ResourceCleanerThread(this);
		rct.start();
	}

	/**
	 * 初始化资源
	 */
	public void initialize() {
        synchronized( lock ) {
        	initialized = false;
        	final Context appCtx = MoSecurityApplication.getInstance().getApplicationContext();
        	
        	AppPreferences appPref = AppPreferences.getInstance(appCtx);
        	String ver = appPref.getVersionDeleteOlderDb();
            if( !DATA_VERSION.equals(ver) ) {
                clearOldDatabases(appCtx);
                appPref.setVersionDeleteOlderDb(DATA_VERSION);
            }
        	
            CacheUpdater.getInstance().setInfo(config, false);
        	
            Iterator<String> iterator = config.getSections().iterator();
            PackageManager pm = appCtx.getPackageManager();
            ApplicationInfo cpkg = null;
            String endPath = "";
            try {
                cpkg = pm.getApplicationInfo(appCtx.getPackageName(), 0);
                String dataPath = PathUtils.normalizePath(cpkg.dataDir);
                // The target root is the app's data directory joined with the path_data value of
                // the data section.
                String linkPath = config.getValue("data", "path_data");
                //目标路径
                endPath = PathUtils.normalizePath(dataPath + linkPath);
            } catch (PackageManager.NameNotFoundException e) {
            	ErrorLog.log(e);
            	// Returning here leaves initialized false.
            	return ;
            }
            
            while (iterator.hasNext()) {
                String tag = iterator.next();
                //如果是config和data 跳过不处理
                if( tag.equals( "data" ) || tag.equals("config") ) {
                    continue;
                }
                
                //初始化fileRule
                FileUtils.FileRule fileRule = new FileUtils.FileRule();
                fileRule.load(config, tag);
                
                // Type 3 sections are skipped before their rule is registered.
                if( 3 == fileRule.type ) {
                	continue;
                }
                
                //记录该类型的规则
                FileUtils.getInstance().setRule( tag, fileRule );
                String endDir = endPath + fileRule.path; // 目标 文件夹
                //考虑是否需要更新
                String endNewVer = config.getValue(tag, "version");
                //cur ver
                String curVer = PathUtils.readVersion(fileRule.type, endPath+fileRule.path);
                //new ver 配置里面的
                //old ver 目标目录的ver
                if( VersionComparer.compare(endNewVer, curVer) > 0 ) {
                    FileUtils.deleteDir( endDir );
                    if( FileUtils.copyResource(config.getValue(tag, "path_res"), endDir) ) {
                    	if( 2 != fileRule.type ) {
                    		AppPreferences.getInstance(MoSecurityApplication.getInstance().getApplicationContext()).setFvValue( endDir, endNewVer );
                    	}
                    }
                }
            }
            
            initialized = true;
        }
	}
	
	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Deletes each listed name that exists as a regular file in the database directory; a missing
	 * or non-directory database dir is skipped, and the results of delete are not checked.
	 */
	private void clearOldDatabases(Context context) {
		File dir = PathUtils.getDatabaseDir(context);
		if( null == dir ) {
		  return;
		}
		if( !dir.exists() ) {
		  return;
		}
		if( !dir.isDirectory() ) {
		  return;
		}
 		
		String[] files = {
				"strings.db",
				"clearpath3.edb",
				"clearpath3.db",
				"clearpath2.db",
				"strings.db-journal",
				"clearpath4.edb",
				"strings2.db",
				"strings2.db-journal",
				"clearpath4_cache.edb",
				"clearpath4_other.edb",
				"clearpath4_softdetail.edb",
				"clearpath5_softdetail.db",
				"clearpath5_cache.db",
				"strings2_softdetail.db",
                "privacy_cache.db"
		};
		
		for( String file : files ) {
			File f = new File(dir, file);
			if( f.exists() && f.isFile() ) {
				f.delete();
			}
		}
	}
}
