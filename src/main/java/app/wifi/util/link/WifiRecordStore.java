/*
 * Records, for each Wi-Fi network keyed by SSID and capabilities, how often and when it was
 * linked, its link state, its best measured speed and a white-list flag, plus the BSSIDs seen for
 * it. openDatabase and closeDatabase share a lock-guarded open count, so the shared handle closes
 * only when the last user releases it. Link events are written by saveApLinkData, or queued to a
 * single-thread executor through updateApLinkDataAsync. White-list edits apply as one transaction.
 * Reads pass a full-table cursor to a callback, and readLinkInfo turns rows into WifiNetworkItem
 * objects.
 */
package app.wifi.util.link;

import static app.wifi.util.link.ApLinkConstants.linkingFreqTable;
import static app.wifi.util.link.SsidBssidMapping.mappingTable;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.wifi.WifiConfiguration;

import app.activity.CursorUtil;
import app.screen.Logger;
import app.wifi.boost.speed.WifiNetworkItem;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.connect.model.CursorCallback;
import app.wifi.connect.model.WifiStatusSource;
import app.wifi.util.link.ApLinkConstants.ApLinkColumn;
import app.wifi.util.link.ApLinkConstants.NetworkStatus;
import app.wifi.util.link.SsidBssidMapping.SsidBssidColumn;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WifiRecordStore {
	public static WifiRecordStore mInstance;
	/**
	 * One worker thread and a queue bounded at 8 tasks. When a task arrives with the queue full,
	 * DiscardOldestPolicy drops the oldest waiting task and retries, so bursts keep the newest
	 * events.
	 */
	public static ExecutorService apSaveExecutor = new ThreadPoolExecutor(1, 1,
	            60, TimeUnit.SECONDS,
	            new LinkedBlockingQueue<Runnable>(8),
	            new ApRejectedHandler(), new ThreadPoolExecutor.DiscardOldestPolicy());
	
	public SQLiteOpenHelper dbHelper;
	
	/**
	 * Matches rows whose link state is at least the PUBLIC ordinal or equals the UNKNOWN ordinal.
	 * linkStateValues supplies the two arguments in that order.
	 */
	public String linkStateFilter;
	public String[] linkStateValues;
	public String linkState;
	public Object lock = new Object();
	/**
	 * Number of handles given out by openDatabase and not yet released. It is changed only while
	 * holding lock.
	 */
	public int openCount = 0;
	
	/**
	 * Lazily built shared instance. The constructor takes the shared helper from
	 * WifiRecordDbHelper.getInstance.
	 */
	public static synchronized WifiRecordStore getInstance() {
		if(mInstance == null) {
			mInstance = new WifiRecordStore();
		}
		return mInstance;
	}
	
	public WifiRecordStore() {
		dbHelper = WifiRecordDbHelper.getInstance();
		linkStateFilter = ApLinkColumn.LINK_STATE + ">=? OR " + ApLinkColumn.LINK_STATE + "=?";
		linkStateValues = new String[2];
		linkStateValues[0] = "" + NetworkStatus.PUBLIC.ordinal();
		linkStateValues[1] = "" + NetworkStatus.UNKNOWN.ordinal();
		linkState = "3";
	}
	
	public void updateApLinkDataAsync(final String ssid, final String bssid,
			final String capabilities, final NetworkStatus state, final boolean linkStart, int maxSpeed) {
		
		// Returns at once and the write runs later on apSaveExecutor. If the queue fills with
		// newer tasks before this one starts, it can be discarded.
		Runnable runnable = new ApSaveTask(this, ssid, bssid, capabilities, state, linkStart, maxSpeed);
		apSaveExecutor.submit(runnable);
	}
	
	/**
	 * Deletes every BSSID row for the network from the mapping table. Returns the number of rows
	 * removed, or 0 when none matched.
	 */
	public final int deleteApRecord(final SQLiteDatabase db,
	        final String ssid, final String capabilities) {
		String selection = SsidBssidColumn.SSID.toString() + " = ? AND "
                + SsidBssidColumn.CAPABILITIES.toString() + " = ?";
		final String[] selectionValues = new String[]{ssid, capabilities};
		return db.delete(mappingTable, selection, selectionValues);
	}
	
	/**
	 * Reads the single row for this SSID and capabilities, then either updates only the fields
	 * that change or inserts a new row. Any exception ends the method with nothing written.
	 */
	public final void updateApLinkData(final SQLiteDatabase db,
			final String ssid, final String capabilities, final NetworkStatus state,
			final boolean linkStart, int maxSpeed) {
	    long now = System.currentTimeMillis();
		String countColumn = ApLinkColumn.LINK_COUNT.toString();
		String condLinkColumn = ApLinkColumn.COND_LINK.toString();
		String ssidColumn = ApLinkColumn.SSID.toString();
		String capabilitiesColumn = ApLinkColumn.CAPABILITIES.toString();
		String maxSpeedColumn = ApLinkColumn.MAX_SPEED.toString();
		String lastTimeColumn = ApLinkColumn.LAST_TIME.toString();
		
		String selection =	ssidColumn + " = ? AND "
				+ capabilitiesColumn + " = ?";
		String[] selectionValues = new String[]{ssid, capabilities};
		
		Cursor cursor = null;
		try {
			cursor = db.query(linkingFreqTable, 
					new String[]{countColumn, 
					maxSpeedColumn, 
					lastTimeColumn, 
					condLinkColumn}, 
					selection, selectionValues, null, null, null);
			ContentValues values = new ContentValues();
			if(cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Indexes follow the projection order: count, max speed, last time, cond link.
				long cnt = cursor.getLong(0);
				long oldMaxSpeed = cursor.getLong(1);
				long lastTime = cursor.getLong(2);
				int odlCondLinked = cursor.getInt(3);
				Logger.log("WifiRecordData", "updateApLinkData, ssid:" + ssid + "/" + capabilities
						+ ", count:" + cnt + ", linkState:" + state + ", masSpeed:"
					    + oldMaxSpeed + ", lastTime:" + lastTime
						+ ", condLink:"	+ odlCondLinked + ", linkAction:" + linkStart);
				boolean updated = false;
				int condLinkedCnt = odlCondLinked;
				// Only a link start raises the count and moves LAST_TIME to now.
				if(linkStart) {
					cnt++;
					values.put(countColumn, cnt);
					values.put(lastTimeColumn, now);
					updated = true;
				}
				if(linkStart) {
					// Example: a last link 30 hours ago gives a diff of 108000000 ms. That lies
					// inside 86400000 to 172800000 (one to two days), so a cond count of 1 becomes
					// 2. After three days, a count of 2 resets to 0, while 3 or more is kept.
					// Under one day, nothing changes.
					long diff = now - lastTime;
					// link around 2 day
					if(diff <= 172800000 && diff >= 86400000) {
						condLinkedCnt++;
					} else if(diff > 172800000) {
						// clear cond link count, if AP didn't link for a long time
						if(condLinkedCnt < 3) {
							condLinkedCnt = 0;
						}
					}
					
					if(condLinkedCnt != odlCondLinked) {
						values.put(condLinkColumn, condLinkedCnt);
						updated = true;
					}
				}
				
				// UNKNOWN never overwrites a stored state.
				if(!NetworkStatus.UNKNOWN.equals(state)) {
					values.put(ApLinkColumn.LINK_STATE.toString(), state.ordinal());
					updated = true;
				}
				
				// A positive speed always stamps the test time, but MAX_SPEED only ever rises.
				if(maxSpeed > 0) {
					values.put(ApLinkColumn.LAST_SPEED_TEST_TIME.toString(),
							System.currentTimeMillis());
					if(maxSpeed > oldMaxSpeed) {
						values.put(ApLinkColumn.MAX_SPEED.toString(), maxSpeed);
					}
					updated = true;
				}
				
				if(updated) {
					// No write happens when nothing changed, for example linkStart false with
					// state UNKNOWN and no speed.
					db.update(linkingFreqTable, values,	selection, selectionValues);
				}
			} else {
				// A new row starts with START_TIME equal to LAST_TIME and a count of 1, even when
				// linkStart is false. Its state is stored as given, including UNKNOWN.
				values.put(ssidColumn, ssid);
				values.put(capabilitiesColumn, capabilities);
				values.put(ApLinkColumn.START_TIME.toString(), now);
				values.put(ApLinkColumn.LAST_TIME.toString(), now);
				values.put(ApLinkColumn.LINK_STATE.toString(), state.ordinal());
				if(maxSpeed > 0) {
					values.put(ApLinkColumn.LAST_SPEED_TEST_TIME.toString(),
							System.currentTimeMillis());
					values.put(ApLinkColumn.MAX_SPEED.toString(), maxSpeed);
				}
				values.put(countColumn, 1);
				db.insert(linkingFreqTable, null, values);
			}
		} catch (Exception e) {
			
		}finally {
			CursorUtil.closeCursor(cursor);
		}
	}
	
	public final SQLiteDatabase openDatabase() {
	    synchronized (lock) {
	        // The count rises before opening, so every call must be matched by closeDatabase, even
	        // when the returned handle is null.
	        openCount++;
        }
		return dbHelper.getWritableDatabase();
	}
	
	
	/**
	 * A null SSID is skipped. A repeated SSID, capabilities and BSSID breaks the mapping table's
	 * key, and insertOrThrow's exception is ignored, so duplicates are no-ops.
	 */
	public final void insertApRecord(SQLiteDatabase db,String ssid, String capabilities, String bssid) {
		if(ssid == null) {
			return;
		}
		ContentValues values = new ContentValues();
        values.put(SsidBssidColumn.SSID.toString(), ssid);
        values.put(SsidBssidColumn.CAPABILITIES.toString(), capabilities);
        values.put(SsidBssidColumn.BSSID.toString(), bssid);
        try {
            db.insertOrThrow(mappingTable, null, values);
        } catch (Exception e) {
            // igonre;
        }
	}
	
	/**
	 * The link row is updated before the BSSID mapping is added. closeDatabase runs in finally,
	 * balancing the count from openDatabase even on failure.
	 */
	public void saveApLinkData(final String ssid, final String bssid,
			final String capabilities, final NetworkStatus state, final boolean linkStart, int maxSpeed) {
		SQLiteDatabase db = null;
		try{
			db = openDatabase();
			updateApLinkData(db, ssid, capabilities, state, linkStart, maxSpeed);
			insertApRecord(db, ssid, capabilities, bssid);
		}catch(Exception e) {
			e.printStackTrace();
		}finally{
			closeDatabase(db);
		}
	}
	
	/**
	 * Deletes the network's row from the link table. Returns the number of rows removed.
	 */
	public final int removeApRecord(final SQLiteDatabase db,
	        final String ssid, final String capabilities) {
		String selection = ApLinkColumn.SSID.toString() + " = ? AND "
                + ApLinkColumn.CAPABILITIES.toString() + " = ?";
		final String[] selectionValues = new String[]{ssid, capabilities};
		return db.delete(linkingFreqTable, selection, selectionValues);
	}
	
	/**
	 * An empty list never opens the database. If any step throws, setTransactionSuccessful is
	 * skipped and endTransaction rolls back every change in the batch.
	 */
	public void applyWhiteListChanges(final ArrayList<WifiStatusSource> aps) {
	    int len = aps.size();
	    if(len > 0) {
	        SQLiteDatabase db = null;
	        boolean transactionOpen = false;
            try{
                db = openDatabase();
                db.beginTransaction();
                transactionOpen = true;
                for(int i = 0; i < len; i++) {
                    WifiStatusSource ap = aps.get(i);
                    // Stored keys are the URL-encoded getSsid() value paired with getCapabilities().
                    // readLinkInfo decodes with decodeUrl, so both sides must use the same
                    // encoding.
                    String ssid = WifiUtils.encodeUrl(ap.getSsid());
                    String capabilities = ap.getCapabilities();
                    // A marked entry is removed from both the link and the mapping tables. An
                    // unmarked entry that is neither in use nor frequently used gets the white
                    // flag. Other entries are left as they are.
                    if(ap.isMarked()) {
                        // remove from white list
                        removeApRecord(db, ssid, capabilities);
                        deleteApRecord(db, ssid, capabilities);
                        Logger.log("WifiRecordData", "remove result:" + ap);
                    } else if(!ap.isInUse() && !ap.isFrequentlyUsed()) {
                        // add to white list
                        addToWhiteList(db, ssid, capabilities, ap);
                        Logger.log("WifiRecordData", "add to white list:" + ap);
                    }
                }
                db.setTransactionSuccessful();
            }catch(Exception e) {
                e.printStackTrace();
            }finally{
                if(db != null) {
                    if(transactionOpen) {
                        try{db.endTransaction();}catch(Exception e){}
                    }
                    closeDatabase(db);
                }
            }
	    }
	}
	
	/***
	 * add ap to white list
	 */
	public final long addToWhiteList(final SQLiteDatabase db,
	        final String ssid, final String capabilities, final WifiStatusSource ap) {
	    return setWhiteList(db, ssid, capabilities, ap, true);
	}

	/**
	 * Tries an update first. Only when no row matched does it insert one, reusing cv, which
	 * already holds the white flag. The result is the updated row count, or the new row id, or -1
	 * if the insert fails. An inserted row leaves START_TIME, LAST_TIME and LINK_COUNT null, since
	 * they have no DEFAULT.
	 */
	public final long setWhiteList(final SQLiteDatabase db,
			final String ssid, final String capabilities,
			final WifiStatusSource ap, boolean isWhite) {
        String columnSsid = ApLinkColumn.SSID.toString();
        String columnCapabilities = ApLinkColumn.CAPABILITIES.toString();
        String selection = columnSsid + " = ? AND " 
                + columnCapabilities + " = ?";
        String[] selectionValues = new String[]{ssid, capabilities};
        ContentValues cv = new ContentValues();
        cv.put(ApLinkColumn.IS_WHILTE.toString(), isWhite ? 1 : 0);
        long result = db.update(linkingFreqTable, cv, selection, selectionValues);
        if(0 == result) {
            cv.put(columnSsid, ssid);
            cv.put(columnCapabilities, capabilities);
            // A new row takes its LINK_STATE from ap.getLinkState().
            cv.put(ApLinkColumn.LINK_STATE.toString(), ap.getLinkState());
            Logger.log("WifiRecordData", "No column is updated, try to insert it");
            result = db.insert(linkingFreqTable, null, cv);
        }
        Logger.log("WifiRecordData", "Add to white list, ssid:" + ssid + "/"
                + capabilities + ", result:" + result);
        return result;
	}
	
	/**
	 * Reads columns by ApLinkColumn ordinal, so the cursor must come from a full-table query such
	 * as queryAllRecords. The lookup key joins the decoded SSID and the capabilities with an
	 * underscore, for example Home and [WPA2-PSK-CCMP] giving Home_[WPA2-PSK-CCMP]. Rows with no
	 * matching configuration return null.
	 */
	public WifiNetworkItem readLinkInfo(final Cursor cursor,
	        final Map<String, WifiConfiguration> existConfigs) {
        String ssid = cursor.getString(ApLinkColumn.SSID.ordinal());
        String capabilities = cursor.getString(ApLinkColumn.CAPABILITIES.ordinal());
        String config = WifiUtils.decodeUrl(ssid) + "_" + capabilities;
        WifiConfiguration configuration = existConfigs.get(config);
        if(configuration == null) {
            Logger.log("WifiRecordData", "Can not find config for " + config);
            return null;
        }
        long updateTime = cursor.getLong(ApLinkColumn.LAST_TIME.ordinal());
        int linkCount = cursor.getInt(ApLinkColumn.LINK_COUNT.ordinal());
        int state = cursor.getInt(ApLinkColumn.LINK_STATE.ordinal());
        boolean isWhiteList = cursor.getInt(ApLinkColumn.IS_WHILTE.ordinal()) != 0;
        return new WifiNetworkItem(configuration, updateTime, state, linkCount, isWhiteList);
	}
	
    /**
     * The cursor is valid only during onCursorLoaded. It is closed right after, so the callback
     * must not keep it.
     */
    public void queryAllRecords(CursorCallback callback) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openDatabase();
            cursor = db.query(linkingFreqTable, null, null,
                    null, null, null, null);
            callback.onCursorLoaded(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
            closeDatabase(db);
        }
    }

    /**
     * A null handle still decrements the count. The database closes only when the count reaches
     * zero, so a handle still held by another caller stays open.
     */
    public final void closeDatabase(SQLiteDatabase db) {
        synchronized (lock) {
            openCount--;
            if(db != null && db.isOpen() && openCount == 0) {
                try {
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }   
            }
        }
    }
}
