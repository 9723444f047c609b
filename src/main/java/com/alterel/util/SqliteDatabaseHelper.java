/*
 * Wraps an SQLiteDatabase opened from a file path by DatabaseOpener, tracking the path and an open
 * flag, and creates SqlStatement objects that run raw SQL against it. A statement keeps its SQL
 * text, string bindings keyed by 1-based position, and the current cursor. executeQuery turns the
 * bindings into a positional argument array, runs rawQuery and moves to the first row; step then
 * advances with moveToNext, and getString and getInt read columns of the current row. Database
 * corruption exceptions are rethrown unchanged, while other cursor failures are rethrown as
 * RuntimeException after a 500 ms pause.
 */
package com.alterel.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.text.TextUtils;

import app.dataquery.EntryKeyComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SQLiteDatabase 的包装类.
 */
public class SqliteDatabaseHelper {
	public SQLiteDatabase database = null;
	public String path = null;
	public boolean opened = false;

	public SqliteDatabaseHelper() {
	}


	/**
	 * 从路径字串中解析出文件名称
	 */
	private String getFileName(String sPathName) {
		if (TextUtils.isEmpty(sPathName)) {
			return "";
		}

		// Returns the text after the last separator, or the whole string when there is none:
		// "/data/a.db" gives "a.db", and null or empty input gives "".
		int nIndex = sPathName.lastIndexOf(File.separatorChar);
		if (nIndex < 0) {
			return sPathName;
		}

		return sPathName.substring(nIndex + 1);
	}

	public int open(String filename) {
		if (TextUtils.isEmpty(filename)) {
			// Codes are -2 for an empty name, 0 when already open, and -1 when DatabaseOpener
			// throws; path and opened change only on success.
			return -2;// "filename is null.";
		}

		// An already open handle returns 0 without opening the new name, and path keeps the
		// earlier file.
		if (opened) {
			return 0;
		}

		int result = 0;
		try {
			database = DatabaseOpener.openDatabase(filename);
			path = filename;
		} catch (Exception e) {
			ErrorLog.log(e);
			result = -1;
		}

		if (result == 0) {
			opened = true;
		}

		return result;
	}

	/**
	 * 数据库未打开时返回null
	 */
	public SqlStatement createStatement(String format) {
		// Statements need an open database; before open succeeds, or after close, this returns
		// null.
		if (database == null) {
			return null;
		}

		return new SqlStatement(format);
	}

	/**
	 * 不提交数据，直接关闭；并删除文件。
	 */
	private void closeAndDeleteFile() {
		// Without a recorded path nothing is closed.
		if (TextUtils.isEmpty(path)) {
			return;
		}

		try {
			close();
			new File(path).delete();// 即使删除失败，也要往下走
		} catch (Exception e) {
		}
	}

	public static void deleteDatabaseFile(SqliteDatabaseHelper handle) {
		handle.closeAndDeleteFile();
	}

	public void close() {
		// close does nothing unless open succeeded; it then resets path, database and opened, so
		// open can be called again.
		if (!opened) {
			return;
		}

		if (database != null) {
			database.close();
		}

		path = null;
		database = null;
		opened = false;
	}

	public static SQLiteDatabase getDatabase(SqliteDatabaseHelper handle) {
		return handle.database;
	}

	/**
	 * Inner class bound to the helper that created it; executeQuery reads that helper's database
	 * at call time, not at creation.
	 */
	public class SqlStatement {
		/**
		 * statement done.
		 * 
		 * @see #step()
		 */
		public static final int RESULT_DONE = 0;

		/**
		 * meet result set.
		 * 
		 * @see #step()
		 */
		public static final int RESULT_ROW = 1;

		public String sql = null;
		public Cursor cursor = null;

		/**
		 * 标记游标查询发生异常.
		 **/
		public boolean broken = false;

		public SqlStatement(String format) {
			sql = format;
		}

		/**
		 * 查询/执行 立即报告出错.
		 * <p>
		 * 该方法将导致数据库handle中断使用
		 */
		private void abortAndClose() {
			try {
				// broken is set before anything that can throw, so it stays set even if reset or
				// the file step fails; bindString reports it in its exception message.
				broken = true;
				reset();
				deleteDatabaseFile(SqliteDatabaseHelper.this);
			} catch (Exception e) {
			}
		}

		/**
		 * should be called before {@link #getInt(int)}, {@link #getString(int)}
		 * ...
		 * 
		 * @return {@link #RESULT_ROW} if data is ready for reading from the
		 *         current row; {@link #RESULT_DONE} if the query cursor has
		 *         exhausted; -1 if there is no cursor
		 */
		public int step() {
			// No cursor exists before executeQuery or after reset or closeCursor, and that case
			// returns -1.
			if (cursor == null) {
				return -1;
			}

			try {
				if (!cursor.moveToNext()) {
					return RESULT_DONE;
				}
			} catch (SQLiteDatabaseCorruptException e) {
				throw e;
			} catch (Exception e) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
				}
				throw new RuntimeException(e);
			}

