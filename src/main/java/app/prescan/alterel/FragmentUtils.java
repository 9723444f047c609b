/*
 * Finds, shows and hides support-library fragments by tag. Every method tolerates missing inputs.
 * The show and hide methods catch exceptions, log them and commit their transactions at once,
 * ignoring saved state.
 */
package app.prescan.alterel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.screen.Logger2;

public class FragmentUtils {
    public static Fragment findFragment(Activity activity, String tag) {
        // Returns null for a null or finishing activity, an activity that is not a
        // FragmentActivity, or an empty tag.
        return (activity == null || activity.isFinishing() || !(activity instanceof FragmentActivity) || TextUtils.isEmpty(tag)) ? null : ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Shows the fragment with the given tag, creating it inside containerId if absent. The tag doubles as
     * the fragment class name passed to instantiate.
     */
    public static void showFragment(Context context, FragmentManager fragmentManager, String tag, Bundle bundle, int containerId) {
        try {
            if (fragmentManager == null || TextUtils.isEmpty(tag)) {
                Logger2.warn("FragmentUtil", "FragmentUtil.showFragment NullPointerException ");
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Reusing an existing fragment avoids adding a second one under the same tag.
            Fragment existing = fragmentManager.findFragmentByTag(tag);
            if (existing != null) {
                transaction.show(existing);
            } else {
                // The fragment is built from the tag as a class name, with the bundle as its
                // arguments.
                Fragment fragment = Fragment.instantiate(context, tag, bundle);
                transaction.add(containerId, fragment, tag);
                transaction.show(fragment);
            }
            // Commits synchronously, so the fragment is attached when the method returns, and does
            // not throw if state was already saved.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            Logger2.error("FragmentUtil", "FragmentUtilshowFragment exception:" + e);
        }
    }

    /**
     * Hides the fragment with the given tag if present. If no fragment matches, an empty transaction is
     * committed.
     */
    public static void hideFragment(FragmentManager fragmentManager, String tag) {
        try {
            if (fragmentManager == null || TextUtils.isEmpty(tag)) {
                Logger2.warn("FragmentUtil", "FragmentUtil.showFragment NullPointerException ");
                return;
            }
            // The lookup runs before the transaction begins, but both use the same manager.
            Fragment existing = fragmentManager.findFragmentByTag(tag);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (existing != null) {
                transaction.hide(existing);
            }
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            Logger2.error("FragmentUtil", "FragmentUtilhideFragment exception:" + e);
        }
    }
}
