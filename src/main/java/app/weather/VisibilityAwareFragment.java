/*
 * Fragment base that turns resume, pause and user-visible-hint changes into onVisible and
 * onInvisible calls, remembering the last hint in mIsVisible so resume can pick the matching hook.
 */
package app.weather;

import androidx.fragment.app.Fragment;

/**
 * 可见性感知的 Fragment 基类。
 * 提供页面可见状态的封装，统一管理可见性状态的回调逻辑。
 */
public abstract class VisibilityAwareFragment extends Fragment {

    // 是否已初始化视图
    public volatile boolean isInitView = false;
    // 是否已加载数据
    public volatile boolean isLoadData = false;
    // 当前是否可见
    public volatile boolean mIsVisible = false;

    public VisibilityAwareFragment() {
    }

    /**
     * 页面可见时调用，子类可重写以添加自定义逻辑。
     */
    public void onVisible() {
    }

    /**
     * 页面不可见时调用，子类可重写以添加自定义逻辑。
     */
    public void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清理数据加载和可见状态标志
        isLoadData = false;
        mIsVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复时按当前可见状态触发回调
        if (mIsVisible) {
            onVisible();
        } else {
            // Until setUserVisibleHint(true) has run, mIsVisible is false, so a resume reports
            // onInvisible; pause always reports onInvisible.
            onInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停时触发不可见回调
        onInvisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before the hook runs so onVisible overrides can read the new state.
        mIsVisible = isVisibleToUser;
        // 根据参数调用对应回调
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
