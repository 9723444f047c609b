/*
 * Home tab fragment that builds the feature cards, shows them in a RecyclerView under a collapsing
 * header, and keeps the header's state current. Items are built in onCreate, so they exist before
 * onCreateView binds the views, sets up the header and creates the adapter and decoration, which
 * share one item list. Each onResume picks the header state from MainHeaderFactory's junk and
 * clean-time values, rebinds every row, and may hand a first-run guide to the HomeActivity. The
 * channel number decides which top card is added and which function a top-card tap triggers.
 */
package app.home.list;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.special.base.application.BaseApplication;
import com.special.common.newmain.annotation.MainFuncType;
import com.special.connector.app.IAppCfgProvider;
import com.special.connector.cpu.ICpuPovider;
import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.card.headerview.NewMainHeaderView;
import com.special.home.card.view.MainPageAutoScaleLayout;

import app.core.channel.ChannelManager;
import app.prefs.AppPrefs;
import app.home.highline.HighLineGuide;
import app.home.header.MainHeaderFactory;
import app.home.list.item.AccountItem;
import app.home.list.item.BoostItem;
import app.home.list.item.CleanItem;
import app.home.list.item.CoolerItem;
import app.home.list.item.EmptyItem;
import app.home.list.item.MainCardItem;
import app.home.list.item.PhotoItem;
import app.home.list.item.PowerSaveItem;
import app.home.list.item.PrivacyItem;
import app.home.list.item.VirusItem;
import app.home.list.item.WifiItem;
import app.home.prefs.HomeGuidePrefs;
import app.home.prefs.LockerPrefs;
import app.report2.MoreFunctionRecommendReport;
import app.router.HomeRouter;
import app.screen.Logger;
import app.background2.BackgroundThread2;
import e.p.m.wallpaper.LiveWallpaperManager;
import power.doze.DozeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/home/MainFragment")
public class MainFragment extends BaseHomeFragment {
    private static final String TAG = "MainFragment";
    public CoordinatorLayout rootLayout;
    public RecyclerView mainList;
    public MainListAdapter adapter;
    /**
     * Built in onCreate and shared by reference with the adapter and the decoration, so a position
     * means the same item in all three.
     */
    public List<MainCardItem> items;
    public TextView titleText;
    public ImageView titleBgImage, broomIcon;
    public CollapsingToolbarLayout collapsingToolbar;
    public NewMainHeaderView headerView;
    public TextView promptText;
    public View rewardVideoTips;
    public TextView rewardVideoTipsText;
    public RelativeLayout headLayout;
    public MainPageAutoScaleLayout headerScaleLayout;
    /**
     * Set only by showMainGuide, when neither guide has been recorded as shown.
     */
    public LiveWallpaperManager.WallpaperCallback guide;
    public HighLineGuide.GuideClickListener highLineCallback = new GuideClickListener(this);

    /**
     * Static accessors that take the fragment as a parameter, so code holding a fragment reference
     * can read its views or run its steps.
     */
    public static CollapsingToolbarLayout getCollapsingToolbar(MainFragment fragment) {
        return fragment.collapsingToolbar;
    }

    public static void callHandleCardAction(MainFragment fragment) {
        fragment.handleCardAction();
    }

    public static void callLoadAdsAsync(MainFragment fragment) {
        fragment.loadAdsAsync();
    }

    public static NewMainHeaderView getHeaderView(MainFragment fragment) {
        return fragment.headerView;
    }

    public static HighLineGuide.GuideClickListener getHighLineCallback(MainFragment fragment) {
        return fragment.highLineCallback;
    }

    public static RecyclerView getMainList(MainFragment fragment) {
        return fragment.mainList;
    }

    public static void callHandleTopCard(MainFragment fragment) {
        fragment.handleTopCard();
    }