			try {
				if (cursor.isAfterLast()) {
					return RESULT_DONE;
				}
			} catch (Exception e) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
				}
				throw new RuntimeException(e);
			}

			return RESULT_ROW;
		}

		/**
		 * 关闭游标并清除SQL语句
		 */
		public void reset() {
			// The field is cleared before close is called, so the statement no longer refers to
			// the cursor even if close throws; clearing sql makes later executeQuery calls return
			// -1 and bindString throw.
			final Cursor tempCursor = cursor;
			cursor = null;
			if ( null!=tempCursor ) {
				tempCursor.close();
			}
			sql = null;
		}

		/**
		 * 
		 * @param columnIndex
		 *            (first is 0)
		 * @return 游标为空时返回null
		 */
		public String getString(int columnIndex) {
			// A missing cursor gives null here, whereas getInt throws in the same case.
			if (cursor == null) {
				return null;
			}

			try {
				return cursor.getString(columnIndex);
			} catch (Exception e) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
				}
				throw new RuntimeException(e);
			}
		}

		/**
		 * 
		 * @return 0
		 */
		public int closeCursor() {
			final Cursor tempCursor = cursor;
			cursor = null;
			
			if ( null!=tempCursor ) {
				tempCursor.close();
			}
			return 0;
		}

		/**
		 * 用已绑定的参数执行查询.
		 * 
		 * @return 1 for exists result set; 0 for empty set; -1 if database or
		 *         sql is missing
		 */
		public int executeQuery() {
			final SQLiteDatabase database = getDatabase(SqliteDatabaseHelper.this);

			if (database == null || sql == null) {
				return -1;
			}

			// Any cursor from an earlier run is closed before a new one replaces it.
			closeCursor();
			if (bindings.isEmpty()) {
				try {
					cursor = database.rawQuery(sql, null);
				} catch (SQLiteDatabaseCorruptException e) {
					throw e;
				} catch (Exception e) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
					}
					throw new RuntimeException(e);
				}
			} else {
				List entrys = new ArrayList();
				entrys.addAll(bindings.entrySet());
				// Entries are sorted with EntryKeyComparator; the last entry's key sets the array
				// length, and slot i takes the next entry's value only when that key equals i + 1,
				// otherwise null. Bindings {1:"a", 2:"b"} give ["a", "b"].
				Collections.sort(entrys, new EntryKeyComparator(this));
				String[] stringArgs = new String[((Integer) ((Map.Entry) entrys
						.get(entrys.size() - 1)).getKey()).intValue()];
				int i = 0;
				Iterator it = entrys.iterator();
				Map.Entry entry = null;
				for (i = 0; i < stringArgs.length; i++) {
					if (it.hasNext()) {
						entry = (Map.Entry) it.next();
					} else {
						entry = null;
					}
					stringArgs[i] = null;
					if (entry != null) {
						if (((Integer) entry.getKey()).intValue() == i + 1) {
							stringArgs[i] = (String) entry.getValue();
						}
					}
				}
				try {
					cursor = database.rawQuery(sql, stringArgs);
				} catch (SQLiteDatabaseCorruptException e) {
					throw e;
				} catch (Exception e) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
					}
					throw new RuntimeException(e);
				}
			}

			// A null cursor is reported the same as an empty result.
			if (cursor == null) {
				return 0;
			}

			boolean isOk = false;

			try {
				// moveToFirst is false for an empty result, which returns 0; on 1 the cursor is
				// already on the first row.
				isOk = cursor.moveToFirst();
			} catch (SQLiteDatabaseCorruptException e) {
				throw e;
			} catch (Exception e) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
				}
				throw new RuntimeException(e);
			}
			if (!isOk)
				return 0;
			try {
				if (cursor.isAfterLast()) {
					return 0;
				}
			} catch (Exception e) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
				}
				throw new RuntimeException(e);
			}

			return 1;

		}

		/**
		 * 
		 * @param index
		 *            (first is 0)
		 */
		public int getInt(int index) {
			// Unlike getString, reading an int without a cursor throws instead of returning a
			// default.
			if (cursor == null) {
				throw new NullPointerException("kcm null stmt.");
			}

			int result = 0;

			try {
				result = cursor.getInt(index);
			} catch (Exception e) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
				}
				throw new RuntimeException(e);
			}
			return result;
		}

		/**
		 * clear all bindings.
		 */
		public void clearBindings() {
			bindings.clear();
		}

		/**
		 * 
		 * @param index
		 *            (first is 0)
		 * @see {@link #getInt(int)}
		 */
		@Deprecated
		public void bindLong(int index, long value) {
			// The deprecated bind methods always throw, so bindString is the only way to set
			// parameters.
			throw new RuntimeException("@Deprecated function.");
		}

		/**
		 * 
		 * @param index
		 *            (first is 0)
		 * @see {@link #getInt(int)}
		 */
		@Deprecated
		public void bindDouble(int index, double value) {
			throw new RuntimeException("@Deprecated function.");
		}

		/**
		 * 
		 * @param index
		 *            (first is 1)
		 * @see {@link #getString(int)}
		 */
		public void bindString(int index, String value) {
			// Indexes are 1-based to match executeQuery; binding the same index again replaces the
			// value, and binding after reset throws because sql is null.
			if (sql == null) {
				throw new NullPointerException("BadDatebase: " + broken);
			} else {
				bindings.put(Integer.valueOf(index), value);
			}
		}

		/**
		 * 
		 * @param index
		 *            (first is 0)
		 * @see {@link #getInt(int)}
		 */
		@Deprecated
		public void bindBlob(int index, byte[] value) {
			throw new RuntimeException("@Deprecated function.");
		}

		/**
		 * 
		 * @param index
		 *            (first is 0)
		 */
		@Deprecated
		public void bindNull(int index) {
			throw new RuntimeException("@Deprecated function.");
		}

		/** 绑定参数 */
		public Map bindings = new HashMap();
	}
}
