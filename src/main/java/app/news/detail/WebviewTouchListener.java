/*
 * Turns web view swipes into scroll events. A swipe up posts postScroll(2) and a swipe down posts
 * postScroll(1), each only when the direction differs from the fragment's touchState. Repeated
 * swipes in one direction therefore post once. Touch up, down and move do nothing.
 */
package app.news.detail;

import com.cm.content.almelor.ui.DetailWebview;

import event.EventPoster;

public class WebviewTouchListener implements DetailWebview.SwipeListener {

    public final OnePageDetailFragment fragment;

    public WebviewTouchListener(OnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwipeUp() {
        if (fragment.stateUp != fragment.touchState) {
            EventPoster.postScroll(2);
            fragment.touchState = fragment.stateUp;
        }
    }

    @Override
    public void onSwipeDown() {
        if (fragment.stateDown != fragment.touchState) {
            EventPoster.postScroll(1);
            fragment.touchState = fragment.stateDown;
        }
    }

    @Override
    public void onTouchUp() {

    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public void onTouchMove() {

    }
}
