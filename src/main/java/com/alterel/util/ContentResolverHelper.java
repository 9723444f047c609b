/*
 * Runs a content-provider query on a separate thread and waits on the caller's thread until the
 * task ends, an IProgressCtrl reports stop, or a time limit passes. query hands CursorQueryTask
 * this helper and a one-slot list, then returns whatever that list holds at index 0 once waiting
 * stops.
 */
package com.alterel.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.dataquery.CursorQueryTask;

import java.util.ArrayList;

public class ContentResolverHelper {
	public ContentResolver resolver = null;

	
	public ContentResolverHelper(ContentResolver res) {
		this.resolver = res;
	}

	
	public static ContentResolver getResolver(ContentResolverHelper helper) {
		return helper.resolver;
	}
	
	
	/**
	 * 在线程中运行，ctrl 停止或超过 maxTime 后不再等待
	 */
	private void runWithTimeout(Runnable r, IProgressCtrl ctrl, long maxTime) {
		// With no control and no positive time limit there is nothing to wait for, so the task
		// runs inline on the calling thread.
		if (ctrl == null && maxTime <= 0) {
			// 直接运行
			r.run();
			return;
		}
		
		final Thread thread = new Thread(r, "ContentResolverHelper.runTask");
		thread.start();
		
		// Waiting is done in 100 ms joins, so the limit is rounded up to whole slices: 250 ms
		// gives 3 slices.
		long loopCount = maxTime / 100;
		if (maxTime % 100 > 0) {
			loopCount++;
		}
		// Leaving this loop does not interrupt the worker thread, which may keep running after the
		// method returns.
		while (true) {
			try {
				thread.join(100);
			} catch (InterruptedException e) {
				ErrorLog.log(e);
				break;
			}

			if (!thread.isAlive()) {
				break;
			}
			
			if (ctrl != null && ctrl.isStop()) {
				break;
			}

			if (maxTime > 0) {
				loopCount--;
				if (loopCount <= 0) {
					break;
				}
			}
		}
	}
	
    
	/**
	 * 查询数据,超时返回
	 * 
	 * @return 若超时，则返回null
	 */
	public Cursor query(Uri contentUri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder, IProgressCtrl ctrl,
			long timeout
			) {
		if (resolver == null) {
			return null;
		}
		
		Cursor cursor = null;
		
		ArrayList<Cursor> cursorHolder = new ArrayList<Cursor>(1);
		
		CursorQueryTask task = new CursorQueryTask(this, contentUri,
				projection, selection, selectionArgs, sortOrder, cursorHolder);
		
		runWithTimeout(task, ctrl, timeout);
		
		// An empty holder, as after a timeout or stop, makes query return null.
		if (!cursorHolder.isEmpty()) {
			cursor = cursorHolder.get(0);
		}
		
		return cursor;
	}
}
