package app.content.feed.core.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.special.news.model.AlmeLorScenario;

import java.util.ArrayList;
import java.util.List;

import app.news.detail.NewsDetailBaseFragment;
import app.news.detail.NewsFragment;
import app.sdk.NewsSdk;
import news.common.NewsPreferences;
import news.common.ScenarioLabels;

/**
 * The news tab's pager adapter: one NewsFragment per channel that the SDK was given
 * (NewsSdk.getScenarios), titled from the server's channel list, else from the built-in names.
 */
public class WifiScanOptimizer extends FragmentPagerAdapter {

    public final Context context;
    public final List<AlmeLorScenario> channels = new ArrayList<>();
    public NewsDetailBaseFragment currentFragment;

    public WifiScanOptimizer(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        if (NewsSdk.DEFAULT.getScenarios() != null) {
            channels.addAll(NewsSdk.DEFAULT.getScenarios());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return NewsFragment.newInstance(channels.get(position));
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ScenarioLabels.getScenarioLabel(NewsPreferences.getInstance(context).getScenario(), channels.get(position));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (NewsDetailBaseFragment) object;
    }

    public NewsDetailBaseFragment getCurrentFragment() {
        return currentFragment;
    }
}
