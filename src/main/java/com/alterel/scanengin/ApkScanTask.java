/*
 * Finds APK files on the device's storage roots, decides for each whether it is installed or
 * other, sets its default checked state and whether it is shown, and reports progress and results
 * through progressListener events. startScan calls runScan. runScan starts a PathScanThread
 * consumer, walks every storage root in parallel through scanRootsConcurrently, then stops and
 * joins the consumer. After that it flushes the folder groups and emits the result. scanDirectory
 * builds the prioritized list of paths for one root from a fixed root entry and the user filters
 * that loadFilterEntries reads from SQLite. Duplicate detection, folder grouping and the display
 * list keep shared state guarded by apkLock, folderLock and the task's own monitor.
 */
package com.alterel.scanengin;

import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.text.TextUtils;

import com.alterel.appdata.RefCountedHolder;
import com.alterel.appdata.SqlDbConnector;
import com.alterel.lanmevo.CloudDatabase;
import com.alterel.common.collection.ApkSet;
import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.update.PathUtils;
import com.alterel.keniu.security.update.StringDecoder;
import com.alterel.model.APKModel;
import com.alterel.model.ScanFile;
import com.alterel.common.ScanSettings;
import com.alterel.common.StoragePaths;
import com.alterel.util.ErrorLog;
import com.alterel.util.IPathScanCallback;
import com.alterel.util.PackageFinder;
import com.alterel.util.SqliteDatabaseHelper;
import com.alterel.util.SqliteDatabaseHelper.SqlStatement;
import com.alterel.whitelist.WhiteList;

import app.storage.StorageUtils;

