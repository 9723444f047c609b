package news.listener;

import com.cm.content.almelor.ui.ObservableScrollView;

/**
 * Told of each scroll of an ObservableScrollView.
 */
public interface ObservableScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
