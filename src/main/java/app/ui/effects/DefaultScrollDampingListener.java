package app.ui.effects;

import com.special.widgets.view.ScrollDampingListView;

/**
 * 默认的拖动阻尼监听器
 */
public final class DefaultScrollDampingListener extends ScrollDampingListView.DampingListener {
    /**
     * 默认构造函数<br>
     */
    public DefaultScrollDampingListener() {
    }
}