import scan.callbacks.ApkModelTask;
import scan.callbacks.FileFoundCallback;
import scan.callbacks.FileNameComparator;
import scan.callbacks.NeverStopProgress;
import scan.callbacks.ScanCancelListener;
import scan.callbacks.ScanFinishTask;
import scan.callbacks.ScanPathTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class ApkScanTask extends ScanTaskBase.Base implements PathFilter, ScanObserver {
   public static final int NO_RESULT = -1;
   public static final int TYPE_NORMAL = 1;
   @Deprecated
   public static final int TYPE_LEGACY = 2;
   public static final int TYPE_BACKUP = 3;
   public static final int TYPE_FOLDER = 4;
   public static final int TYPE_CACHE = 5;
   public static final int TYPE_ALL = 7;
   public String rootPath;
   /**
    * Keys are lower-cased absolute paths, so onApkFound rejects a second report of the same file
    * even when its case differs; the map is created on the first non-empty path.
    */
   public HashMap visitedPaths;
   /**
    * installedApks and otherApks are replaced with new lists at the start of each runScan and
    * become the result lists; onApkFound adds to them, so it needs runScan to have created them
    * first.
    */
   public List installedApks = null;
   public List otherApks = null;
   public PathScanThread scanThread = null;
   public CancelChecker cancelChecker = null;
   public boolean initialized = false;
   /**
    * Paths already announced with event 5, compared exactly, case included, by a linear search.
    */
   public List displayedPaths = new ArrayList();
   public boolean groupByFolder = false;
   /**
    * Window in milliseconds within which a type 4 APK's modify time counts as recent in
    * setDefaultChecked; at 0 only a time equal to the current clock counts.
    */
   public long recentThresholdMillis = 0L;
   public boolean includeBackups = false;
   /**
    * Used as the type of the root entry that scanDirectory builds.
    */
   public int scanType = 4;
   public boolean backupMode = false;
   /**
    * Both sets are cleared after the parallel root walk returns, before the consumer thread is
    * stopped.
    */
   public ApkSet pendingPaths = new ApkSet();
   public ApkSet scannedPaths = new ApkSet();
   /**
    * folderLock guards ignoredFolders, folderCandidates and folderMap; apkLock guards seenApks.
    */
   public Object folderLock = new Object();
   public Set ignoredFolders = null;
   public Set folderCandidates = null;
   public Map folderMap = null;
   public CloudDatabase database = null;
   public Object apkLock = new Object();
   public Set seenApks = null;
   /**
    * Same value as the literal that scanDirectory divides among the storage roots to set the root
    * entry's priority.
    */
   public static final int SCAN_BUDGET = 6000;
   /**
    * ScanEntry rows from the filter database; refreshFilters replaces them only when the load
    * returns a non-empty list.
    */
   public ArrayList userFilters = new ArrayList();
   public ScanTaskBase pathListener = null;
   /**
    * Reset to zero at the start of each parallel root walk.
    */
   public AtomicLong scannedCount = new AtomicLong();
   public ArrayList scanRoots = null;

   /**
    * These static helpers return the fields as they stand, with no locking.
    */
   public static PathScanThread getScanThread(ApkScanTask task) {
      return task.scanThread;
   }

   public static AtomicLong getScannedCount(ApkScanTask task) {
      return task.scannedCount;
   }

   public static ArrayList getScanRoots(ApkScanTask task) {
      return task.scanRoots;
   }

   public static String getRootPath(ApkScanTask task) {
      return task.rootPath;
   }

   public static boolean isBackupMode(ApkScanTask task) {
      return task.backupMode;
   }

   public static CancelChecker getCancelChecker(ApkScanTask task) {
      return task.cancelChecker;
   }

   /**
    * Entry point for scanning one root; it forwards directly to the private scanDirectory.
    */
   public static void startDirectoryScan(ApkScanTask task, String rootPath, int mode, IPathScanCallback callback, boolean userOnly) {
      task.scanDirectory(rootPath, mode, callback, userOnly);
   }

   /**
    * Strips the storage root prefix and the one character after it; if the normalized root is
    * /storage/emulated/0, the path /storage/emulated/0/Download/a.apk gives Download/a.apk.
    * Returns an empty string when no root matches, and when several roots match, the last one in
    * scanRoots wins.
    */
   private String relativeToRoot(String fullPath) {
      String relative = "";

      for (String root : (ArrayList<String>) this.scanRoots) {
         String normalizedRoot = ErrorLog.normalizePath(root);
         // The length test keeps a path equal to the root from asking for a substring past its
         // end.
         if (fullPath.length() > normalizedRoot.length() && fullPath.startsWith(normalizedRoot)) {
            relative = fullPath.substring(normalizedRoot.length() + 1, fullPath.length());
         }
      }

      return relative;
   }

   /**
    * Sets an APK's checked state from its display type. Backups and display type 1 are checked
    * only when isDuplicate finds an earlier match. Type 0 may go through folder grouping, then
    * setDefaultChecked. Type 5 is checked exactly when it is a duplicate and never reaches
    * setDefaultChecked. Any other type except 9 gets setDefaultChecked only if it arrives already
    * checked.
    */
   private void applyCheckState(APKModel app) {
      boolean isDup = false;
      boolean select = true;
      if (!app.isBackup() && app.getDisplayType() != 1) {
         if (app.getDisplayType() != 0) {
            if (app.getDisplayType() == 5) {
               if (this.isDuplicate(app)) {
                  app.setChecked(true);
                  select = false;
               } else {
                  app.setChecked(false);
               }
            }

            // isDup here only means default checking is still allowed; it is false after a type 5
            // duplicate and for type 9.
            isDup = select;
            if (app.getDisplayType() == 9) {
               isDup = false;
            }

            if (!app.isChecked() || !isDup) {
               return;
            }

            this.setDefaultChecked(app);
            return;
         }

         if (this.groupByFolder) {
            this.groupApkByFolder(app);
         }

         this.setDefaultChecked(app);
      } else if (this.isDuplicate(app)) {
         app.setChecked(true);
      } else {
         app.setChecked(false);
      }

   }

   /**
    * Takes one found APK file, or a null model for a file that could not be parsed, and returns
    * false when it is rejected. A path already seen, ignoring case, is rejected. In backup mode a
    * whitelisted path is rejected while includeBackups is off. An accepted model goes into
    * installedApks or otherApks by isInstalledByApkName, gets a check state and is offered to the
    * display list.
    */
   @Override
   public synchronized boolean onApkFound(File apkFile, APKModel app) {
      if (apkFile == null) {
         return false;
      } else {
         String path = apkFile.getAbsolutePath();
         Boolean p;
         if (!TextUtils.isEmpty(path)) {
            if (this.visitedPaths == null) {
               this.visitedPaths = new HashMap();
            }

            p = (Boolean)this.visitedPaths.get(path.toLowerCase());
            if (p != null && p) {
               return false;
            }

            this.visitedPaths.put(path.toLowerCase(), true);
         }

         boolean isBackup = false;
         // With includeBackups set, a whitelisted path makes the model a backup with display type
         // 1 instead; the check needs a parsed model, so null models skip it.
         if (this.backupMode && app != null) {
            p = WhiteList.getInstance().contains(path);
            if (p) {
               if (!this.includeBackups) {
                  return false;
               }

               isBackup = true;
            }
         }

         if (app != null) {
            if (isBackup) {
               app.setDisplayType(1);
            }

            app.setIsBackup(isBackup);
            if (app.isInstalledByApkName()) {
               this.installedApks.add(app);
            } else {
               this.otherApks.add(app);
            }
         } else {
            // Without a parsed model, a placeholder is built from the file itself: type 4, broken
            // and not installed, so it always lands in otherApks, and isBackup is false because
            // the backup check was skipped.
            APKModel scannedApk = new APKModel();
            scannedApk.setType(4);
            scannedApk.setBroken(true);
            scannedApk.setInstalledByApkName(false);
            scannedApk.setTitle(apkFile.getName().substring(0, apkFile.getName().lastIndexOf("")));
            scannedApk.setFileName(apkFile.getName());
            scannedApk.setModifyTime(apkFile.lastModified());
            scannedApk.setPath(apkFile.getAbsolutePath());
            scannedApk.setSize(apkFile.length());
            scannedApk.setIsBackup(isBackup);
            this.otherApks.add(scannedApk);
            app = scannedApk;
         }

         // Check state is settled before addToDisplayList because folder grouping can clear the
         // display flag that addToDisplayList tests.
         this.applyCheckState(app);
         this.addToDisplayList(app);

         return true;
      }
   }

   /**
    * Default check rule. For type 4, also the type of placeholders from onApkFound, an APK older
    * than recentThresholdMillis is checked. A recent one is checked when its top folder is
    * filtered. Otherwise it is unchecked and flagged as a new uninstalled download, unless it sits
    * in a user filter folder, where its state is left as it was. Other types are unchecked when
    * getApkInstallStatus is 2 and checked otherwise.
    */
   private void setDefaultChecked(APKModel apk) {
      if (apk != null) {
         if (apk.getType() == 4) {
            // Math.abs makes future modify times count too; with a 60000 ms threshold, a file
            // modified 30 s ago or 30 s ahead is recent, and one modified 2 minutes ago is not.
            if (Math.abs(System.currentTimeMillis() - apk.getModifyTime()) <= this.recentThresholdMillis) {
               // isFolderFiltered ends in isExcludedFolder, which returns false for every name, so
               // with the shown code recent APKs fall through to the user-folder test.
               if (apk.getDisplayType() != 9 && this.isFolderFiltered(apk.getPath())) {
                  apk.setChecked(true);
               } else if (!apk.IsInUserFilterFolder()) {
                  apk.setChecked(false);
                  apk.setIsUninstalledNewDL(true);
               }
            } else {
               apk.setChecked(true);
            }
         } else if (2 == apk.getApkInstallStatus()) {
            apk.setChecked(false);
         } else {
            apk.setChecked(true);
         }

      }
   }

   /**
    * Emits event 5 with the model once per path, and only for models flagged for display. It is
    * synchronized on the task, as onApkFound is, so the duplicate check and the add cannot
    * interleave. The comparison is case-sensitive, unlike the lower-cased keys in onApkFound.
    */
   private synchronized void addToDisplayList(APKModel apk) {
      if (apk.isDisplay()) {
         if (!this.displayedPaths.isEmpty()) {
            for (String p : (List<String>) this.displayedPaths) {
               if (p.equals(apk.getPath())) {
                  return;
               }
            }
         }

         if (this.progressListener != null) {
            this.progressListener.onScanEvent(5, 0, 0, apk);
         }

         this.displayedPaths.add(apk.getPath());
      }
   }

   /**
    * Runs one full scan on the calling thread, emitting event 7 first. Without an external storage
    * path or any storage root it emits event 1 and stops. Otherwise it ends with event 2, carrying
    * both list sizes, when nothing was found, or with event 3 carrying a ScanApkResult.
    */
   private void runScan() {
      if (this.progressListener != null) {
         this.progressListener.onScanEvent(7, 0, 0, null);
      }

      this.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
      this.scanRoots = (new StoragePaths()).getStorageRoots();
      if (TextUtils.isEmpty(this.rootPath) || this.scanRoots == null || this.scanRoots.isEmpty()) {
         if (this.progressListener != null) {
            this.progressListener.onScanEvent(1, 0, 0, null);
         }

      } else {
         this.refreshFilters();
         this.installedApks = new ArrayList();
         this.otherApks = new ArrayList();
         // The consumer starts before the walk, so queued files are processed while roots are
         // still being scanned.
         this.scanThread = new PathScanThread(this);
         this.scanThread.start();
         this.scanRootsConcurrently();
         this.pendingPaths.clear();
         this.scannedPaths.clear();
         // Stopping only after the parallel walk returns lets the consumer drain everything
         // queued, and join also waits for its pool of model tasks, because run shuts that pool
         // down and awaits it before ending.
         this.scanThread.stopRunning();

         // If join is interrupted the exception is swallowed and the method goes on with what has
         // been collected, even though the consumer may still be running.
         try {
            this.scanThread.join();
         } catch (InterruptedException e) {
         }

         // Folder groups are flushed once join returns, so no further model should be entering
         // folderMap.
         this.flushFolderGroups();
         this.releaseDatabase();
         if (this.installedApks.size() + this.otherApks.size() <= 0) {
            if (this.progressListener != null) {
               this.progressListener.onScanEvent(2, this.installedApks.size(), this.otherApks.size(), null);
            }

         } else {
            try {
               System.setProperty("", "");
               if (this.installedApks != null && this.installedApks.size() > 0) {
                  Collections.sort(this.installedApks);
               }

               if (this.otherApks != null && this.otherApks.size() > 0) {
                  Collections.sort(this.otherApks);
               }
            } catch (Exception e) {
               ErrorLog.log(e);
            }

            // The result holds the same list objects that onApkFound filled.
            ScanApkResult result = new ScanApkResult();
            result.installed = this.installedApks;
            result.others = this.otherApks;
            if (this.progressListener != null) {
               this.progressListener.onScanEvent(3, 0, 0, result);
            }

         }
      }
   }

   /**
    * Holds back the first APK found in each parent folder and decides, when a second one turns up,
    * whether to give up grouping that folder. The key is the normalized path up to its last
    * separator. A folder for which handleFolderFile returns false moves into ignoredFolders. Both
    * models then take their check state from isDuplicate, and the held model is offered to the
    * display list with display set to includeBackups. Every later APK in that folder takes the
    * ignored-folder branch.
    */
   private void groupApkByFolder(APKModel entry) {
      String normalizedPath = ErrorLog.normalizePath(entry.getPath());
      String rel_path;
      synchronized(this.folderLock) {
         if (this.folderMap == null) {
            this.folderMap = new HashMap();
         }

         if (this.ignoredFolders == null) {
            this.ignoredFolders = new ApkSet();
         }

         if (this.folderCandidates == null) {
            this.folderCandidates = new ApkSet();
         }

         int index = normalizedPath.lastIndexOf(File.separatorChar);
         String key = normalizedPath.substring(0, index);
         if (this.ignoredFolders.contains(key)) {
            if (!this.isDuplicate(entry)) {
               entry.setChecked(false);
            } else {
               entry.setChecked(true);
               entry.SetCurrentApkIsInUserFolder();
            }

            entry.setIsDisplay(this.includeBackups);
            return;
         }

         APKModel exist = (APKModel)this.folderMap.get(key);
         // The first APK of a folder is stored and hidden; flushFolderGroups shows it later if
         // includeBackups is set or it ends up checked.
         if (exist == null) {
            this.folderMap.put(key, entry);
            rel_path = this.relativeToRoot(entry.getPath());
            // Because of &&, isDuplicate, which records the model, runs only for an APK lying
            // directly in a storage root, whose relative path has no separator.
            if (rel_path.indexOf(File.separator) < 0 && this.isDuplicate(entry)) {
               entry.SetCurrentApkIsInUserFolder();
            }

            entry.setIsDisplay(false);
            return;
         }

         // handleFolderFile returns true only for an APK directly in a root, so for two APKs in
         // Download/ the second gets false and Download is ignored from then on.
         if (!this.handleFolderFile(normalizedPath, entry)) {
            this.folderMap.remove(key);
            this.ignoredFolders.add(key);
            if (this.isDuplicate(exist)) {
               exist.setChecked(true);
            } else {
               exist.setChecked(false);
            }

            if (this.isDuplicate(entry)) {
               entry.setChecked(true);
            } else {
               entry.setChecked(false);
            }

            entry.SetCurrentApkIsInUserFolder();
            exist.setIsDisplay(this.includeBackups);
            this.addToDisplayList(exist);
         }

      }
   }

   /**
    * A null or empty load leaves the previous filters in place instead of clearing them.
    */
   private void refreshFilters() {
      List list = loadFilterEntries();
      if (list != null && !list.isEmpty()) {
         this.userFilters.clear();
         this.userFilters.addAll(list);
      }

   }

   /**
    * Folders that still hold a single model in folderMap have it shown when includeBackups is set
    * or it is checked. The grouping state is then dropped so the next scan starts empty. Without
    * groupByFolder nothing was grouped and nothing is done.
    */
   private void flushFolderGroups() {
      if (this.groupByFolder) {
         this.ignoredFolders = null;
         this.folderCandidates = null;
         if (this.folderMap != null && !this.folderMap.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) this.folderMap.entrySet()) {
               if (entry == null) {
                  continue;
               }

               APKModel apk = (APKModel)entry.getValue();
               if (apk != null && (this.includeBackups || apk.isChecked())) {
                  apk.setIsDisplay(true);
                  this.addToDisplayList(apk);
               }
            }
         }

         this.folderMap = null;
      }
   }

   /**
    * Takes the first path segment below the storage root and asks isExcludedFolder about it; an
    * APK directly in a root, or outside every root, has no separator in its relative path and
    * returns false.
    */
   private boolean isFolderFiltered(String path) {
      String relativePath = this.relativeToRoot(path);
      if (TextUtils.isEmpty(relativePath)) {
         relativePath = "";
      }

      int pos = relativePath.indexOf(File.separator);
      if (pos < 0) {
         return false;
      } else {
         String folderName = relativePath.substring(0, pos);
         return this.isExcludedFolder(folderName);
      }
   }

   /**
    * Returns false for every folder name, so neither isFolderFiltered nor handleFolderFile sees an
    * excluded folder.
    */
   private boolean isExcludedFolder(String folderName) {
      return false;
   }

   /**
    * Stops and drops the database handle, if one is set, once the scan is done.
    */
   private void releaseDatabase() {
      if (this.database != null) {
         this.database.stop();
         this.database = null;
      }

   }

   /**
    * Reports whether an earlier recorded model has the same package name and version, ignoring
    * case, with a found priority no higher than this one's; otherwise it records the model and
    * returns false. Each call records the model, so a second call for one model already recorded
    * matches itself when its name and version are set.
    */
   private boolean isDuplicate(APKModel entry) {
      synchronized(this.apkLock) {
         if (this.seenApks == null) {
            this.seenApks = new ApkSet();
            this.seenApks.add(entry);
         } else {
            if (this.seenApks.size() <= 0) {
               this.seenApks.add(entry);
               return false;
            }

            for (APKModel apk : (Set<APKModel>) this.seenApks) {
               String target_pack_name = entry.getPackageName();
               String ver = entry.getVersion();
               String pack_name = apk.getPackageName();
               String ver2 = apk.getVersion();
               // A model with an empty package name or version never matches and never causes a
               // match.
               if(!TextUtils.isEmpty(target_pack_name)
                       && !TextUtils.isEmpty(pack_name)
                       && !TextUtils.isEmpty(ver)
                       && !TextUtils.isEmpty(ver2)) {
                  // Example: with A recorded at priority 2, a model B with the same package and
                  // version at priority 3 is a duplicate, while at priority 1 it is not and gets
                  // recorded.
                  if(pack_name.equalsIgnoreCase(target_pack_name) && ver2.equalsIgnoreCase(ver) && apk.getApkFoundPriority() <= entry.getApkFoundPriority()) {
                     return true;
                  }
               }
            }

            this.seenApks.add(entry);
         }

         return false;
      }
   }

   /**
    * Returns true for an APK lying directly in a storage root, marking it as in a user folder when
    * isDuplicate finds a match; for a deeper APK it returns isExcludedFolder of the first segment.
    */
   private boolean handleFolderFile(String path, APKModel entry) {
      String rel_path = this.relativeToRoot(path);
      if (!TextUtils.isEmpty(rel_path)) {
         path = rel_path;
      }

      int sep_pos = path.indexOf(File.separator);
      if (sep_pos < 0) {
         if (this.isDuplicate(entry)) {
            entry.SetCurrentApkIsInUserFolder();
         }

         return true;
      } else {
         String folder_name = path.substring(0, sep_pos);
         return this.isExcludedFolder(folder_name);
      }
   }

   /**
    * Accepts every folder name.
    */
   @Override
   public boolean shouldScanFolder(String folderName) {
      return true;
   }

   @Override
   public String getDefaultPath() {
      return "";
   }

   /**
    * Stores the cancel checker, lets pathListener run its own scan first, then runs the APK scan
    * on this thread. The finally block runs even if the scan threw. It starts a ScanFinishTask
    * thread when the consumer's scanner is still open, and it always emits event -1, with 1 as the
    * first argument when the checker reports a timeout.
    */
   @Override
   public boolean startScan(CancelChecker checker) {
      this.cancelChecker = checker;

      try {
         if (this.pathListener != null) {
            this.pathListener.startScan(checker);
         }

         this.runScan();
      } finally {
         if (this.scanThread != null && !PathScanThread.getFileScanner(this.scanThread).isClosed()) {
            (new Thread(new ScanFinishTask(this))).start();
         }

         if (this.progressListener != null) {
            this.progressListener.onScanEvent(-1, checker != null && ScanTimer.REASON_TIMEOUT == checker.getReason() ? 1 : 0, 0, null);
         }

      }

      return true;
   }

   /**
    * Walks every storage root at once, one pool thread per root, each running a ScanPathTask in
    * mode 4 that shares one FileFoundCallback, and blocks until all finish. runScan has already
    * made sure scanRoots is not empty, which a fixed thread pool needs because a size of 0 is
    * rejected.
    */
   private void scanRootsConcurrently() {
      // initialized is latched: once ScanSettings reports enabled it is not asked again, while a
      // disabled answer is asked again on every scan.
      if (!this.initialized) {
         this.initialized = ScanSettings.isEnabled(false);
      }

      this.scannedCount.set(0L);
      ExecutorService exec = Executors.newFixedThreadPool(this.scanRoots.size());
      FileFoundCallback fileFound = new FileFoundCallback(this);

      for (String root : (ArrayList<String>) this.scanRoots) {
         exec.submit(new ScanPathTask(this, root, 4, fileFound));
      }

      exec.shutdown();

      try {
         // Long.MAX_VALUE milliseconds means waiting with no practical limit; an interrupt is
         // logged and the method returns while tasks may still be running.
         exec.awaitTermination(9223372036854775807L, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
         ErrorLog.log(e);
      }

   }

   /**
    * Builds the places to scan under one root and walks them in FileNameComparator order, checking
    * for cancellation between entries. The TreeSet drops any entry that the comparator judges
    * equal to one already added.
    */
   private void scanDirectory(String rootPath, int mode, IPathScanCallback callback, boolean userOnly) {
      Set dataSet = new TreeSet(new FileNameComparator(this));
      NeverStopProgress stopper = null;
      ApkScanTask.ScanParams params = new ApkScanTask.ScanParams(null);
      params.path = PathUtils.normalizePath(rootPath);
      params.type = this.scanType;
      params.files = new ArrayList();
      // Only the root entry carries a fixed list of candidate file paths, each built from a suffix
      // passed through StringDecoder; filter entries leave files null.
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      params.files.add(params.path + new String(StringDecoder.decode("")));
      // The scan budget is split evenly among storage roots with integer division: two roots give
      // the root entry priority 3000, three give 2000.
      params.priority = 6000 / this.scanRoots.size();
      dataSet.add(params);

      for (ScanEntry entry : (ArrayList<ScanEntry>) this.userFilters) {
         // && binds tighter than ||: a filter is skipped when userOnly is set and it is not
         // selected, or when it is enabled and mode is 0.
         if (userOnly && !ScanEntry.isSelected(entry) || ScanEntry.isEnabled(entry) && mode == 0) {
            continue;
         }

         ApkScanTask.ScanParams fx = new ApkScanTask.ScanParams(null);
         // The filter path is appended to the root with no separator added, so any separator has
         // to come from the stored path.
         fx.path = params.path + ScanEntry.getPath(entry);
         fx.type = ScanEntry.getType(entry);
         fx.priority = ScanEntry.getPriority(entry);
         fx.maxDepth = ScanEntry.getMaxDepth(entry);
         fx.minDepth = ScanEntry.getMinDepth(entry);
         dataSet.add(fx);
      }

      if (this.cancelChecker != null) {
         stopper = new NeverStopProgress(this);
      }

      // count is zeroed before each entry, so PackageFinder sees a tally for that entry alone, not
      // a running total.
      long[] count = new long[2];

      for (ApkScanTask.ScanParams fx : (Set<ApkScanTask.ScanParams>) dataSet) {
         if (this.cancelChecker != null && this.cancelChecker.isCancelled()) {
            break;
         }

         Arrays.fill(count, 0L);
         PackageFinder.scanPath(fx.path, stopper, fx.type, fx.maxDepth, fx.minDepth, fx.files, new ArrayList(), mode, callback, count);
      }
   }

   /**
    * Reads user scan filters from the SQLite filter database, only when ScanSettings reports
    * enabled and a connection can be acquired; otherwise it returns an empty list. Each row
    * supplies state, path, type and flag bits for a ScanEntry, with the path passed through
    * StringDecoder, and rows with an empty path are skipped.
    */
   public static List loadFilterEntries() {
      ArrayList list = new ArrayList();
      String dbPath = PathUtils.getFilterDbPath();
      RefCountedHolder holder = new SqlDbConnector(dbPath);
      SqliteDatabaseHelper conn;
      RefCountedHolder closer = null;
      if (ScanSettings.isEnabled(false)) {
         conn = holder.acquire();
         if (conn != null) {
            // closer is set only when a connection was acquired, so release is called only after a
            // successful acquire.
            closer = holder;
         }
      } else {
         conn = null;
      }

      if (conn != null) {
         try {
            SqlStatement statement = conn.createStatement("".trim());
            // A return of 1 from executeQuery and step is treated as a row being available. A
            // failure while reading rows is logged and keeps the rows read so far, and the
            // statement is reset either way.
            if (statement != null && 1 == statement.executeQuery()) {
               try {
                  do {
                     int id = statement.getInt(0);
                     String path = statement.getString(1);
                     int type = statement.getInt(2);
                     int scanflag = statement.getInt(3);
                     if (path != null && !TextUtils.isEmpty(path)) {
                        // The first column becomes the entry's state, so the entry is enabled only
                        // when it is 1.
                        ScanEntry entry = new ScanEntry(id, (new String(StringDecoder.decode(path))), type, scanflag);
                        list.add(entry);
                     }
                  } while(1 == statement.step());
               } catch (Exception e) {
                  ErrorLog.log(e);
               } finally {
                  if (statement != null) {
                     statement.reset();
                  }
               }
            }
         } catch (IllegalArgumentException e) {
            ErrorLog.log(e);
         } catch (RuntimeException e) {
            // Because the match is by exact canonical class name, a cause that is a subclass of
            // SQLiteException does not match and the exception is rethrown.
            Throwable cause = e.getCause();
            if (cause == null) {
               throw e;
            }

            // Only SQLite failures are tolerated; anything else is rethrown.
            if (!SQLiteException.class.getCanonicalName().equals(cause.getClass().getCanonicalName())) {
               throw e;
            }

            cause.printStackTrace();
         } finally {
            if (closer != null) {
               closer.release(conn);
            }
         }
      }

      return list;
   }

   /**
    * Consumer thread. enqueueFile pushes each new path onto a stack, and run pops them and submits
    * an ApkModelTask per file to a pool of one or two threads. The stack makes processing last-in
    * first-out, and seenPaths keeps a path from being queued twice while this thread object lives.
    */
   public static class PathScanThread extends Thread implements FileQueue {
      public final ApkScanTask task;
      public ScanObserver callback;
      public Stack pendingFiles;
      public ApkSet seenPaths;
      public boolean stopped;
      public FileScanner scanner;
      public ExecutorService executor = null;
      /**
       * A one-byte array used only as a monitor around the executor check and task submission.
       */
      public byte[] queueLock = new byte[1];

      public PathScanThread(ApkScanTask task) {
         this.task = task;
         this.callback = task;
         this.pendingFiles = new Stack();
         this.seenPaths = new ApkSet();
         // The scanner is opened in run, not here.
         this.scanner = new FileScanner(MoSecurityApplication.getInstance().getApplicationContext());
         this.stopped = false;
      }

      public static FileScanner getFileScanner(PathScanThread thread) {
         return thread.scanner;
      }

      public static Stack getPendingFiles(PathScanThread thread) {
         return thread.pendingFiles;
      }

      public static ScanObserver getObserver(PathScanThread thread) {
         return thread.callback;
      }

      /**
       * Opens the scanner, registers a cancel listener and loops until cancelled, or until stopped
       * with nothing queued. It then waits for every submitted ApkModelTask before removing the
       * listener. The scanner is left open here; startScan checks its state afterwards.
       */
      @Override
      public void run() {
         this.scanner.open();
         this.executor = Executors.newFixedThreadPool(StorageUtils.multiCore ? 2 : 1);
         int cancel_token = -1;
         if (ApkScanTask.getCancelChecker(this.task) != null) {
            cancel_token = ApkScanTask.getCancelChecker(this.task).addListener(new ScanCancelListener(this));
         }

         while (ApkScanTask.getCancelChecker(this.task) == null || !ApkScanTask.getCancelChecker(this.task).isCancelled()) {
            ScanFile sf = this.popFile();
            // continue skips the stop test, so everything already queued is submitted before a
            // stop takes effect; a file popped after the pool has shut down is not submitted.
            if (sf != null) {
               synchronized(this.queueLock) {
                  if (!this.executor.isShutdown() && !this.executor.isTerminated()) {
                     this.executor.submit(new ApkModelTask(this, sf));
                  }
                  continue;
               }
            }

            if (this.stopped) {
               break;
            }

            synchronized(this.pendingFiles) {
               try {
                  // checked under the lock stopRunning and enqueueFile notify with, so no wake-up is lost
                  if (!this.stopped && this.pendingFiles.empty()) {
                     this.pendingFiles.wait();
                  }
               } catch (InterruptedException e) {
                  break;
               }
            }

            if (ApkScanTask.getCancelChecker(this.task) != null && ApkScanTask.getCancelChecker(this.task).isCancelled()) {
               break;
            }
         }

         try {
            this.executor.shutdown();
            this.executor.awaitTermination(9223372036854775807L, TimeUnit.MILLISECONDS);
         } catch (InterruptedException e) {
            ErrorLog.log(e);
         }

         // The token stays -1 when no listener was registered, so removal is skipped then.
         if (ApkScanTask.getCancelChecker(this.task) != null && cancel_token >= 0) {
            ApkScanTask.getCancelChecker(this.task).removeListener(cancel_token);
         }

      }

      /**
       * Returns false only for a whitelisted file in backup mode; a null file, a path already seen
       * and a newly queued file all return true. notifyAll wakes the run loop waiting on the same
       * stack.
       */
      @Override
      public boolean enqueueFile(File f) {
         synchronized(this.pendingFiles) {
            if (ApkScanTask.isBackupMode(this.task) && f != null && WhiteList.getInstance().contains(f.getAbsolutePath())) {
               return false;
            }

            if (f != null && !this.seenPaths.contains(f.getAbsolutePath())) {
               this.seenPaths.add(f.getAbsolutePath());
               ScanFile sf = new ScanFile();
               sf.setFile(f);
               this.pendingFiles.push(sf);
               this.pendingFiles.notifyAll();
            }

            return true;
         }
      }

      @Override
      public ScanFile popFile() {
         synchronized(this.pendingFiles) {
            return this.pendingFiles.empty() ? null : (ScanFile)this.pendingFiles.pop();
         }
      }

      /**
       * Callers can join after this; run still finishes the queued files and waits for their tasks
       * before it exits.
       */
      public void stopRunning() {
         this.stopped = true;
         synchronized(this.pendingFiles) {
            this.pendingFiles.notifyAll();
         }
      }

      /**
       * Always returns null; no current file is tracked.
       */
      @Override
      public File getCurrentFile() {
         return null;
      }
   }

   /**
    * A scan location built from a path or read from the filter database; maxDepth and minDepth
    * default to 30 and 15, and scanDirectory passes them to PackageFinder.scanPath.
    */
   public static final class ScanEntry {
      public static final int TYPE_DEFAULT = 0;
      public static final int PRIORITY_DEFAULT = 200;
      public static final int DEPTH_DEFAULT = 30;
      public static final int DEPTH_MIN = 15;
      public String path;
      public int type;
      public int priority;
      public int maxDepth = DEPTH_DEFAULT;
      public int minDepth = DEPTH_MIN;
      public boolean enabled = true;
      public boolean selected = true;

      public ScanEntry(String path) {
         this.path = path;
         this.type = TYPE_DEFAULT;
         this.priority = PRIORITY_DEFAULT;
      }

      public static boolean isSelected(ScanEntry entry) {
         return entry.selected;
      }

      public static boolean isEnabled(ScanEntry entry) {
         return entry.enabled;
      }

      public static String getPath(ScanEntry entry) {
         return entry.path;
      }

      public static int getType(ScanEntry entry) {
         return entry.type;
      }

      public static int getPriority(ScanEntry entry) {
         return entry.priority;
      }

      public static int getMaxDepth(ScanEntry entry) {
         return entry.maxDepth;
      }

      public static int getMinDepth(ScanEntry entry) {
         return entry.minDepth;
      }

      /**
       * Unpacks the flags bit by bit: bit 1 keeps maxDepth at 30, bit 2 keeps minDepth at 15, and
       * bit 4 sets selected, while a cleared depth bit sets that depth to 0. For example, flags 5
       * gives maxDepth 30, minDepth 0 and selected true, and only state 1 means enabled.
       */
      public ScanEntry(int state, String path, int type, int flags) {
         this.path = path;
         this.priority = PRIORITY_DEFAULT;
         this.type = type;
         this.maxDepth = (flags & 1) == 1 ? DEPTH_DEFAULT : 0;
         this.minDepth = (flags & 2) == 2 ? DEPTH_MIN : 0;
         this.selected = (flags & 4) == 4;
         this.enabled = state == 1;
      }

   }

   /**
    * Parameters for one PackageFinder.scanPath call; files stays null unless set, as it is for
    * filter entries.
    */
   public class ScanParams {
      public List files;
      public String path;
      public int type;
      public int priority;
      public int maxDepth;
      public int minDepth;

      public ScanParams() {
         this.path = null;
         this.type = 0;
         this.priority = 0;
         this.maxDepth = 30;
         this.minDepth = 15;
      }

      /**
       * The argument is ignored; this only runs the default constructor, and scanDirectory passes
       * null.
       */
      public ScanParams(ScanFinishTask task) {
         this();
      }
   }

   /**
    * Payload of event 3, holding the same installedApks and otherApks lists the scan filled.
    */
   public static class ScanApkResult {
      public List installed;
      public List others;
   }
}
