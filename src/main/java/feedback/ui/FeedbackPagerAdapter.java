/*
 * Feeds a ViewPager from a list of prebuilt pages, each a PageInfo holding its view, title and
 * type. The PageInfo is the key object: instantiateItem adds its view and returns it,
 * isViewFromObject matches by view identity, and destroyItem removes that view again. Count and
 * titles come straight from the pages list.
 */
package feedback.ui;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPagerAdapter extends PagerAdapter {
    /**
     * Callers fill this list; the pager reads it by index, so its order is the tab order.
     */
    public List<PageInfo> pages = new ArrayList<>();

    protected class PageInfo {
        public int type;
        public View view;
        public String title;
    }

    public final View getPageView(int position) {
        return (this.pages.get(position)).view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(((PageInfo) object).view);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (this.pages.get(position)).title;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The view is inserted at child index 0; if adding fails, for example because the view
        // already has a parent, the error is printed and the PageInfo is still returned.
        try {
            ((ViewPager) container).addView(getPageView(position), 0);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return this.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((PageInfo) object).view;
    }
}
