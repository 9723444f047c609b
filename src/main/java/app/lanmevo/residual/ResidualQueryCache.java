/*
 * Answers residual-cleanup lookups for directories and packages from three layers: in-memory
 * TreeMaps of previously stored entries, a read-only high-frequency SQLite database, and two local
 * cache databases for directory and package rows. refreshDirs and refreshPkgEntries first reset
 * each caller entry and copy in any remembered result from the maps. They then query the
 * high-frequency database and afterwards the local cache, and each stage only picks up entries
 * whose query result is still 0 or 1 (or, for directories, whose language info fell back). Row
 * readers turn stored id lists into directory paths or package names through follow-up queries,
 * set expiry through isExpired, and can attach localized name and alert text from the langquery
 * tables. storeDirs and storePkgs put entries into the maps and hand them to the cache writer,
 * while pendingOps counts lookups holding database references so that clearIfIdle closes the
 * databases only when it reads zero.
 */
package app.lanmevo.residual;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.alterel.lanmevo.CloudConfig;
import com.alterel.lanmevo.CloudDatabase;
import com.alterel.lanmevo.core.base.LanmeVoReadOnlyHighFreqDB;
import com.alterel.lanmevo.core.base.CloudDbHolder;
import com.alterel.lanmevo.core.residual.KPkgQueryDbOpenHelper;
import com.alterel.lanmevo.core.residual.RePkgCache;
import com.alterel.lanmevo.core.residual.ResidualCacheWriter;
import com.alterel.lanmevo.core.residual.ResidualDbNames;
import com.alterel.lanmevo.core.residual.ResidualInnerData;
import com.alterel.lanmevo.utils.query.ListParser;
import com.alterel.lanmevo.utils.query.PathCodec;
import com.alterel.lanmevo.utils.query.QueryUtils;
import com.alterel.util.ErrorLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ResidualQueryCache {
   /**
    * Local cache databases for directory rows and package rows; each lookup acquires them, reads,
    * and releases them before returning, and clearAll closes them.
    */
   public ResidualDbConfig dirDb;
   public ResidualDbConfig pkgDb;
   /**
    * Read-only database consulted before the local caches in every refresh and in lookupLangInfo;
    * its dir and pkg keys are matched through blob in-clauses rather than plain text.
    */
   public LanmeVoReadOnlyHighFreqDB highFreqDb;
   /**
    * Remembered package results, keyed by the entry object itself and ordered by package name then
    * language; every access synchronizes on the map.
    */
   public TreeMap pkgEntries;
   /**
    * Remembered directory results, keyed by the entry object itself and ordered by directory name
    * then language; every access synchronizes on the map.
    */
   public TreeMap dirEntries;
   /**
    * Fixed to "en"; loadLangInfo always includes it in its match pattern as the fallback language,
    * except for "tw" users, who fall back to "cn".
    */
   public String defaultLang;
   /**
    * Language used when a caller supplies none; setLang stores it normalized.
    */
   public String lang;
   /**
    * Holds the repkgquery rows once loadRePkgCache has filled it; attachResidualPaths matches
    * package names against it.
    */
   public RePkgCache residualCache;
   public ResidualCacheWriter residualWriter;
   /**
    * Refresh start time, passed to isExpired as the current time; volatile so that a value written
    * by one thread's refresh is seen by row readers on other threads.
    */
   public volatile long lastUpdate;
   /**
    * Number of lookups currently holding database references; incremented before acquiring and
    * decremented after releasing, so clearIfIdle can refuse to close databases that are in use.
    */
   public AtomicInteger pendingOps;
   /**
    * Seven days (7 × 86,400,000 ms); isExpired applies it to every query result other than 1, and
    * setTtlDays replaces it.
    */
   public long pkgTtlMillis = 604800000L;
   /**
    * Two days (2 × 86,400,000 ms); isExpired applies it to rows whose query result is 1.
    */
   public long dirTtlMillis = 172800000L;
   /**
    * Single-column projection that queryPkgIds reads from pkgquery and repkgquery.
    */
   public static final String[] columns = new String[]{"pkg"};

   /**
    * Starts with both languages at "en", empty maps, and lastUpdate at construction time.
    * KPkgQueryDbOpenHelper is initialized before any database config is built. The writer is
    * handed the same dir and pkg configs that this class queries.
    */
   public ResidualQueryCache(Context context, CloudConfig cloudConfig) {
      this.defaultLang = "en";
      this.lang = "en";
      this.pendingOps = new AtomicInteger();
      this.residualCache = new RePkgCache();
      this.dirEntries = new TreeMap(new DirEntryComparator());
      this.pkgEntries = new TreeMap(new PkgEntryComparator());
      this.lastUpdate = System.currentTimeMillis();
      KPkgQueryDbOpenHelper.init(context);
      this.dirDb = new ResidualDbConfig(context, cloudConfig, "residual_dircache.db");
      this.pkgDb = new ResidualDbConfig(context, cloudConfig, "residual_pkgcache.db");
      this.highFreqDb = new LanmeVoReadOnlyHighFreqDB(context, cloudConfig, ResidualDbNames.highFreqName(cloudConfig));
      this.residualWriter = new ResidualCacheWriter(context, cloudConfig, this.dirDb, this.pkgDb);
   }

   /**
    * Null or empty input is rejected with false and the current language is kept; otherwise the
    * value is stored after QueryUtils.normalizeLang.
    */
   public boolean setLang(String lang) {
      if(TextUtils.isEmpty(lang)) {
         return false;
      } else {
         this.lang = QueryUtils.normalizeLang(lang);
         return true;
      }
   }

   /**
    * Zero leaves the package TTL unchanged; any other value, negative included, replaces it. The
    * cast to long before multiplying keeps large day counts from overflowing int: 30 days gives
    * 2,592,000,000 ms, which is above Integer.MAX_VALUE. dirTtlMillis is not affected.
    */
   public void setTtlDays(int ttlDays) {
      if(ttlDays != 0) {
         this.pkgTtlMillis = (long)ttlDays * 86400000L;
      }

   }

   public String getLang() {
      return this.lang;
   }

   public String getDefaultLang() {
      return this.defaultLang;
   }

   /**
    * Fills package entries in place and returns true when at least one database could be opened;
    * null or empty input returns false without touching anything.
    */
   public boolean refreshPkgEntries(Collection entries) {
      if(entries != null && !entries.isEmpty()) {
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            CloudDatabase.PkgQueryData entry = (CloudDatabase.PkgQueryData)iterator.next();
            // Each entry is reset to a blank cache result before merging. A remembered result from
            // pkgEntries, copied by mergePkgEntry, replaces the reset. Entries with no remembered
            // result keep queryResult 0 and become candidates for the database queries.
            entry.errorCode = 0;
            entry.resultSource = 3;
            entry.result.queryResult = 0;
            this.mergePkgEntry(entry);
         }

         // Counted before acquiring so that clearIfIdle cannot close the databases between acquire
         // and release; each return path below decrements it again.
         this.pendingOps.incrementAndGet();
         CloudDbHolder.DbRef pkgRef = this.pkgDb.acquire();
         CloudDbHolder.DbRef highFreqRef = this.highFreqDb.acquire();
         // With neither database available, lastUpdate stays unchanged and the entries keep
         // whatever the maps supplied.
         if(pkgRef == null && highFreqRef == null) {
            this.pendingOps.decrementAndGet();
            return false;
         } else {
            // Set before any row is read, so every isExpired call in this pass measures age
            // against the same instant.
            this.setLastUpdate(System.currentTimeMillis());
            // High-frequency data goes first. queryPkgEntriesByType afterwards only queries
            // entries still at queryResult 0 or 1, so a high-frequency hit with directories
            // (result 3) is not overwritten by the local cache.
            if(highFreqRef != null) {
               this.applyPkgResults(highFreqRef.database, entries);
            }

            if(pkgRef != null) {
               this.queryPkgEntriesByType(pkgRef.database, entries);
            }

            // Both references are released only after both queries, since each query reads its own
            // database.
            if(pkgRef != null) {
               pkgRef.holder.release();
            }

            if(highFreqRef != null) {
               highFreqRef.holder.release();
            }

            this.pendingOps.decrementAndGet();
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns false while any lookup counted by pendingOps is running; otherwise closes everything
    * and returns true.
    */
   public boolean clearIfIdle() {
      if(this.pendingOps.get() > 0) {
         return false;
      } else {
         this.clearAll();
         return true;
      }
   }

   /**
    * Closes all three databases and empties both maps without consulting pendingOps; clearIfIdle
    * is the variant that checks it first.
    */
   public void clearAll() {
      this.dirDb.close();
      this.pkgDb.close();
      this.highFreqDb.close();
      this.clearCaches();
   }

   public final void clearCaches() {
      this.clearDirMap();
      this.clearPkgMap();
   }

   /**
    * Written at the start of each refresh; the row readers read it as the current time for
    * isExpired.
    */
   public final void setLastUpdate(long time) {
      this.lastUpdate = time;
   }

   public final long getLastUpdate() {
      return this.lastUpdate;
   }

   // A row without a timestamp counts as expired only when its query result is 1.
   public final boolean isExpired(long now, long time, int queryResult) {
      boolean expired = true;
      if(0L == time && 1 == queryResult) {
         return true;
      } else if(0L == now) {
         return false;
      } else if(0L == time) {
         return false;
      } else {
         // A timestamp later than now leaves expired true. Otherwise the TTL depends on the
         // result: a row 3 days old (259,200,000 ms) with result 1 exceeds dirTtlMillis
         // (172,800,000) and is expired, while the same age with result 3 is under pkgTtlMillis
         // (604,800,000) and stays fresh.
         if(now > time) {
            long age = now - time;
            if(1 == queryResult?age < this.dirTtlMillis:age < this.pkgTtlMillis) {
               expired = false;
            }
         }

         return expired;
      }
   }

   /**
    * Uses the stored language and always requests localized info.
    */
   public boolean refreshDirsDefault(Collection entries) {
      return this.refreshDirs(entries, true, this.lang);
   }

   /**
    * Follows the same sequence as refreshPkgEntries for directories: reset and merge from
    * dirEntries, then the high-frequency database, then the local dir cache. queryLangInfo and
    * userLang decide whether rows with result 2 get name and alert text attached.
    */
   public boolean refreshDirs(Collection entries, boolean queryLangInfo, String userLang) {
      if(entries != null && !entries.isEmpty()) {
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            CloudDatabase.DirQueryData entry = (CloudDatabase.DirQueryData)iterator.next();
            entry.errorCode = 0;
            entry.resultSource = 3;
            // A remembered result from dirEntries replaces this reset, and entries without one
            // stay at 0 and are queried. Entries whose merged langInfo used a fallback language
            // are queried again as well.
            entry.result.queryResult = 0;
            this.mergeDirEntry(entry);
         }

         this.pendingOps.incrementAndGet();
         CloudDbHolder.DbRef dirRef = this.dirDb.acquire();
         CloudDbHolder.DbRef highFreqRef = this.highFreqDb.acquire();
         if(dirRef == null && highFreqRef == null) {
            this.pendingOps.decrementAndGet();
            return false;
         } else {
            this.setLastUpdate(System.currentTimeMillis());
            // queryDirResults fills only entries still at 0 or 1 or with fallback language info.
            // queryDirEntries applies the same filter afterwards, so the local cache only fills
            // what the high-frequency database left open.
            if(highFreqRef != null) {
               this.queryDirResults(highFreqRef.database, entries, queryLangInfo, userLang);
            }

            if(dirRef != null) {
               this.queryDirEntries(dirRef.database, entries, queryLangInfo, userLang);
            }

            if(dirRef != null) {
               dirRef.holder.release();
            }

            if(highFreqRef != null) {
               highFreqRef.holder.release();
            }

            this.pendingOps.decrementAndGet();
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Remembers the entries in dirEntries and passes them to the writer; null or empty input does
    * neither and returns false.
    */
   public boolean storeDirs(Collection entries) {
      if(entries != null && !entries.isEmpty()) {
         this.putDirEntries(entries);
         this.residualWriter.writeDirs(entries);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Remembers the entries in pkgEntries and passes them to the writer; null or empty input does
    * neither and returns false.
    */
   public boolean storePkgs(Collection entries) {
      if(entries != null && !entries.isEmpty()) {
         this.putPkgEntries(entries);
         this.residualWriter.writePkgs(entries);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Looks up by name and language through DirEntryComparator, so a freshly built entry finds a
    * stored one with the same pair. When none is stored, it returns false and leaves the entry as
    * it is.
    */
   public final boolean mergeDirEntry(CloudDatabase.DirQueryData entry) {
      CloudDatabase.DirQueryData existing;
      if((existing = this.findDirEntry(entry)) != null) {
         this.copyDirEntry(existing, entry);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Each entry serves as both key and value. For a name and language pair already present,
    * TreeMap keeps the old key object, but the value becomes the new entry, which findDirEntry
    * then returns.
    */
   public final void putDirEntries(Collection dirEntries) {
      synchronized(this.dirEntries) {
         Iterator iterator = dirEntries.iterator();

         while(iterator.hasNext()) {
            CloudDatabase.DirQueryData entry = (CloudDatabase.DirQueryData)iterator.next();
            this.dirEntries.put(entry, entry);
         }

      }
   }

   /**
    * The result object is assigned, not copied, so source and target share it afterwards and a
    * change to one's result shows in the other. resultSource is set to 3 whatever the source had.
    */
   public final void copyDirEntry(CloudDatabase.DirQueryData source, CloudDatabase.DirQueryData target) {
      target.errorCode = source.errorCode;
      target.result = source.result;
      target.resultSource = 3;
      target.resultExpired = source.resultExpired;
   }

   /**
    * Synchronized together with putDirEntries and clearDirMap because TreeMap itself is not
    * thread-safe.
    */
   public final CloudDatabase.DirQueryData findDirEntry(CloudDatabase.DirQueryData entry) {
      synchronized(this.dirEntries) {
         return (CloudDatabase.DirQueryData)this.dirEntries.get(entry);
      }
   }

   public final void clearDirMap() {
      synchronized(this.dirEntries) {
         this.dirEntries.clear();
      }
   }

   // Short values without a dot are row ids that still have to be resolved.
   public final boolean isPlainName(Collection names) {
      // Only the first element decides for the whole collection. "1042" counts as an id, while
      // "com.example" (has a dot) or a 32-character hex string (too long) is taken as an already
      // resolved value. Null or empty input returns false.
      return names != null && !names.isEmpty() && ((String)names.iterator().next()).length() < 32 && !((String)names.iterator().next()).contains(".");
   }

   /**
    * Resolves dirquery ids to dir strings, decoding the stored blob through PathCodec when
    * decodeBlob is set. Ids go into the SQL unquoted, so they must be numeric text. Row order
    * follows the cursor, not the ids, and empty values are dropped, so the list can be shorter
    * than ids. An empty ids collection leaves "in " without a list, which SQLite rejects, so the
    * result is empty.
    */
   public final ArrayList queryDirNames(SQLiteDatabase db, Collection ids, boolean decodeBlob) {
      ArrayList result = new ArrayList(ids.size());
      StringBuilder sql = new StringBuilder();
      sql.append("select dir from dirquery where dirid in ");
      appendInList(sql, ids);
      Cursor c = null;

      try {
         c = db.rawQuery(sql.toString(), null);
         if(c != null) {
            while(c.moveToNext()) {
               String s;
               if(decodeBlob) {
                  s = PathCodec.decode(c.getBlob(0));
               } else {
                  s = c.getString(0);
               }

               if(!TextUtils.isEmpty(s)) {
                  result.add(s);
               }
            }
         }
      } catch (SQLiteException exception) {
         ErrorLog.report(exception);
      } finally {
         if(c != null) {
            c.close();
         }

      }

      return result;
   }

   /**
    * Keeps only the part of each dir string after its first '+': "5+sdcard/app/cache" gives
    * "sdcard/app/cache", and strings without '+' are dropped. Returns null when no dir string was
    * found at all, but an empty list when none of the found strings had a '+'.
    */
   public final Collection queryDirPathNames(SQLiteDatabase db, Collection ids, boolean decodeBlob) {
      Collection names;
      if((names = this.queryDirNames(db, ids, decodeBlob)) != null && !names.isEmpty()) {
         ArrayList list = new ArrayList(names.size());
         Iterator iterator = names.iterator();

         while(iterator.hasNext()) {
            String name = (String)iterator.next();
            int index;
            if((index = name.indexOf(43)) != -1) {
               list.add(name.substring(index + 1));
            }
         }

         return list;
      } else {
         return null;
      }
   }

   /**
    * Resolves pkgquery ids to the package column rendered as lowercase hex text. Returns null
    * unless every id produced one non-empty row; duplicate ids also give null, because the IN list
    * returns each row only once.
    */
   public final Collection queryPkgNames(SQLiteDatabase db, Collection ids) {
      ArrayList result = new ArrayList(ids.size());
      StringBuilder sql = new StringBuilder();
      sql.append("select lower(hex(pkg)) from pkgquery where pkgid in ");
      appendInList(sql, ids);
      Cursor c = null;

      try {
         c = db.rawQuery(sql.toString(), null);
         if(c != null) {
            while(c.moveToNext()) {
               String s = c.getString(0);
               if(!TextUtils.isEmpty(s)) {
                  result.add(s);
               }
            }
         }
      } catch (Exception exception) {
         ErrorLog.report(exception);
      } finally {
         if(c != null) {
            c.close();
         }

      }

      return result.size() != ids.size()?null:result;
   }

   /**
    * Resolves ids against the pkg column of pkgquery; null unless all of them resolve.
    */
   public final Collection queryPkgs(SQLiteDatabase db, Collection ids) {
      return this.queryPkgIds(db, "pkgquery", ids);
   }

   /**
    * Resolves ids against the pkg column of repkgquery; null unless all of them resolve.
    */
   public final Collection queryRepkgs(SQLiteDatabase db, Collection ids) {
      return this.queryPkgIds(db, "repkgquery", ids);
   }

   /**
    * Fills directory entries from the local dir cache and returns how many rows were applied.
    * Entries are keyed by their queryKey, so when two entries share a key, only the later one
    * stays in queryMap and gets filled.
    */
   public final int queryDirEntries(SQLiteDatabase db, Collection entries, boolean queryLangInfo, String userLang) {
      int count = 0;
      HashMap queryMap = new HashMap(entries.size());
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         CloudDatabase.DirQueryData entry = (CloudDatabase.DirQueryData)iterator.next();
         int queryResult;
         // Only unresolved entries (0), entries whose result is 1, or entries whose language info
         // used a fallback are queried.
         if((queryResult = entry.result.queryResult) == 1 || queryResult == 0 || entry.result.langInfo != null && entry.result.langInfo.usedFallbackLang) {
            queryMap.put(((ResidualInnerData.DirData)entry.innerData).queryKey, entry);
         }
      }

      Set keys = queryMap.keySet();
      int page = 0;
      Cursor cursor = null;

      while(true) {
         String inList;
         // buildInClause returns successive pages of up to 96 keys and then null once they are
         // exhausted, which ends the loop and returns the count.
         if((inList = QueryUtils.buildInClause(keys, 96, page++)) == null) {
            return count;
         }

         try {
            cursor = db.rawQuery("select dirid,queryresult,cleantype,time,dirs,pkgs,repkgs,dir,contenttype,cmtype from dirquery where dir in " + inList, null);
            if(cursor != null && cursor.getCount() != 0) {
               while(cursor.moveToNext()) {
                  String dir = cursor.getString(7);
                  CloudDatabase.DirQueryData cached;
                  // Rows are matched back through the plain dir text in column 7. A row that its
                  // reader rejects leaves the entry unchanged.
                  if((cached = (CloudDatabase.DirQueryData)queryMap.get(dir)) != null && this.readDirRowWithLang(db, cursor, cached, queryLangInfo, userLang)) {
                     ++count;
                  }
               }
            }
         } catch (Exception exception) {
            ErrorLog.report(exception);
         } finally {
            if(cursor != null) {
               cursor.close();
               cursor = null;
            }

         }
      }
   }

   /**
    * Local-cache pass for packages; 3 is recorded as each filled entry's resultSource.
    */
   public final int queryPkgEntriesByType(SQLiteDatabase db, Collection entries) {
      return this.queryPkgResults(db, entries, 3);
   }

   /**
    * Works like queryDirEntries but for packages. Entries at 0 or 1 are keyed by queryKey, pages
    * of 96 keys are matched against the pkg text column, and readPkgRowWithType fills the entries
    * with the given resultType. Only SQLiteException is caught per page.
    */
   public final int queryPkgResults(SQLiteDatabase db, Collection entries, int resultType) {
      int count = 0;
      HashMap queryMap = new HashMap(entries.size());
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         CloudDatabase.PkgQueryData entry = (CloudDatabase.PkgQueryData)iterator.next();
         int queryResult;
         if((queryResult = entry.result.queryResult) == 1 || queryResult == 0) {
            queryMap.put(((ResidualInnerData.PkgData)entry.innerData).queryKey, entry);
         }
      }

      Set keys = queryMap.keySet();
      int page = 0;
      Cursor cursor = null;

      while(true) {
         String inList;
         if((inList = QueryUtils.buildInClause(keys, 96, page++)) == null) {
            return count;
         }

         try {
            cursor = db.rawQuery("select pkgid,time,dirs,pkg from pkgquery where pkg in " + inList, null);
            if(cursor != null && cursor.getCount() != 0) {
               while(cursor.moveToNext()) {
                  String pkg = cursor.getString(3);
                  CloudDatabase.PkgQueryData cached;
                  if((cached = (CloudDatabase.PkgQueryData)queryMap.get(pkg)) != null && this.readPkgRowWithType(db, cursor, cached, resultType)) {
                     ++count;
                  }
               }
            }
         } catch (SQLiteException exception) {
            ErrorLog.report(exception);
         } finally {
            if(cursor != null) {
               cursor.close();
               cursor = null;
            }

         }
      }
   }

   /**
    * After the row query, each entry, matched or not, is also checked against the repkg cache,
    * which may append further directory items.
    */
   public final int applyPkgResults(SQLiteDatabase db, Collection entries) {
      int count = this.applyPkgQuery(db, entries);
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         CloudDatabase.PkgQueryData entry = (CloudDatabase.PkgQueryData)iterator.next();
         this.attachResidualPaths(db, entry);
      }

      return count;
   }

   /**
    * High-frequency pass for packages. Keys go through buildBlobInClause, and rows come back with
    * lower(hex(pkg)) in column 2, so an entry is filled only when its queryKey equals that
    * lowercase hex text.
    */
   public final int applyPkgQuery(SQLiteDatabase db, Collection entries) {
      int count = 0;
      HashMap queryMap = new HashMap(entries.size());
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         CloudDatabase.PkgQueryData entry = (CloudDatabase.PkgQueryData)iterator.next();
         int queryResult;
         if((queryResult = entry.result.queryResult) == 1 || queryResult == 0) {
            queryMap.put(((ResidualInnerData.PkgData)entry.innerData).queryKey, entry);
         }
      }

      int page = 0;
      Cursor cursor = null;

      while(true) {
         Set keys = queryMap.keySet();
         String inList;
         if((inList = QueryUtils.buildBlobInClause(keys, 96, page++, true)) == null) {
            return count;
         }

         try {
            cursor = db.rawQuery("select pkgid,dirs,lower(hex(pkg)) from pkgquery where pkg in " + inList, null);
            if(cursor != null && cursor.getCount() != 0) {
               while(cursor.moveToNext()) {
                  String pkg = cursor.getString(2);
                  CloudDatabase.PkgQueryData cached;
                  if((cached = (CloudDatabase.PkgQueryData)queryMap.get(pkg)) != null && this.readPkgRow(db, cursor, cached)) {
                     ++count;
                  }
               }
            }
         } catch (SQLiteException exception) {
            ErrorLog.report(exception);
         } finally {
            if(cursor != null) {
               cursor.close();
               cursor = null;
            }

         }
      }
   }

   /**
    * Returns false only for a null database or entry. With no repkg match, the entry is left
    * unchanged and true is returned. With matches, the entry is marked as coming from a regular
    * package with source 2 and gets one dir item per directory of each matched repkg, tagged with
    * that repkg's id and appended after any items already present.
    */
   public final boolean attachResidualPaths(SQLiteDatabase db, CloudDatabase.PkgQueryData entry) {
      if(db != null && entry != null) {
         this.loadRePkgCache(db);
         LinkedList matched = this.residualCache.match(entry.pkgName);
         if(matched == null) {
            return true;
         } else {
            entry.errorCode = 0;
            entry.fromRegularPkg = true;
            entry.resultSource = 2;
            if(entry.result.dirItems == null) {
               entry.result.dirItems = new ArrayList();
            }

            Iterator iterator = matched.iterator();

            while(iterator.hasNext()) {
               RePkgCache.RePkgEntry rePkg = (RePkgCache.RePkgEntry)iterator.next();

               for(String dir : rePkg.dirs) {
                  CloudDatabase.PkgQueryDirItem item = new CloudDatabase.PkgQueryDirItem();
                  item.dir = dir;
                  item.rePkgId = rePkg.pkgId;
                  entry.result.dirItems.add(item);
               }
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Loads the whole repkgquery table once. The unsynchronized isLoaded check skips the lock on
    * later calls, and the second check inside the lock keeps two threads from both loading.
    */
   public final void loadRePkgCache(SQLiteDatabase db) {
      if(this.residualCache.isLoaded()) {
         return;
      }

      synchronized(this.residualCache) {
         if(!this.residualCache.isLoaded()) {
            Cursor cursor = null;

            try {
               // acquireReference keeps the database from closing while the table is read; the
               // finally block releases it whether or not the query fails.
               db.acquireReference();
               cursor = db.rawQuery("select pkgid,pkg,dirs from repkgquery", null);
               if(cursor != null) {
                  int count = cursor.getCount();
                  ArrayList rePkgs = new ArrayList();
                  if(count != 0) {
                     rePkgs.ensureCapacity(count);

                     while(cursor.moveToNext()) {
                        RePkgCache.RePkgEntry rePkg = new RePkgCache.RePkgEntry();
                        rePkg.pkgId = cursor.getInt(0);
                        rePkg.pkg = cursor.getString(1);
                        ArrayList dirIds = ListParser.parseArray(cursor.getString(2));
                        if(dirIds != null && !dirIds.isEmpty()) {
                           String firstId = (String)dirIds.get(0);
                           ArrayList dirs;
                           // A leading '#' on the first id marks the list as dirquery2 row ids:
                           // the mark is stripped and the names are read by _id. Otherwise the ids
                           // are dirquery ids whose blobs are decoded.
                           if(firstId.charAt(0) == 35) {
                              dirIds.set(0, firstId.substring(1));
                              dirs = this.queryDirIdNamesAll(db, (Collection)dirIds);
                           } else {
                              dirs = this.queryDirNamesAll(db, dirIds, true);
                           }

                           // A repkg is kept only when every one of its directory ids resolved;
                           // partial matches are dropped rather than stored with gaps.
                           if(dirs != null) {
                              rePkg.dirs = new String[dirs.size()];
                              dirs.toArray(rePkg.dirs);
                              rePkgs.add(rePkg);
                           }
                        }
                     }
                  }

                  // Reached only when the query succeeds, with an empty list when the table has no
                  // rows; after an SQLiteException, setEntries is skipped.
                  this.residualCache.setEntries(rePkgs);
               }
            } catch (SQLiteException exception) {
               ErrorLog.report(exception);
            } finally {
               if(cursor != null) {
                  cursor.close();
               }

               db.releaseReference();
            }
         }
      }
   }

   /**
    * Matches by package name and language through PkgEntryComparator.
    */
   public final CloudDatabase.PkgQueryData findPkgEntry(CloudDatabase.PkgQueryData entry) {
      synchronized(this.pkgEntries) {
         return (CloudDatabase.PkgQueryData)this.pkgEntries.get(entry);
      }
   }

   /**
    * Each entry serves as both key and value. For an existing name and language pair, the stored
    * value becomes the newer entry.
    */
   public final void putPkgEntries(Collection pkgEntries) {
      synchronized(this.pkgEntries) {
         Iterator iterator = pkgEntries.iterator();

         while(iterator.hasNext()) {
            CloudDatabase.PkgQueryData entry = (CloudDatabase.PkgQueryData)iterator.next();
            this.pkgEntries.put(entry, entry);
         }

      }
   }

   /**
    * Copies a remembered result into the caller's entry when one with the same name and language
    * is stored; otherwise returns false.
    */
   public final boolean mergePkgEntry(CloudDatabase.PkgQueryData entry) {
      CloudDatabase.PkgQueryData existing;
      if((existing = this.findPkgEntry(entry)) != null) {
         this.copyPkgEntry(existing, entry);
         return true;
      } else {
         return false;
      }
   }

   /**
    * As with copyDirEntry, the result object becomes shared between both entries and resultSource
    * is set to 3.
    */
   public final void copyPkgEntry(CloudDatabase.PkgQueryData source, CloudDatabase.PkgQueryData target) {
      target.errorCode = source.errorCode;
      target.result = source.result;
      target.resultSource = 3;
      target.resultExpired = source.resultExpired;
   }

   public final void clearPkgMap() {
      synchronized(this.pkgEntries) {
         this.pkgEntries.clear();
      }
   }

   /**
    * High-frequency pass for directories. Keys are encoded with PathCodec for blob comparison, and
    * each row's dir blob is decoded back to find its entry. Rows are read by readDirRow, which has
    * no time column to use. When queryLangInfo is set, entries that end up with result 2 are
    * collected, and their names and alerts are loaded in one batch after the last page.
    */
   public final int queryDirResults(SQLiteDatabase db, Collection entries, boolean queryLangInfo, String userLang) {
      int count = 0;
      HashMap queryMap = new HashMap(entries.size());
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         CloudDatabase.DirQueryData entry = (CloudDatabase.DirQueryData)iterator.next();
         int queryResult;
         if((queryResult = entry.result.queryResult) == 1 || queryResult == 0 || entry.result.langInfo != null && entry.result.langInfo.usedFallbackLang) {
            queryMap.put(((ResidualInnerData.DirData)entry.innerData).queryKey, entry);
         }
      }

      ArrayList list = new ArrayList(queryMap.size());
      Iterator keyIterator = queryMap.keySet().iterator();

      while(keyIterator.hasNext()) {
         String key = (String)keyIterator.next();
         list.add(PathCodec.encode(key));
      }

      ArrayList needLangs;
      // needLangs exists only when language info is requested; the add inside the loop is guarded
      // by the same flag.
      if(queryLangInfo) {
         needLangs = new ArrayList(queryMap.size());
      } else {
         needLangs = null;
      }

      int page = 0;
      Cursor cursor = null;

      while(true) {
         String inList;
         if((inList = QueryUtils.buildBlobInClause(list, 96, page++, true)) == null) {
            if(queryLangInfo && needLangs != null) {
               this.loadLangNames(db, needLangs, userLang);
            }

            return count;
         }

         try {
            cursor = db.rawQuery("select dirid,queryresult,cleantype,dirs,pkgs,repkgs,dir,contenttype,cmtype from dirquery where dir in " + inList, null);
            if(cursor != null && cursor.getCount() != 0) {
               while(cursor.moveToNext()) {
                  String dirKey = PathCodec.decode(cursor.getBlob(6));
                  CloudDatabase.DirQueryData cached;
                  if((cached = (CloudDatabase.DirQueryData)queryMap.get(dirKey)) != null && this.readDirRow(db, cursor, cached)) {
                     if(cached.result.queryResult == 2 && queryLangInfo) {
                        needLangs.add(cached);
                     }

                     ++count;
                  }
               }
            }
         } catch (SQLiteException exception) {
            ErrorLog.report(exception);
         } finally {
            if(cursor != null) {
               cursor.close();
               cursor = null;
            }

         }
      }
   }

   /**
    * All-or-nothing wrapper: returns null unless every id gave a non-empty name, so duplicate ids
    * also give null.
    */
   public final ArrayList queryDirNamesAll(SQLiteDatabase db, Collection ids, boolean decodeBlob) {
      ArrayList result = this.queryDirNames(db, ids, decodeBlob);
      return result.size() != ids.size()?null:result;
   }

   /**
    * Works like queryDirNames, but looks ids up by _id in dirquery2 and always decodes the blob.
    */
   public final ArrayList queryDirNamesById(SQLiteDatabase db, Collection ids) {
      ArrayList result = new ArrayList(ids.size());
      StringBuilder sql = new StringBuilder();
      sql.append("select dir from dirquery2 where _id in ");
      appendInList(sql, ids);
      Cursor c = null;

      try {
         c = db.rawQuery(sql.toString(), null);
         if(c != null) {
            while(c.moveToNext()) {
               String s = PathCodec.decode(c.getBlob(0));
               if(!TextUtils.isEmpty(s)) {
                  result.add(s);
               }
            }
         }
      } catch (SQLiteException exception) {
         ErrorLog.report(exception);
      } finally {
         if(c != null) {
            c.close();
         }

      }

      return result;
   }

   /**
    * All-or-nothing wrapper over queryDirNamesById: returns null unless every id resolved.
    */
   public final ArrayList queryDirIdNamesAll(SQLiteDatabase db, Collection ids) {
      ArrayList result = this.queryDirNamesById(db, ids);
      return result.size() != ids.size()?null:result;
   }

   /**
    * Reads a high-frequency dirquery row in queryDirResults order: 0 dirid, 1 queryresult, 2
    * cleantype, 3 dirs, 4 pkgs, 5 repkgs, 6 dir, 7 contenttype, 8 cmtype. Parse failures are
    * reported, and the list is treated as absent. It returns false, leaving the entry untouched,
    * when a result of 3 has no resolvable directory or a result of 2 has neither packages nor
    * repkgs. Other results are accepted with whatever lists parsed.
    */
   public final boolean readDirRow(SQLiteDatabase db, Cursor c, CloudDatabase.DirQueryData entry) {
      int dirId = c.getInt(0);
      int queryResult = c.getInt(1);
      int cleanType = c.getInt(2);
      int contentType = c.getInt(7);
      int cmType = c.getInt(8);
      Collection dirNames = null;
      String dirs;

      if(!c.isNull(3)) {
         dirs = c.getString(3);

         try {
            // Result 5 stores its dirs in a different list format, which is read by parseDirArray.
            if(queryResult == 5) {
               dirNames = ListParser.parseDirArray(dirs);
            } else {
               dirNames = ListParser.parseArray(dirs);
            }
         } catch (Exception exception) {
            ErrorLog.report(exception);
            dirNames = null;
         }
      }

      Collection pkgNames = null;
      if(!c.isNull(4)) {
         dirs = c.getString(4);

         try {
            pkgNames = ListParser.parseArray(dirs);
         } catch (Exception exception) {
            ErrorLog.report(exception);
            pkgNames = null;
         }
      }

      Collection rePkgNames = null;
      if(!c.isNull(5)) {
         dirs = c.getString(5);

         try {
            rePkgNames = ListParser.parseCollection(dirs);
         } catch (Exception exception) {
            ErrorLog.report(exception);
            rePkgNames = null;
         }
      }

      boolean ok = true;
      // Result 3 stores dirquery ids. They are turned into paths (the part after '+'), and the row
      // is rejected if none remain.
      if(queryResult == 3) {
         if(dirNames != null && !dirNames.isEmpty()) {
            dirNames = this.queryDirPathNames(db, dirNames, true);
         } else {
            dirNames = null;
         }

         if(dirNames == null || dirNames.isEmpty()) {
            ok = false;
         }
      }

      // Result 2 lists packages. Short dotless values are ids, resolved to hex package text and to
      // repkg names, and the row needs at least one non-empty list to be accepted; a failed
      // resolution counts as missing.
      if(queryResult == 2) {
         if(pkgNames != null && !pkgNames.isEmpty()) {
            if(this.isPlainName(pkgNames)) {
               pkgNames = this.queryPkgNames(db, pkgNames);
            }
         } else {
            pkgNames = null;
         }

         if(rePkgNames != null && !rePkgNames.isEmpty()) {
            if(this.isPlainName(rePkgNames)) {
               rePkgNames = this.queryRepkgs(db, rePkgNames);
            }
         } else {
            rePkgNames = null;
         }

         if((pkgNames == null || pkgNames.isEmpty()) && (rePkgNames == null || rePkgNames.isEmpty())) {
            ok = false;
         }
      }

      if(ok) {
         entry.resultSource = 2;
         entry.result.dirId = dirId;
         entry.result.queryResult = queryResult;
         entry.result.cleanType = cleanType;
         // No row time is available here, so passing time 0 makes only result 1 expired.
         entry.resultExpired = this.isExpired(this.getLastUpdate(), 0L, queryResult);
         entry.result.dirs = dirNames;
         entry.result.pkgs = pkgNames;
         entry.result.rePkgs = rePkgNames;
         entry.result.contentType = contentType;
         entry.result.cmType = cmType;
      }

      return ok;
   }

   /**
    * Reads a high-frequency pkgquery row (0 pkgid, 1 dirs, 2 hex pkg). A null or empty dirs column
    * means result 1 with no directories; anything else means result 3 with dirs to resolve. The
    * entry changes only when parsing and, for result 3, resolution both succeed.
    */
   public final boolean readPkgRow(SQLiteDatabase db, Cursor c, CloudDatabase.PkgQueryData entry) {
      boolean ok = false;
      int pkgId = c.getInt(0);
      int queryResult;
      boolean parsed;
      ArrayList dirNames;
      if(!c.isNull(1)) {
         String dirs = c.getString(1);
         if(TextUtils.isEmpty(dirs)) {
            queryResult = 1;
         } else {
            queryResult = 3;
         }

         try {
            dirNames = ListParser.parseArray(dirs);
            parsed = true;
         } catch (Exception exception) {
            ErrorLog.report(exception);
            dirNames = null;
            parsed = false;
         }
      } else {
         dirNames = null;
         parsed = true;
         queryResult = 1;
      }

      if(queryResult == 3) {
         ArrayList resolved = null;
         if(dirNames != null && !dirNames.isEmpty()) {
            String firstId = (String)dirNames.get(0);
            // A leading '#' marks dirquery2 _ids; otherwise the ids are dirquery ids with blob
            // values. A single unresolved id fails the whole row.
            if(firstId.charAt(0) == 35) {
               dirNames.set(0, firstId.substring(1));
               resolved = this.queryDirIdNamesAll(db, (Collection)dirNames);
            } else {
               resolved = this.queryDirNamesAll(db, dirNames, true);
            }
         }

         dirNames = resolved;
         if(dirNames == null || dirNames.isEmpty()) {
            parsed = false;
         }
      }

      if(parsed) {
         entry.resultSource = 2;
         entry.result.pkgId = pkgId;
         entry.result.queryResult = queryResult;
         // Time 0 here means the row is expired only for result 1.
         entry.resultExpired = this.isExpired(this.getLastUpdate(), 0L, queryResult);
         if(dirNames != null) {
            // New items are appended to any dir item list the entry already holds.
            if(entry.result.dirItems == null) {
               entry.result.dirItems = new ArrayList(dirNames.size());
            }

            Iterator iterator = dirNames.iterator();

            while(iterator.hasNext()) {
               String dir = (String)iterator.next();
               CloudDatabase.PkgQueryDirItem item = new CloudDatabase.PkgQueryDirItem();
               item.dir = dir;
               entry.result.dirItems.add(item);
            }
         }

         ok = true;
      }

      return ok;
   }

   /**
    * Reads a local-cache pkgquery row (0 pkgid, 1 time, 2 dirs, 3 pkg). Unlike readPkgRow, it uses
    * the stored time for expiry and sets resultSource to resultType. It resolves dirs only when
    * isPlainName marks them as ids, reading them as plain text, and uses values that already look
    * like paths unchanged.
    */
   public final boolean readPkgRowWithType(SQLiteDatabase db, Cursor c, CloudDatabase.PkgQueryData entry, int resultType) {
      boolean ok = false;
      int pkgId = c.getInt(0);
      long timeValue = c.getLong(1);
      int queryResult;
      boolean parsed;
      Collection dirNames;
      if(!c.isNull(2)) {
         String dirs = c.getString(2);
         if(TextUtils.isEmpty(dirs)) {
            queryResult = 1;
         } else {
            queryResult = 3;
         }

         try {
            dirNames = ListParser.parseCollection(dirs);
            parsed = true;
         } catch (Exception exception) {
            ErrorLog.report(exception);
            dirNames = null;
            parsed = false;
         }
      } else {
         dirNames = null;
         parsed = true;
         queryResult = 1;
      }

      if(queryResult == 3) {
         if(dirNames != null && !dirNames.isEmpty()) {
            if(this.isPlainName(dirNames)) {
               dirNames = this.queryDirNamesAll(db, dirNames, false);
            }
         } else {
            dirNames = null;
         }

         if(dirNames == null || dirNames.isEmpty()) {
            parsed = false;
         }
      }

      if(parsed) {
         entry.resultSource = resultType;
         entry.result.pkgId = pkgId;
         entry.result.queryResult = queryResult;
         entry.resultExpired = this.isExpired(this.getLastUpdate(), timeValue, queryResult);
         if(dirNames != null) {
            if(entry.result.dirItems == null) {
               entry.result.dirItems = new ArrayList(dirNames.size());
            }

            Iterator iterator = dirNames.iterator();

            while(iterator.hasNext()) {
               String dir = (String)iterator.next();
               CloudDatabase.PkgQueryDirItem item = new CloudDatabase.PkgQueryDirItem();
               item.dir = dir;
               entry.result.dirItems.add(item);
            }
         }

         ok = true;
      }

      return ok;
   }

   /**
    * Reads a local-cache dirquery row: 0 dirid, 1 queryresult, 2 cleantype, 3 time, 4 dirs, 5
    * pkgs, 6 repkgs, 7 dir, 8 contenttype, 9 cmtype. Acceptance rules match readDirRow. Here,
    * though, ids are resolved only when isPlainName says so, values are read as text, and expiry
    * uses the stored time.
    */
   public final boolean readDirRowWithLang(SQLiteDatabase db, Cursor c, CloudDatabase.DirQueryData entry, boolean queryLangInfo, String userLang) {
      int dirId = c.getInt(0);
      int queryResult = c.getInt(1);
      int cleanType = c.getInt(2);
      long timeValue = c.getLong(3);
      int contentType = c.getInt(8);
      int cmType = c.getInt(9);
      Collection dirNames = null;
      String dirs;
      if(!c.isNull(4)) {
         dirs = c.getString(4);

         try {
            dirNames = ListParser.parseCollection(dirs);
         } catch (Exception exception) {
            ErrorLog.report(exception);
            dirNames = null;
         }
      }

      Collection pkgNames = null;
      if(!c.isNull(5)) {
         dirs = c.getString(5);

         try {
            pkgNames = ListParser.parseCollection(dirs);
         } catch (Exception exception) {
            ErrorLog.report(exception);
            pkgNames = null;
         }
      }

      Collection rePkgNames = null;
      if(!c.isNull(6)) {
         dirs = c.getString(6);

         try {
            rePkgNames = ListParser.parseCollection(dirs);
         } catch (Exception exception) {
            ErrorLog.report(exception);
            rePkgNames = null;
         }
      }

      boolean ok = true;
      // For result 3, resolved dir strings keep only the part after '+', while values already in
      // path form skip the lookup.
      if(queryResult == 3) {
         if(dirNames != null && !dirNames.isEmpty()) {
            if(this.isPlainName(dirNames)) {
               dirNames = this.queryDirPathNames(db, dirNames, false);
            }
         } else {
            dirNames = null;
         }

         if(dirNames == null || dirNames.isEmpty()) {
            ok = false;
         }
      }

      if(queryResult == 2) {
         if(pkgNames != null && !pkgNames.isEmpty()) {
            // Package ids are resolved against the pkg text column here, not the hex form that
            // readDirRow uses.
            pkgNames = this.isPlainName(pkgNames)?this.queryPkgs(db, pkgNames):pkgNames;
         } else {
            pkgNames = null;
         }

         if(rePkgNames != null && !rePkgNames.isEmpty()) {
            if(this.isPlainName(rePkgNames)) {
               rePkgNames = this.queryRepkgs(db, rePkgNames);
            }
         } else {
            rePkgNames = null;
         }

         if((pkgNames == null || pkgNames.isEmpty()) && (rePkgNames == null || rePkgNames.isEmpty())) {
            ok = false;
         }
      }

      if(ok) {
         entry.resultSource = 3;
         entry.result.dirId = dirId;
         entry.result.queryResult = queryResult;
         entry.result.cleanType = cleanType;
         entry.resultExpired = this.isExpired(this.getLastUpdate(), timeValue, queryResult);
         // Language info is loaded per entry here, one langquery query each, rather than through
         // the batched loadLangNames of the high-frequency pass.
         if(queryResult == 2 && queryLangInfo) {
            entry.result.langInfo = this.loadLangInfo(db, dirId, userLang);
         }

         entry.result.dirs = dirNames;
         entry.result.pkgs = pkgNames;
         entry.result.rePkgs = rePkgNames;
         entry.result.contentType = contentType;
         entry.result.cmType = cmType;
      }

      return ok;
   }

   /**
    * Appends a parenthesized, comma-separated list: ids 12, 40 and 7 give "(12,40,7)". Values are
    * inserted unquoted. Null or empty ids append nothing, leaving the caller's "in " without a
    * list.
    */
   public static void appendInList(StringBuilder sql, Collection ids) {
      if(ids != null && !ids.isEmpty()) {
         int first = 0;
         sql.append("(");
         Iterator iterator = ids.iterator();

         while(iterator.hasNext()) {
            String id = (String)iterator.next();
            if(first != 0) {
               sql.append(",");
            }

            sql.append(id);
            ++first;
         }

         sql.append(")");
      }

   }

   /**
    * Reads the pkg column for the given ids from table and returns null unless every id yields
    * exactly one non-empty value. Any exception is reported and counts as a shortfall.
    */
   public final Collection queryPkgIds(SQLiteDatabase db, String table, Collection ids) {
      ArrayList result = new ArrayList(ids.size());
      StringBuilder sql = new StringBuilder();
      sql.append("pkgid in ");
      appendInList(sql, ids);
      String selection = sql.toString();
      Cursor c = null;

      try {
         if((c = db.query(table, columns, selection, null, null, null, null)) != null) {
            while(c.moveToNext()) {
               String s = c.getString(0);
               if(!TextUtils.isEmpty(s)) {
                  result.add(s);
               }
            }
         }
      } catch (Exception exception) {
         ErrorLog.report(exception);
      } finally {
         if(c != null) {
            c.close();
         }

      }

      return result.size() != ids.size()?null:result;
   }

   /**
    * Reads name, alert and desc for one directory from langquery. It matches rows whose lang
    * contains the default language (or "cn" for "tw") and, when it differs, the user's language.
    * Any exception, including one from a null userLang, is reported and leaves the LangInfo with
    * whatever was set so far.
    */
   public final CloudDatabase.LangInfo loadLangInfo(SQLiteDatabase db, int dirId, String userLang) {
      CloudDatabase.LangInfo langInfo = new CloudDatabase.LangInfo();
      String dirIdStr = String.valueOf(dirId);
      Cursor cursor = null;

      try {
         StringBuilder matchArg = new StringBuilder(this.defaultLang.length() + 3);
         matchArg.append("%");
         // "tw" users fall back to "cn" rows instead of the default language.
         if(userLang.equalsIgnoreCase("tw")) {
            matchArg.append("cn");
         } else {
            matchArg.append(this.defaultLang);
         }

         matchArg.append("%");
         boolean foundUserLang = false;
         if(userLang.compareTo(this.defaultLang) == 0) {
            cursor = db.rawQuery("select lang,name,alert,desc from langquery where dirid=? and lang like ?", new String[]{dirIdStr, matchArg.toString()});
         } else {
            StringBuilder userLangArg = new StringBuilder(userLang.length() + 3).append("%").append(userLang).append("%");
            cursor = db.rawQuery("select lang,name,alert,desc from langquery where dirid=? and (lang like ? or lang like ?)", new String[]{dirIdStr, matchArg.toString(), userLangArg.toString()});
         }

         if(cursor != null) {
            int count = cursor.getCount();
            int row = 0;
            String rowLang = null;

            // Stop on the user's language, else stay on the last row.
            while(cursor.moveToNext()) {
               ++row;
               rowLang = cursor.getString(0);
               // With userLang "fr" and rows "en" then "fr", the loop stops on "fr" and
               // usedFallbackLang becomes false; with only an "en" row it stays there and becomes
               // true.
               if(rowLang.contains(userLang)) {
                  foundUserLang = true;
                  break;
               }

               // Breaking on the last row keeps the cursor on it. If moveToNext ran past the end,
               // the cursor would sit after the last row and the getString calls below would fail.
               if(row >= count) {
                  break;
               }
            }

            // rowLang stays null when the cursor had no rows, and then all three fields stay
            // unset.
            if(rowLang != null) {
               if(!cursor.isNull(1)) {
                  langInfo.name = cursor.getString(1);
               }

               if(!cursor.isNull(2)) {
                  langInfo.alert = cursor.getString(2);
               }

               if(!cursor.isNull(3)) {
                  langInfo.desc = cursor.getString(3);
               }
            }

            // Also true when no row matched at all.
            langInfo.usedFallbackLang = !foundUserLang;
         }
      } catch (Exception exception) {
         ErrorLog.report(exception);
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

      return langInfo;
   }

   /**
    * Batch counterpart of loadLangInfo for entries that already have dirIds. Each langquery row
    * yields a LangEntry, and its entry gets a LangInfo created if missing. The referenced names
    * and alerts are then fetched in two batched lookups and written into each LangInfo. Returns
    * true if any row was found. When a directory has several rows, each is applied in turn and the
    * last one's text remains.
    */
   public final boolean loadLangNames(SQLiteDatabase db, ArrayList entries, String userLang) {
      HashMap queryMap = new HashMap();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         CloudDatabase.DirQueryData dirData = (CloudDatabase.DirQueryData)iterator.next();
         // Keys are dirIds as decimal strings, matching String.valueOf on each row's dirid below;
         // entries sharing a dirId keep only the later one.
         queryMap.put(String.valueOf(dirData.result.dirId), dirData);
      }

      Set keys = queryMap.keySet();
      ArrayList list = new ArrayList(entries.size());
      Cursor cursor = null;
      int page = 0;
      boolean found = false;

      while(true) {
         String inList;
         if((inList = QueryUtils.buildInClause(keys, 96, page++)) == null) {
            break;
         }

         try {
            cursor = db.rawQuery("select dirid,langnamealert from langquery where dirid in " + inList, null);
            if(cursor != null && cursor.getCount() != 0) {
               while(cursor.moveToNext()) {
                  int id = cursor.getInt(0);
                  LangEntry entry = new LangEntry();
                  CloudDatabase.DirQueryData dirData = (CloudDatabase.DirQueryData)queryMap.get(String.valueOf(id));
                  entry.dirData = dirData;
                  entry.dirId = id;
                  if(!found) {
                     found = true;
                  }

                  if(dirData.result.langInfo == null) {
                     dirData.result.langInfo = new CloudDatabase.LangInfo();
                  }

                  if(!cursor.isNull(1)) {
                     entry.langNameAlert = cursor.getString(1);
                  }

                  list.add(entry);
                  this.parseLangName(entry, userLang);
               }
            }
         } catch (SQLiteException exception) {
            ErrorLog.report(exception);
         } finally {
            if(cursor != null) {
               cursor.close();
               cursor = null;
            }

         }
      }

      HashMap nameMap = this.queryLangNames(db, list);
      HashMap alertMap = this.queryLangAlerts(db, list);
      this.applyLangAlerts(list, nameMap, alertMap);
      return found;
   }

   /**
    * Finds the name and alert ids for userLang in text where a language code is followed by ':'
    * and a comma-separated pair. Languages are tried in this order: "en" alone, "tw" then "cn", or
    * the user's language then "en". With "en:12,34|cn:56,78" and userLang "cn", "cn" is found at
    * index 9 and ':' at 11, so splitPair from 12 gives nameId "56" and alertId "78". Returns true
    * whenever the text is non-empty, even if no language matched.
    */
   public final boolean parseLangName(LangEntry entry, String userLang) {
      if(TextUtils.isEmpty(entry.langNameAlert)) {
         return false;
      } else {
         String[] matchLangs;
         if(userLang.equalsIgnoreCase("en")) {
            matchLangs = new String[]{"en"};
         } else if(userLang.equalsIgnoreCase("tw")) {
            matchLangs = new String[]{"tw", "cn"};
         } else {
            matchLangs = new String[]{userLang, "en"};
         }

         String[] result = null;
         int count = matchLangs.length;

         for(int i = 0; i < count; ++i) {
            String lang = matchLangs[i];
            if(!TextUtils.isEmpty(lang)) {
               int pos;
               if((pos = entry.langNameAlert.indexOf(lang)) != -1) {
                  int dp;
                  if((dp = entry.langNameAlert.indexOf(58, pos)) != -1) {
                     // splitPair never returns null, so the first language whose code appears with
                     // a ':' somewhere after it decides, even if its pieces are empty.
                     if((result = this.splitPair(entry.langNameAlert, dp + 1, 2)) != null) {
                        break;
                     }
                  }
               }
            }
         }

         if(result != null) {
            entry.nameId = result[0];
            entry.alertId = result[1];
         }

         return true;
      }
   }

   // Splits at ',' into at most count pieces and stops after a '|'.
   public final String[] splitPair(String source, int offset, int count) {
      boolean stop = false;
      String[] pieces = new String[count];
      int i = 0;
      int max = source.length();

      StringBuilder sb;
      for(sb = new StringBuilder(10); offset < max && i < pieces.length && !stop; ++offset) {
         char temp;
         if((temp = source.charAt(offset)) != 44 && temp != 124) {
            sb.append(temp);
         } else {
            pieces[i++] = sb.toString();
            sb.delete(0, sb.length());
            if(temp == 124) {
               stop = true;
            }
         }
      }

      // After the loop, the text gathered so far becomes the next piece when room is left.
      // "12,34|56" with count 2 gives "12" and "34" and ignores "56"; "12" alone gives "12" and a
      // null second piece.
      if(i < pieces.length) {
         pieces[i] = sb.toString();
      }

      return pieces;
   }

   /**
    * Collects distinct non-empty name ids, looks them up in langqueryname in pages of 96, and maps
    * each id, rebuilt as a decimal string, to its name. With no ids it returns an empty map
    * without querying. Because keys are rebuilt from integers, a nameId such as "007" would not
    * match its row's key "7".
    */
   public final HashMap queryLangNames(SQLiteDatabase db, ArrayList entries) {
      Cursor cursor = null;
      HashMap map = new HashMap();
      HashSet set = new HashSet();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         LangEntry entry = (LangEntry)iterator.next();
         if(!TextUtils.isEmpty(entry.nameId)) {
            set.add(entry.nameId);
         }
      }

      if(set.isEmpty()) {
         return map;
      } else {
         int index = 0;

         while(true) {
            String inList;
            if((inList = QueryUtils.buildInClause(set, 96, index++)) != null) {
               try {
                  if((cursor = db.rawQuery("select _id,name from langqueryname where _id in " + inList, null)) != null && cursor.getCount() != 0) {
                     while(cursor.moveToNext()) {
                        int id = cursor.getInt(0);
                        String name = cursor.getString(1);
                        map.put(String.valueOf(id), name);
                     }
                  }
               } catch (SQLiteException exception) {
                  ErrorLog.report(exception);
               } finally {
                  if(cursor != null) {
                     cursor.close();
                     cursor = null;
                  }

               }
               continue;
            }

            return map;
         }
      }
   }

   /**
    * Same paging and keying as queryLangNames, applied to alert ids and the langqueryalert table;
    * here any Exception on a page is reported.
    */
   public final HashMap queryLangAlerts(SQLiteDatabase db, ArrayList entries) {
      Cursor cursor = null;
      HashMap map = new HashMap();
      HashSet set = new HashSet();
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         LangEntry entry = (LangEntry)iterator.next();
         if(!TextUtils.isEmpty(entry.alertId)) {
            set.add(entry.alertId);
         }
      }

      if(set.isEmpty()) {
         return map;
      } else {
         int index = 0;

         while(true) {
            String inList;
            if((inList = QueryUtils.buildInClause(set, 96, index++)) != null) {
               try {
                  if((cursor = db.rawQuery("select _id,alert from langqueryalert where _id in " + inList, null)) != null && cursor.getCount() != 0) {
                     while(cursor.moveToNext()) {
                        int id = cursor.getInt(0);
                        String alert = cursor.getString(1);
                        map.put(String.valueOf(id), alert);
                     }
                  }
               } catch (Exception exception) {
                  ErrorLog.report(exception);
               } finally {
                  if(cursor != null) {
                     cursor.close();
                     cursor = null;
                  }

               }
               continue;
            }

            return map;
         }
      }
   }

   /**
    * Writes resolved text into each entry's LangInfo, which loadLangNames created beforehand. An
    * empty id gives "", while an id missing from the map gives null through HashMap.get.
    */
   public final void applyLangAlerts(ArrayList entries, HashMap nameMap, HashMap alertMap) {
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         LangEntry entry = (LangEntry)iterator.next();
         if(nameMap != null && !TextUtils.isEmpty(entry.nameId)) {
            entry.dirData.result.langInfo.name = (String)nameMap.get(entry.nameId);
         } else {
            entry.dirData.result.langInfo.name = "";
         }

         if(alertMap != null && !TextUtils.isEmpty(entry.alertId)) {
            entry.dirData.result.langInfo.alert = (String)alertMap.get(entry.alertId);
         } else {
            entry.dirData.result.langInfo.alert = "";
         }
      }
   }

   /**
    * Returns localized text for one directory. It tries the high-frequency tables first through a
    * throwaway DirQueryData, then the local dir cache through loadLangInfo if no name was found.
    * With neither database open it returns an empty LangInfo. When only the high-frequency
    * database is open and it has no row for dirId, it returns null.
    */
   public CloudDatabase.LangInfo lookupLangInfo(int dirId, String lang) {
      if(TextUtils.isEmpty(lang)) {
         lang = this.lang;
      }

      // Counted as a pending lookup so that clearIfIdle waits while references are held.
      this.pendingOps.incrementAndGet();
      CloudDbHolder.DbRef highFreqRef = this.highFreqDb.acquire();
      CloudDbHolder.DbRef dirRef = this.dirDb.acquire();
      if(dirRef == null && highFreqRef == null) {
         this.pendingOps.decrementAndGet();
         return new CloudDatabase.LangInfo();
      } else {
         CloudDatabase.LangInfo langInfo = null;
         if(highFreqRef != null) {
            ArrayList container = new ArrayList();
            CloudDatabase.DirQueryData query = new CloudDatabase.DirQueryData();
            query.language = lang;
            query.errorCode = 0;
            query.resultSource = 2;
            query.result = new CloudDatabase.DirQueryResult();
            query.result.dirId = dirId;
            container.add(query);
            if(this.loadLangNames(highFreqRef.database, container, lang)) {
               CloudDatabase.LangInfo found = query.result.langInfo;
               if(found != null) {
                  langInfo = found;
               }
            }
         }

         if((langInfo == null || TextUtils.isEmpty(langInfo.name)) && dirRef != null) {
            langInfo = this.loadLangInfo(dirRef.database, dirId, lang);
         }

         if(dirRef != null) {
            dirRef.holder.release();
         }

         if(highFreqRef != null) {
            highFreqRef.holder.release();
         }

         this.pendingOps.decrementAndGet();
         return langInfo;
      }
   }

   /**
    * Orders directory entries by dirName, then language; two different objects with the same pair
    * compare as 0 and so share one key in dirEntries.
    */
   private static class DirEntryComparator implements Comparator {
      public DirEntryComparator() {
      }

      public int compareEntries(CloudDatabase.DirQueryData ent1, CloudDatabase.DirQueryData ent2) {
         if(ent1.equals(ent2)) {
            return 0;
         } else {
            int result = ent1.dirName.compareTo(ent2.dirName);
            if(result != 0) {
               return result;
            } else {
               result = ent1.language.compareTo(ent2.language);
               return result != 0?result:0;
            }
         }
      }

      @Override
      public int compare(Object ent1, Object ent2) {
         return this.compareEntries((CloudDatabase.DirQueryData)ent1, (CloudDatabase.DirQueryData)ent2);
      }
   }

   /**
    * Orders package entries by pkgName, then language; two different objects with the same pair
    * compare as 0 and so share one key in pkgEntries.
    */
   private static class PkgEntryComparator implements Comparator {
      public PkgEntryComparator() {
      }

      public int compareEntries(CloudDatabase.PkgQueryData ent1, CloudDatabase.PkgQueryData ent2) {
         if(ent1.equals(ent2)) {
            return 0;
         } else {
            int result = ent1.pkgName.compareTo(ent2.pkgName);
            if(result != 0) {
               return result;
            } else {
               result = ent1.language.compareTo(ent2.language);
               return result != 0?result:0;
            }
         }
      }

      @Override
      public int compare(Object ent1, Object ent2) {
         return this.compareEntries((CloudDatabase.PkgQueryData)ent1, (CloudDatabase.PkgQueryData)ent2);
      }
   }

   /**
    * Holds one langquery row during loadLangNames: the raw langnamealert text, the name and alert
    * ids that parseLangName extracts from it, and the directory entry that receives the resolved
    * strings.
    */
   static class LangEntry {
      public int dirId;
      public String langNameAlert;
      public String nameId;
      public String alertId;
      public CloudDatabase.DirQueryData dirData;

      public LangEntry() {
      }
   }
}
