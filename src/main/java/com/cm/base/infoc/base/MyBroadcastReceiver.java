/*
 * Applies settings sent by broadcast to the in-process reporting singletons. The intent action
 * decides what happens: the session id in InfocManager is replaced, its ReportState is switched,
 * or ContentValues are passed to PublicData. Any other action is only logged.
 */
package com.cm.base.infoc.base;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import app.infoc.model.ReportState;

import app.infoc.core.util.InfocLog;
import app.infoc.core.engine.InfocManager;
import app.infoc.core.engine.PublicData;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        InfocLog.debug("接收到广播：" + action);
        if ("com.cm.base.infoc,broadcast.update_sessionid".equals(action)) {
            // The "sessionid" extra is forwarded unchecked, so a broadcast without it sets a null
            // session id.
            String sessionId = intent.getStringExtra("sessionid");
            InfocManager.getInstance().setSessionId(sessionId);
        } else if ("com.cm.base.infoc,broadcast.change_report_state".equals(action)) {
            String reportState = intent.getStringExtra("reportState");
            InfocLog.debug("接收到开关状态广播：" + reportState);
            // The extra is compared with each ReportState's toString(), so it must be non-null. A
            // value that matches none of OPEN, SAVE_ONLY or CLOSED leaves the current state
            // unchanged.
            if (reportState.equals(ReportState.OPEN.toString())) {
                InfocManager.getInstance().setReportState(ReportState.OPEN);
            } else if (reportState.equals(ReportState.SAVE_ONLY.toString())) {
                InfocManager.getInstance().setReportState(ReportState.SAVE_ONLY);
            } else if (reportState.equals(ReportState.CLOSED.toString())) {
                InfocManager.getInstance().setReportState(ReportState.CLOSED);
            }
        } else if ("com.cm.base.infoc,broadcast.update_public_data".equals(action)) {
            ContentValues values = intent.getParcelableExtra("publicData");
            PublicData.getInstance().updatePublicData(values);
        }
    }
}
