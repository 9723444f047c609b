/*
 * Holds an ordered list of fragments with no duplicates, each required to implement CardInfo, and
 * serves them to a ViewPager by index. Fragments are added before the pager shows them.
 * notifyDataSetChanged tells the registered listener first and then lets the pager rebuild.
 * getItemPosition maps a fragment back to its list index, so fragments that have been removed are
 * dropped. findPositionOfType scans the list for the first fragment that reports a given page
 * type.
 */
package e.p.m.tabviewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.page.info.CardInfo;

import com.special.base.fragment.PageType;

import java.util.ArrayList;

/**
 * pager adapter
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public interface PagerDataListener {
        void onDataSetChanged();
    }

    public final ArrayList<Fragment> fragments;
    public PagerDataListener listener;

    public TabPagerAdapter(FragmentManager fm) {
        // Only the fragment on screen is moved to the resumed state; the other fragments stay
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new ArrayList<>(6);
    }

    /**
     * 添加 Fragment
     *
     * @param fragment
     */
    public void addFragment(Fragment fragment) {

        // Rejecting fragments that are not CardInfo here keeps the later CardInfo casts in
        // findPositionOfType and the controller from failing.
        if (!(fragment instanceof CardInfo)) {
            throw new RuntimeException("TabViewPagerAdapter's fragment don't implements ITabFragment");
        }

        // Adding a fragment already in the list does nothing, so the list never holds duplicates.
        if (fragments.contains(fragment)) {
            return;
        }

        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position > fragments.size() - 1) {
            return null;
        }

        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment no longer in the list yields POSITION_NONE, so the pager removes its page;
        // otherwise its current index lets the page move.
        int index = fragments.indexOf((Fragment) object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The listener runs before the pager is notified, so the tab strip refreshes before the
        // pages are rebuilt.
        if (listener != null) {
            listener.onDataSetChanged();
        }

        super.notifyDataSetChanged();
    }

    /**
     * 查找当前类型的位置
     *
     * @param pageType PageType
     * @return index
     */
    public int findPositionOfType(@PageType int pageType) {
        // Returns the first match. For example, types [1,3,3] with pageType 3 give 1, and no match
        // gives -1.
        for (int i = 0; i < getCount(); i++) {
            if (((CardInfo) getItem(i)).getPageType() == pageType) {
                return i;
            }
        }
        return -1;
    }

    public void setChangeListener(PagerDataListener listener) {
        this.listener = listener;
    }
}