    public static void callOnItemClick(MainFragment fragment, int position) {
        fragment.onItemClick(position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the layout is returned unattached and the fragment system adds
        // it to container.
        rootLayout = (CoordinatorLayout) inflater.inflate(R.layout.layout_main_fragment, container, false);
        // bindViews also builds the header and the list, so the items must already exist; onCreate
        // loads them before this runs.
        bindViews(rootLayout);
        return rootLayout;
    }

    public final void loadItems() {
        items = buildItems();
        if (items.isEmpty()) {
            return;
        }
        // Items are appended in a fixed order, then reordered by ItemComparator; Collections.sort
        // is stable, so items the comparator ranks equal keep their build order.
        Collections.sort(items, new ItemComparator(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the list is ready when setupRecyclerView creates the
        // adapter.
        loadItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the fragment is destroyed, the stored CPU temperature values are reset to zero and
        // any highlight guide is removed.
        AppPrefs.getInstance().setCpuTemperature(0, 0);

        HighLineGuide.dismissHighLine();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootLayout is null when no view was created; otherwise DelayedTask runs on the main
        // thread about 500 ms after posting.
        if (rootLayout != null) {
            rootLayout.postDelayed(new DelayedTask(this), 500);
        }
    }


    public final void onItemClick(int position) {
        // position is the one captured when the row was bound. Only an item without the red-dot
        // flag changes: the flag is set, the adapter is given the list again, and only that row is
        // rebound, which switches its arrow mode. Later clicks on the same row change nothing
        // here.
        MainCardItem item = items.get(position);
        if (!item.isRedDot()) {
            item.setRedDot(true);
            adapter.setItems(items);
            adapter.notifyItemChanged(position);
        }
    }

    public final void setupRecyclerView() {
        // The adapter and the decoration get the same list instance, so both see later changes to
        // it.
        adapter = new MainListAdapter(getActivity(), items);
        MainNavigator mainNavigator = new MainNavigator(this);
        // MainNavigator receives the callbacks for card and footer clicks.
        adapter.setListener(mainNavigator);
        mainList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainList.addItemDecoration(new MainListDecoration(getActivity(), items));
        mainList.setAdapter(adapter);
        // Posting runs ShowRecyclerViewTask on a later main-thread message, after the adapter and
        // layout manager are set.
        mainList.post(new ShowRecyclerViewTask(this));
        updateHomeActivity();
    }

    public final void bindViews(CoordinatorLayout rootLayout) {
        mainList = rootLayout.findViewById(R.id.main_list);
        collapsingToolbar = rootLayout.findViewById(R.id.collapsingToolbarLayout);
        titleText = rootLayout.findViewById(R.id.tv_main_head_title);
        titleBgImage = rootLayout.findViewById(R.id.title_bar_background_view);
        headLayout = rootLayout.findViewById(R.id.main_head_layout);

        // The header is set up before the list; both need the views found above.
        setupHeaderLayout(rootLayout);
        setupRecyclerView();
    }

    public final void setupHeaderLayout(CoordinatorLayout rootLayout) {
        // The title is empty when no app config provider is found.
        titleText.setText(getAppTitle());

        headerView = MainHeaderFactory.createHeader(getActivity());
        // Without a header the remaining header fields stay null; resetTextShadows,
        // updateHeaderState, updateHeaderLayout and performFuncClick check for that.
        if (headerView == null) {
            return;
        }

        // Clears whatever the header slot already holds, so only this header is shown.
        headLayout.removeAllViews();
        headLayout.addView(headerView);
        setupHeaderListeners();

        headerScaleLayout = headerView.findViewById(R.id.header_main_layout);
        headerScaleLayout.setScaleRange(0.5f, 0f, 0.9f);

        promptText = headerView.findViewById(R.id.prompt_text);
        broomIcon = headerView.findViewById(R.id.ic_broom);

        // Needs titleText, promptText and broomIcon to be found first.
        resetTextShadows();

        // The header gets the root layout and title background view, and a ContentScrimListener
        // bound to this fragment.
        headerView.setHeaderBgView(rootLayout);
        headerView.setTitleBgImageView(titleBgImage);
        headerView.setBgListener(new ContentScrimListener(this));
    }

    public final void resetTextShadows() {
        // A null broomIcon leaves the icon and the text shadows untouched.
        if (broomIcon == null) {
            return;
        }
        broomIcon.setVisibility(View.VISIBLE);

        // A zero radius removes the shadow layer from the title and prompt texts.
        titleText.setShadowLayer(0, 0, 0, 0);
        promptText.setShadowLayer(0, 0, 0, 0);
    }

    public final void updateHeaderState(LockerPrefs prefs) {
        if (headerView == null) {
            return;
        }

        // A zero clean size keeps the regular header. Any other value is used as a millisecond
        // time, and the time elapsed since then decides whether the cooling state is shown.
        long cleanSize = MainHeaderFactory.getCleanSize();
        if (cleanSize == 0) {
            headerView.updateHeaderState(headLayout);
        } else {
            updateCoolingState(System.currentTimeMillis() - cleanSize);
        }
    }

    public final void updateCoolingState(long diff) {
        if (headerView == null) {
            return;
        }

        // Example: with a refresh interval of 60000 and a diff of 20000 the header shows the
        // cooling state; at a diff of 60000 or more it shows the regular state.
        if (diff < MainHeaderFactory.getRefreshInterval()) {
            headerView.setCoolingState(headLayout);
        } else {
            headerView.updateHeaderState(headLayout);
        }
    }

    public final List<MainCardItem> buildItems() {
        // Build order is top card, boost, privacy, virus, wifi, power save, account, photo,
        // footer; only the top card depends on the channel, so the list holds eight or nine items.
        List<MainCardItem> items = new ArrayList<>();
        addTopItems(items);
        addBoostItem(items);
        addPrivacyItem(items);
        addVirusItem(items);
        addWifiItem(items);
        addPowerSaveItem(items);
        addAccountItem(items);
        addPhotoItem(items);
        addFooterItem(items);
        return items;
    }

    public final void addTopItems(List<MainCardItem> items) {
        // Channels 118, 120 and 125 add a cooler card; 122, 124, 126 and 127 add a clean card; any
        // other channel adds no top card.
        switch (ChannelManager.getChannel()) {
            case 118:
            case 120:
            case 125:
                addCoolerItem(items);
                break;

            case 122:
            case 124:
            case 126:
            case 127:
                addCleanItem(items);
                break;
        }
    }

    public final void addCoolerItem(List<MainCardItem> items) {
        // uiStyle 1 gives the adapter's top background and the normal divider below it; type 1
        // makes the adapter use a regular card row.
        MainCardItem item = new CoolerItem(getContext());
        item.setUiStyle(1);
        item.setType(1);
        items.add(item);
    }

    public final void addCleanItem(List<MainCardItem> items) {
        MainCardItem item = new CleanItem(getContext());
        item.setUiStyle(1);
        item.setType(1);
        items.add(item);
    }

    public final void addBoostItem(List<MainCardItem> items) {
        // uiStyle 2 gives the center background and the normal divider.
        MainCardItem item = new BoostItem(getContext());
        item.setUiStyle(2);
        item.setType(1);
        items.add(item);
    }

    public final void addPrivacyItem(List<MainCardItem> items) {
        // uiStyle 3 gives the bottom background and the group gap below it; the enabled value is
        // passed to the holder's setLocked on bind.
        MainCardItem item = new PrivacyItem(getContext());
        item.setUiStyle(3);
        item.setType(1);
        item.setEnabled(true);
        items.add(item);
    }

    public final void addVirusItem(List<MainCardItem> items) {
        MainCardItem item = new VirusItem(getContext());
        item.setUiStyle(2);
        item.setType(1);
        items.add(item);

    }

    public final void addWifiItem(List<MainCardItem> items) {
        MainCardItem item = new WifiItem(getContext());
        item.setUiStyle(2);
        item.setType(1);
        items.add(item);
    }

    public final void addPowerSaveItem(List<MainCardItem> items) {
        MainCardItem item = new PowerSaveItem(getContext());
        item.setUiStyle(3);
        item.setType(1);
        items.add(item);
    }

    public final void addPhotoItem(List<MainCardItem> items) {
        MainCardItem item = new PhotoItem(getContext());
        item.setUiStyle(1);
        item.setType(1);
        item.setEnabled(true);
        items.add(item);
    }

    public final void addAccountItem(List<MainCardItem> items) {
        MainCardItem item = new AccountItem(getContext());
        item.setUiStyle(2);
        item.setType(1);
        item.setEnabled(true);
        items.add(item);
    }

    // type 2 is shown as the list footer
    public final void addFooterItem(List<MainCardItem> items) {
        // No uiStyle is set, so the footer keeps EmptyItem's default style for background and gap.
        MainCardItem item = new EmptyItem();
        item.setType(2);
        items.add(item);
    }

    /**
     * Returns null when the fragment is detached or the activity is finishing, so callers can skip
     * work that needs a live activity.
     */
    public Activity getActiveActivity() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    public final String getAppTitle() {
        // The provider is looked up through ARouter by path; if the lookup yields null, the title
        // falls back to an empty string.
        IAppCfgProvider appCfg = (IAppCfgProvider) (ARouter.getInstance().build("/app/cfg").navigation());
        if (appCfg != null) {
            return appCfg.getAppName(getContext());
        }
        return "";
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public Drawable getNormalIcon() {
        // Icons and the title come from the application's resources and theme, not the fragment's
        // context.
        return ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), R.drawable.home_tab_home, BaseApplication.getInstance().getTheme());
    }

    @Override
    public Drawable getSelectedIcon() {
        return ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), R.drawable.home_tab_home_selected, BaseApplication.getInstance().getTheme());
    }

