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
    /**
     * Returns null for a null, finishing or non-FragmentActivity activity, or for an empty tag.
     */
    public static Fragment findFragment(Activity activity, String str) {
        return (activity == null || activity.isFinishing() || !(activity instanceof FragmentActivity) || TextUtils.isEmpty(str)) ? null : ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(str);
    }

    /**
     * Shows the fragment tagged str, creating it inside container i if absent. The tag doubles as
     * the fragment class name passed to instantiate.
     */
    public static void showFragment(Context context, FragmentManager fragmentManager, String str, Bundle bundle, int i) {
        try {
            if (fragmentManager == null || TextUtils.isEmpty(str)) {
                Logger2.warn("FragmentUtil", "FragmentUtil.showFragment NullPointerException ");
                return;
            }
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag(str);
            // Reuses an existing fragment, so repeated calls never stack duplicates.
            if (findFragmentByTag != null) {
                beginTransaction.show(findFragmentByTag);
            } else {
                Fragment fragment = Fragment.instantiate(context, str, bundle);
                beginTransaction.add(i, fragment, str);
                beginTransaction.show(fragment);
            }
            // Runs synchronously and does not throw after state is saved; the fragment is visible
            // when this returns.
            beginTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            Logger2.error("FragmentUtil", "FragmentUtilshowFragment exception:" + e);
        }
    }

    /**
     * Hides the fragment tagged str if present. If no fragment matches, an empty transaction is
     * committed.
     */
    public static void hideFragment(FragmentManager fragmentManager, String str) {
        try {
            if (fragmentManager == null || TextUtils.isEmpty(str)) {
                Logger2.warn("FragmentUtil", "FragmentUtil.showFragment NullPointerException ");
                return;
            }
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag(str);
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            if (findFragmentByTag != null) {
                beginTransaction.hide(findFragmentByTag);
            }
            beginTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            Logger2.error("FragmentUtil", "FragmentUtilhideFragment exception:" + e);
        }
    }
}
