/*
 * Handles the reward video result for an account card: a finished video disables the card so later
 * clicks skip the video, and either outcome opens the account page.
 */
package app.home.list.item;

import app.reward.callback.RewardResultListener;

public class AccountCheckCallback implements RewardResultListener {

    public final AccountItem account;

    public AccountCheckCallback(AccountItem account) {
        this.account = account;
    }

    @Override
    public void onFinish() {
        account.setEnabled(false);
        AccountItem.launchAccountPage(account);
    }

    @Override
    public void onFail(String reason) {
        AccountItem.launchAccountPage(account);
    }
}