    @Override
    public String getTitle() {
        return BaseApplication.getInstance().getString(R.string.home_main_tab);
    }

    @Override
    public void setSelected(boolean isScrollTo) {
        Logger.info(TAG, "是否滑动到主页面：" + isScrollTo);
    }

    public final void loadAdsAsync() {
        // Queues NotificationServiceTask on BackgroundThread2 instead of running it here.
        BackgroundThread2.post(new NotificationServiceTask(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is refreshed only when it exists. With junk to show it goes through the
        // clean-time check; otherwise the regular state is applied and the header's junk-clean
        // flag is cleared.
        if (headerView != null) {
            LockerPrefs prefs = LockerPrefs.getInstance();
            boolean hasJunkToShow = MainHeaderFactory.hasJunkToShow();
            if (hasJunkToShow) {
                updateHeaderState(prefs);
            } else {
                updateHeaderLayout(prefs);
            }
        }

        if (adapter != null) {
            // Rebinding every row runs each item's refresh in bindItem, so cards show changes made
            // while the fragment was paused.
            adapter.notifyDataSetChanged();
        }

        Logger.debug(TAG, "guide show onResume");
        showMainGuide();
        if (DozeHelper.shouldShowDozeTip()) {
            DozeHelper.showDozeDialog(getActivity());
        }

    }

    public void showMainGuide() {
        HomeGuidePrefs guidePrefs = HomeGuidePrefs.getInstance();
        Logger.debug(TAG, "showMainGuide per show " + guidePrefs.isPermissionGuideShown());
        // If either guide flag is set, no guide is created; otherwise each call makes a new
        // GuideCallback.
        if (guidePrefs.isMainGuideShown() || guidePrefs.isPermissionGuideShown()) {
            return;
        }
        Logger.debug(TAG, "guide show");
        guide = new GuideCallback(this, guidePrefs);
        // The host is cast to HomeActivity; a detached fragment gives null and no callback is set.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            activity.setGuideCallback(guide);
        }
    }

    public void performFuncClick(@MainFuncType int funcType) {
        // Does nothing when the items, the header or a live activity is missing.
        if (items == null || items.isEmpty()) {
            return;
        }
        if (headerView == null) {
            return;
        }

        Activity activity = getActiveActivity();
        if (activity == null) {
            return;
        }

        // Only the first item whose function type matches is clicked, with the header as its view;
        // with no match nothing happens.
        for (MainCardItem item : items) {
            if (item != null && item.getFuncType() == funcType) {
                item.onClick(getActiveActivity(), headerView);
                return;
            }
        }
    }

    public final void setupHeaderListeners() {
        // One listener instance serves both the junk button and the broom.
        ClickListener clickListener = new ClickListener(this);
        headerView.setOnJunkBtnClickListener(clickListener);
        headerView.setOnBroomClickListener(clickListener);
    }

    public final void updateHomeActivity() {
        if (getActivity() == null) {
            return;
        }
        // Only a HomeActivity host has tabs to refresh.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).refreshTabs();
        }
    }

