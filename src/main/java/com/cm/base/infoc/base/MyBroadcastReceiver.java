package com.cm.base.infoc.base;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import app.infoc.model.ReportState;

import infoc.sdk.core.impl.util.DisplayInfo;
import infoc.sdk.core.impl.report.BufferManager;
import infoc.sdk.core.impl.report.FeedbackSender;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DisplayInfo.debug("接收到广播：" + action);
        if ("com.cm.base.infoc,broadcast.update_sessionid".equals(action)) {
            String sessionId = intent.getStringExtra("sessionid");
            BufferManager.getInstance().setSessionId(sessionId);
        } else if ("com.cm.base.infoc,broadcast.change_report_state".equals(action)) {
            String reportState = intent.getStringExtra("reportState");
            DisplayInfo.debug("接收到开关状态广播：" + reportState);
            if (reportState.equals(ReportState.OPEN.toString())) {
                BufferManager.getInstance().setReportState(ReportState.OPEN);
            } else if (reportState.equals(ReportState.SAVE_ONLY.toString())) {
                BufferManager.getInstance().setReportState(ReportState.SAVE_ONLY);
            } else if (reportState.equals(ReportState.CLOSED.toString())) {
                BufferManager.getInstance().setReportState(ReportState.CLOSED);
            }
        } else if ("com.cm.base.infoc,broadcast.update_public_data".equals(action)) {
            ContentValues values = intent.getParcelableExtra("publicData");
            FeedbackSender.getInstance().updatePublicData(values);
        }
    }
}
