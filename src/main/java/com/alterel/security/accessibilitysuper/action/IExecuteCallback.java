package com.alterel.security.accessibilitysuper.action;

/**
 * Step callback of a rule's fix: the node's checked state, each action's result and the rule's
 * final status.
 */
public interface IExecuteCallback {
    void onActionChecked(boolean checked);

    void onActionExecuted(int actionResult);

    void onFinish(int result);
}