    public final void handleCardAction() {
        // Keyed on MainHeaderFactory.channel: 118, 120 and 125 open the junk page, 122, 124, 126
        // and 127 open the cooling page, and any other value does nothing.
        switch (MainHeaderFactory.channel) {
            case 118:
            case 120:
            case 125:
                openJunkPage();
                break;

            case 122:
            case 124:
            case 126:
            case 127:
                openCoolingPage();
                break;
        }
    }

    public final void handleTopCard() {
        // Uses the same channel groups as addTopItems: the first group clicks function type 10,
        // the second type 2, through performFuncClick.
        switch (ChannelManager.getChannel()) {
            case 118:
            case 120:
            case 125:
                performFuncClick(10);
                break;

            case 122:
            case 124:
            case 126:
            case 127:
                performFuncClick(2);
                break;
        }
    }

    public final void openJunkPage() {
        Logger.info(TAG, "点击垃圾清理头卡");
        cleanJunk();
        MoreFunctionRecommendReport.report((byte) 5, (byte) 2);
    }

    public final void openCoolingPage() {
        Logger.info(TAG, "点击降温");
        // The provider is looked up through ARouter on every tap.
        ICpuPovider provider = (ICpuPovider) (ARouter.getInstance().build("/cpu/CpuNormalActivity").navigation());
        provider.startCpuActivity(getContext(), 0);
        MoreFunctionRecommendReport.report((byte) 12, (byte) 2);
    }

