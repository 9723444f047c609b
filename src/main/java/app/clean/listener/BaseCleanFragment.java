/*
 * Base fragment that inflates its layout once and caches it in rootView. It also turns the host
 * lifecycle and the pager's user-visible hint into onVisible and onInvisible callbacks. onCreate
 * runs readArguments, and the first onCreateView runs initViews, bindListeners and loadData in
 * that order. The flags resumed and visibleToUser are shared by onResume, onPause and
 * setUserVisibleHint, so onVisible fires only when both hold. The hidden state is saved and
 * restored across recreation.
 */
package app.clean.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.screen.Logger2;

public abstract class BaseCleanFragment extends Fragment {
    public static final String TAG = "k";

    public Activity activity;
    public View rootView;

    public boolean visibleToUser = false;
    public boolean resumed = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the context given to onAttach is an Activity; getHostActivity hands
        // back this field.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            readArguments(args);
        } else {
            Logger2.debug(TAG, TAG + " get arguments is null ");
        }
        restoreHiddenState(savedInstanceState);

    }

    /**
     * Re-applies the flag written by onSaveInstanceState; on a first creation state is null and
     * nothing happens.
     */
    public void restoreHiddenState(Bundle state) {
        if (null != state) {
            boolean isHidden = state.getBoolean("KEY_FRAGMENT_HIDDEN_STATE");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A later onCreateView reuses the cached view, which may still sit in its old container;
        // adding a view that already has a parent throws, so it is detached first.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            // The setup hooks run only on this branch, so they run once per fragment instance, not
            // once per view creation.
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews();
            bindListeners();
            loadData();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        resumed = false;
        // Invisibility is announced only if the page counted as visible, so a background page in a
        // pager gets no stray onInvisible.
        if (visibleToUser) {
            onInvisible();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (visibleToUser) {
            onVisible();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_FRAGMENT_HIDDEN_STATE", isHidden());
    }


    // 切换页面时触发页面可见/不可见事件
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Before onResume the hint is only recorded; onResume later fires onVisible from the
        // stored flag.
        if (resumed) {
            if (visibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    public abstract int getLayoutId();


    public void readArguments(Bundle params) {

    }

    public void initViews() {

    }

    public void bindListeners() {

    }

    public void loadData() {

    }

    // 页面可见时调用
    public void onVisible() {

    }

    // 页面不可见时调用
    public void onInvisible() {

    }

    public void onRelease() {

    }

    public Activity getHostActivity() {
        return activity;
    }


}
