package com.alterel.security.accessibilitysuper.action;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.alterel.security.accessibilitysuper.modle.rulebean.ActionBean;
import com.alterel.security.accessibilitysuper.modle.rulebean.IntentBean;
import com.alterel.security.accessibilitysuper.util.CommonUtils;
import com.alterel.security.accessibilitysuper.util.LogUtils;

import java.util.List;

/**
 * Fixes one permission through the accessibility service: opens the rule's settings page, then
 * on each window event finds the node the current step names (by text, scrolling the list if the
 * step allows) and clicks it, or skips the click when the step's switch is already on. After the
 * last step it goes back to the app and reports 0; a status that is not a multiple of 100 is a
 * failure.
 */
public class ActionExecutor {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_ALREADY_ON = 100;
    public static final int STATUS_NO_SERVICE = 301;
    public static final int STATUS_JUMP_FAILED = 302;
    /** No node of the step showed within the time: 600 plus the step's index. */
    public static final int STATUS_NODE_TIMEOUT = 600;
    public static final long TIMEOUT_MS = 10000;

    public interface IActionStatusCallBack {
        void onActionStatusCallBack(int status);
    }

    private final Context mContext;
    private final AccessibilityService mService;
    private final IntentBean mIntentBean;
    private final ActionBean[] mActions;
    private final int mType;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IActionStatusCallBack mCallBack;
    private int mStep = 0;
    private int mScrollsLeft;
    private boolean mAllOn = true;
    private boolean mFinished = false;
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            finish(STATUS_NODE_TIMEOUT + mStep);
        }
    };

    public ActionExecutor(Context context, AccessibilityService service, IntentBean intentBean,
                          ActionBean[] actions, int type) {
        mContext = context;
        mService = service;
        mIntentBean = intentBean;
        mActions = actions;
        mType = type;
    }

    /** A 6xx timeout is reported as 600 whatever step it stopped at. */
    public static int AccessibilityActionFixFor6xxResolve(int status) {
        if (status >= STATUS_NODE_TIMEOUT && status < STATUS_NODE_TIMEOUT + 100) {
            return STATUS_NODE_TIMEOUT;
        }
        return status;
    }

    /** Opens the page; maxScrolls bounds how often one step may scroll to find its node. */
    public void execute(int maxScrolls, IActionStatusCallBack callBack) {
        mCallBack = callBack;
        mScrollsLeft = maxScrolls;
        if (mService == null) {
            finish(STATUS_NO_SERVICE);
            return;
        }
        if (mIntentBean == null || !CommonUtils.startActivity(mContext, mIntentBean.toIntent(mContext))) {
            finish(STATUS_JUMP_FAILED);
            return;
        }
        mHandler.postDelayed(mTimeout, TIMEOUT_MS);
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (mFinished || mCallBack == null || event == null) {
            return;
        }
        AccessibilityNodeInfo root = mService.getRootInActiveWindow();
        if (root == null) {
            root = event.getSource();
        }
        while (root != null && mStep < mActions.length) {
            ActionBean action = mActions[mStep];
            AccessibilityNodeInfo node = findByTexts(root, action.getFindTexts());
            if (node == null) {
                AccessibilityNodeInfo list = action.isNeedScroll() && mScrollsLeft > 0 ? findScrollable(root) : null;
                if (list != null) {
                    mScrollsLeft--;
                    list.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                }
                return;
            }
            AccessibilityNodeInfo toggle = action.isCheckState() ? findCheckable(node) : null;
            if (toggle != null && toggle.isChecked()) {
                mStep++;
                continue;
            }
            mAllOn = false;
            AccessibilityNodeInfo target = node;
            while (target != null && !target.isClickable()) {
                target = target.getParent();
            }
            (target != null ? target : node).performAction(AccessibilityNodeInfo.ACTION_CLICK);
            mStep++;
            LogUtils.d("ActionExecutor", "type " + mType + " step " + mStep + " clicked");
            mHandler.removeCallbacks(mTimeout);
            mHandler.postDelayed(mTimeout, TIMEOUT_MS);
            if (mStep < mActions.length) {
                return;
            }
        }
        if (mStep >= mActions.length) {
            mService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            finish(mAllOn ? STATUS_ALREADY_ON : STATUS_SUCCESS);
        }
    }

    private void finish(int status) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        mHandler.removeCallbacks(mTimeout);
        if (mCallBack != null) {
            mCallBack.onActionStatusCallBack(status);
        }
    }

    private static AccessibilityNodeInfo findByTexts(AccessibilityNodeInfo node, List<String> texts) {
        CharSequence text = node.getText();
        if (text != null && texts != null) {
            for (String t : texts) {
                if (text.toString().contains(t)) {
                    return node;
                }
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            AccessibilityNodeInfo found = child == null ? null : findByTexts(child, texts);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AccessibilityNodeInfo findScrollable(AccessibilityNodeInfo node) {
        if (node.isScrollable()) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            AccessibilityNodeInfo found = child == null ? null : findScrollable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The switch of the node's row: the node itself, or a checkable node under its parent. */
    private static AccessibilityNodeInfo findCheckable(AccessibilityNodeInfo node) {
        if (node.isCheckable()) {
            return node;
        }
        AccessibilityNodeInfo row = node.getParent();
        return row == null ? null : findCheckableBelow(row);
    }

    private static AccessibilityNodeInfo findCheckableBelow(AccessibilityNodeInfo node) {
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child == null) {
                continue;
            }
            if (child.isCheckable()) {
                return child;
            }
            AccessibilityNodeInfo found = findCheckableBelow(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