    public final void cleanJunk() {
        Logger.info(TAG, "点击清理");
        AppPrefs appPrefs = AppPrefs.getInstance();
        // The current time is saved first; then the router requests a clear and opens the
        // garbage-clean page.
        appPrefs.setJunkSizeForMainHeaderTime(System.currentTimeMillis());
        HomeRouter.getInstance().requestCleanClear(getActivity());
        HomeRouter.getInstance().openCleanGarbage();
    }

    public final void updateHeaderLayout(LockerPrefs prefs) {
        if (headerView == null) {
            return;
        }
        headerView.updateHeaderState(headLayout);
        // Clears the header's junk-clean flag after the regular state is applied.
        prefs.setJunkCleanFlagForHeader(false);
    }

    public void showRewardVideoTips(String tips) {
        // A ViewStub can be inflated only once, so the inflated view is cached and later calls
        // reuse it.
        if (rewardVideoTips == null) {
            ViewStub viewStub = rootLayout.findViewById(R.id.vs_reward_video_tips);
            rewardVideoTips = viewStub.inflate();
            if (rewardVideoTips != null) {
                rewardVideoTipsText = rewardVideoTips.findViewById(R.id.tv_main_reward_video_tips);
            }
        }

        if (rewardVideoTips != null) {
            rewardVideoTips.setVisibility(View.VISIBLE);
        }

        if (rewardVideoTipsText != null) {
            rewardVideoTipsText.setText(tips);
        }
    }

    /**
     * The list shows once its adapter is set up.
     */
    public void showRecyclerView() {
        mainList.setVisibility(View.VISIBLE);
    }

    public void hideRewardVideoTips() {
        // Nothing to hide if the tips were never inflated.
        if (rewardVideoTips != null) {
            rewardVideoTips.setVisibility(View.GONE);
        }
    }

}
