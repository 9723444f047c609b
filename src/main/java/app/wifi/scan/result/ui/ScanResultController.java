/*
 * Drives the WiFi security scan result page. On the first show it inflates a ViewStub, binds the
 * header, buttons and a ListView, then builds two risk cards (SSL and no-password) from the
 * RiskGroups set through setScanResult and sorts them with riskComparator. Tapping a card launches
 * the detail screen with request code 0; on return, the marked items are recounted, and either the
 * labels refresh or every threat is resolved. Resolving applies each card to scanResult, sorts it,
 * and marks the adapter loaded, which hands the first card to actionCallback. setScanResult has to
 * be called before show for any cards to appear.
 */
package app.wifi.scan.result.ui;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alterel.wifi.R;
import com.special.wifi.antivirus.common.ui.IconFontTextView;
import com.special.wifi.antivirus.common.ui.TypefacedTextView;
import com.special.wifi.common.safe.bridge.KsBaseActivity;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiScanResultActivity;
import com.special.wifi.lib.antivirus.view.ScanScreenView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.view.animation.HeaderFooterAdapter;
import app.popup.callback.IndexCallback;
import wifi.risk.scan.NoPasswordRisk;
import wifi.risk.scan.RiskGroups;
import wifi.risk.scan.RiskPage;
import wifi.risk.scan.ScanHolder;
import wifi.risk.scan.SslRisk;
import wifi.boost.scan.anim.SlideAnimations;
import app.popup.menu.OptionPopup;
import app.wifi.connect.model.WifiStatusSource;
import app.navigation.PageRouter;
import app.dialog.VaultDialog;
import app.screen.DensityUtil;
import app.screen.ScreenUtils;

/**
 * WiFi安全扫描结果管理类Controller
 */
public class ScanResultController extends ScanResultBase {

    /**
     * 扫描结果
     */
    public RiskGroups scanResult;

    /**
     * Looked up again on every show. An inflated ViewStub is removed from its parent, so after the
     * first inflate this lookup returns null.
     */
    public ViewStub resultStub;
    public ListView threatList;
    public ResultListAdapter adapter;
    public ScanScreenView resultContainer;
    public TypefacedTextView titleLabel;
    public TypefacedTextView threatCountLabel;
    public TypefacedTextView resolveButton;
    public LinearLayout headerContainer;
    public RelativeLayout headerLayout;
    public ImageButton menuButton;
    public OptionPopup popupMenu;
    public ImageButton backButton;
    /**
     * Computed once in the constructor and compared with 480 in bindViews.
     */
    public int screenWidth;
    public VaultDialog stopDialog;
    /**
     * The adapter shares this same list after setItems. loadCards appends to it, and it runs only
     * on the first show, so the cards are not added twice.
     */
    public ArrayList<RiskPage> cards = new ArrayList<RiskPage>();
    public WifiScanResultActivity.OnFinishListener finishCallback;
    /**
     * 记录选中状态
     */
    public RiskPage selectedCard = null;
    /**
     * Holds countRisky() of the clicked card, set by ResultCardClickListener.
     */
    public int selectedRiskCount = 0;
    public int containerHeight;
    public int listHeight;
    public int headerHeight;
    public int headerInset;
    public View headerView;
    /**
     * Set as the adapter's callback in bindViews. dispatchFirstItem invokes it with the first
     * card.
     */
    public final ResultActionCallback actionCallback = new CheckResultListener(this);
    /**
     * Orders the cards in loadCards before they reach the adapter.
     */
    public Comparator<RiskPage> riskComparator = new SignalComparator(this);

    /**
     * Without a finishCallback, the stop dialog's button only dismisses the dialog, and an empty
     * list never plays the exit animation.
     */
    public ScanResultController(FragmentActivity activity, IndexCallback callback, WifiScanResultActivity.OnFinishListener finishCallback) {
        this(activity, callback);
        this.finishCallback = finishCallback;
    }

    public ScanResultController(FragmentActivity activity, IndexCallback indexCallback) {
        super(activity, indexCallback);
        this.screenWidth = ScreenUtils.getScreenWidth(activity);
    }

    /**
     * 显示安全扫描结果
     */
    @Override
    public void show() {
        // Sets the flag on the shared ScanHolder before any view work, on every call.
        ScanHolder.getInstance().setFlagged(true);
        this.resultStub = activity.findViewById(R.id.viewstub_scan_result);
        if (resultStub != null) {
            // bindViews has to run before loadCards, because loadCards uses the adapter and the
            // count labels that bindViews creates.
            View res = resultStub.inflate();
            bindViews(res);
            //load cards after bind views
            loadCards();
            return;
        }
        // Reached on later calls, once the stub is gone. The container bound on the first call is
        // simply made visible again.
        resultContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Example: if 2 marked items remain, the title and count show 2 and the list redraws.
            // If none remain, every card is applied and resolved instead.
            case 0:
                int count = countActiveThreats();
                if (count == 0) {
                    resolveAllThreats();
                } else {
                    updateCountLabels(count);
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wifi_title_btn_left) {
            // Reports state -1 before leaving, which is the same value onDestroy reports.
            reportState(-1);
            exitPage();
        } else if (id == R.id.wifi_result_resolve_btn) {
            // Scrolls to the top and disables the resolve and menu buttons. Only bindViews enables
            // them again.
            threatList.setSelection(0);
            resolveButton.setEnabled(false);
            menuButton.setEnabled(false);
            resolveAllThreats();
        } else if (id == R.id.title_menu_btn) {
            popupMenu.toggle(v);
        }
    }

    public final void bindViews(View resAct) {
        resultContainer = resAct.findViewById(R.id.wifi_result_container);
        // The vertical offset is 26 dp converted to pixels for this device.
        resultContainer.setOffset(0.0F, DensityUtil.dpToPx(activity, 26.0F));
        resultContainer.setVisibility(View.VISIBLE);
        backButton = resAct.findViewById(R.id.wifi_title_btn_left);
        titleLabel = resAct.findViewById(R.id.wifi_result_title_label);
        threatCountLabel = resAct.findViewById(R.id.wifi_threat_count);
        menuButton = resAct.findViewById(R.id.title_menu_btn);
        menuButton.setEnabled(true);
        menuButton.setOnClickListener(this);
        popupMenu = new OptionPopup(activity, R.layout.wifi_scan_intl_wifi_scan_result_menu);
        popupMenu.setListener(new MenuItemListener(this));
        if (screenWidth <= 480) {
            LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            backButtonParams.setMargins(0, -DensityUtil.dpToPxOffset(activity, 15.0F), 0, 0);
            LinearLayout.LayoutParams titleNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleNameParams.setMargins(0, -DensityUtil.dpToPxOffset(activity, 10.0F), 0, 0);
        }
        headerLayout = resAct.findViewById(R.id.wifi_scan_header_layout);
        headerContainer = resAct.findViewById(R.id.wifi_result_header_container);
        resolveButton = resAct.findViewById(R.id.wifi_result_resolve_btn);
        resolveButton.setEnabled(true);
        threatList = resAct.findViewById(R.id.wifi_threat_list);
        // The header is added before setAdapter, which ListView required before API 19.
        HeaderFooterAdapter.fixHeaderFooterAdapter(threatList);
        // An empty, transparent View serves as the list header. ThreatHighlighter adds
        // getHeaderViewsCount() to adapter positions to step past it.
        headerView = new View(activity);
        headerView.setBackgroundColor(activity.getResources().getColor(R.color.transparent_color));
        threatList.addHeaderView(headerView);
        resolveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        createStopDialog();
        // setOverScrollMode is only called on API levels above GINGERBREAD.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            threatList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        }
        adapter = new ResultListAdapter();
        // The callback is set before any markLoaded call, so dispatchFirstItem has a target.
        adapter.setCallback(actionCallback);
        threatList.setAdapter(adapter);
        threatList.setOnTouchListener(new TouchListener(this));
        threatList.setOnScrollListener(new ListScrollListener(this));
        ViewTreeObserver vto = threatList.getViewTreeObserver();
        // Adding a listener to a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, hence the check. The observer is also passed to the listener.
        if (vto.isAlive()) {
            vto.addOnPreDrawListener(new HeaderPreDrawListener(this, vto));
        }
        // applyRiskTheme casts the activity to KsBaseActivity, so the host activity must be one,
        // or a ClassCastException follows.
        applyRiskTheme();
        //wifi_scan_intl_wifi_scan_result_container底部滑到顶部
        Animation animUp = AnimationUtils.loadAnimation(activity,
                R.anim.wifi_scan_intl_move_up_from_bottom);
        resultContainer.startAnimation(animUp);
    }

    public void setScanResult(RiskGroups scanResult) {
        this.scanResult = scanResult;
    }

    /**
     * Example: n = 3 formats the action bar title string with 3 and sets the count label to "3".
     */
    public final void updateCountLabels(int n) {
        titleLabel.setText(activity.getString(R.string.intl_wifi_clean_riskpage_actionbar_title, n));
        threatCountLabel.setText(String.valueOf(n));
    }

    public final void applyRiskTheme() {
        int color = activity.getResources().getColor(R.color.intl_backgroud_color_risk_grad_edge);
        resultContainer.setBackgroundColor(color);
        ((KsBaseActivity) activity).setStatusBarColor(R.color.intl_backgroud_color_risk_grad_edge);
    }

    public final void createStopDialog() {
        stopDialog = new VaultDialog(activity);
        stopDialog.setTitleRes(R.string.intl_wifi_clean_riskpage_stop_dialog_title);
        // The settings path from buildSettingsLinkText is inserted as the format argument, then
        // the whole text is parsed as HTML so the link colour shows.
        Spanned messageText = Html.fromHtml(activity.getString(R.string.intl_wifi_clean_riskpage_stop_dialog_text, buildSettingsLinkText()));
        stopDialog.setMessageSpanned(messageText);
        // The OK button is wired to ScanStopClickListener, which turns off the safe-scan switch.
        stopDialog.setOkButtonRes(R.string.intl_wifi_clean_riskpage_stop_dialog_btn, new ScanStopClickListener(this), 1);
    }

    /**
     * Wraps the settings menu name, a ">" separator and the safe-setting title in a coloured font
     * tag. For example, parts A and B give <font color="#267bda">A>B</font>.
     */
    public final String buildSettingsLinkText() {
        StringBuilder result = new StringBuilder();
        result.append("<font color=\"#267bda\">");
        String status = activity.getString(R.string.intl_menu_setting);
        result.append(status);
        result.append(">");
        result.append(activity.getString(R.string.intl_wifi_safe_setting_title));
        result.append("</font>");
        return result.toString();
    }

    /**
     * With a non-null scanResult, exactly two cards are added and sorted. With null, the list
     * stays empty and the labels show 0.
     */
    public final void loadCards() {
        if (scanResult != null) {
            cards.add(new SslRisk(scanResult.getSslList()));
            cards.add(new NoPasswordRisk(scanResult.getNoPasswordList()));
            Collections.sort(cards, riskComparator);
            adapter.setItems(cards);
            adapter.notifyDataSetChanged();
        }
        updateCountLabels(countActiveThreats());
    }

    @Override
    public void onDestroy() {
        reportState(-1);
    }

    @Override
    public void hide() {
        // hide needs bindViews to have run first, since resultContainer is only assigned there.
        resultContainer.setVisibility(View.GONE);
    }

    @Override
    public void release() {
    }

    /**
     * overridePendingTransition(0, 0) is called both before and after finish, so that neither the
     * opening splash nor the closing page animates.
     */
    public final void exitPage() {
        PageRouter.openSplashNoLauncher(activity);
        activity.overridePendingTransition(0, 0);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Needs a non-null scanResult. After each card is applied and the groups are sorted,
     * markLoaded may pass the first card to the action callback.
     */
    public final void resolveAllThreats() {
        for (RiskPage page : cards) {
            page.applyTo(scanResult);
        }
        scanResult.sortAll();
        adapter.markLoaded();
    }

    /**
     * Counts items whose isMarked() is true and skips empty cards. For example, cards with 3 and
     * 1 such items give 4.
     */
    public final int countActiveThreats() {
        int count = 0;
        for (RiskPage page : cards) {
            if (page.isEmpty()) {
                continue;
            }
            ArrayList<WifiStatusSource> items = page.getItems();
            for (WifiStatusSource statusSource : items) {
                if (statusSource.isMarked()) {
                    count++;
                }
            }
        }
        return count;
    }

    public final void showStopDialog() {
        stopDialog.show();
    }

    /**
     * 设置背景移出屏幕的动画
     */
    public final void playExitAnimation() {
        // setFillAfter(true) keeps the container at the animation's end position instead of
        // letting it snap back. AnimationCompleteListener handles what happens at the end.
        Animation snakeFrontExit = AnimationUtils.loadAnimation(activity, R.anim.wifi_scan_intl_move_down_to_bottom);
        snakeFrontExit.setFillAfter(true);
        snakeFrontExit.setAnimationListener(new AnimationCompleteListener(this));
        resultContainer.startAnimation(snakeFrontExit);
    }

    /**
     * 扫描结果卡片列表适配器
     */
    class ResultListAdapter extends BaseAdapter {

        // outer controller, reached by the card click listener
        final ScanResultController controller = ScanResultController.this;
        /**
         * Starts empty. setItems replaces it with the controller's cards list itself, not a copy.
         */
        public ArrayList<RiskPage> items = new ArrayList<RiskPage>();
        /**
         * Set to true only by markLoaded.
         */
        public boolean loaded;
        public ResultActionCallback callback;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CardViewHolder holder;
            View view = convertView;
            // New rows are inflated and their views looked up once, then cached as the row tag.
            // Recycled rows reuse the cached holder.
            if (convertView == null) {
                holder = new CardViewHolder();
                convertView = activity.getLayoutInflater().inflate(R.layout.wifi_scan_intl_wifi_scan_result_card, null);
                ScreenUtils.adaptToScreen(convertView);
                holder.cardView = convertView.findViewById(R.id.card_view);
                holder.iconText = convertView.findViewById(R.id.iv_icon_text);
                holder.threatsCount = convertView.findViewById(R.id.threats_count);
                holder.titleText = convertView.findViewById(R.id.title);
                holder.descriptionText = convertView.findViewById(R.id.description);
                holder.ssidList = convertView.findViewById(R.id.ssid_list);
                holder.buttonRow = convertView.findViewById(R.id.layoutBtmBtns);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }
            RiskPage card = items.get(position);
            // One count drives three things: the number shown, the SSID summary (shown above 0)
            // and the button row (shown above 3). For example, 4 shows both, 2 shows only the
            // summary, and 0 hides both.
            int riskCount = card.countRisky();
            holder.iconText.setText(card.getIconFont());
            holder.titleText.setText(card.getRiskTitle());
            holder.descriptionText.setText(card.getSubtitle());
            holder.threatsCount.setText(String.valueOf(riskCount));
            if (riskCount > 0) {
                holder.ssidList.setVisibility(View.VISIBLE);
                holder.ssidList.setText(card.buildSummary());
            } else {
                holder.ssidList.setVisibility(View.GONE);
            }
            // A fresh listener is built on every bind, so a recycled row always points at its
            // current card.
            ResultCardClickListener clickListener = new ResultCardClickListener(this, card);
            // Empty cards are made non-clickable and get the grey icon background. Non-empty cards
            // get the click listener and the orange background.
            if (card.isEmpty()) {
                holder.cardView.setClickable(false);
                holder.iconText.setBackgroundColorResource(R.color.intl_setting_small_bg);
            } else {
                holder.cardView.setOnClickListener(clickListener);
                holder.iconText.setBackgroundColorResource(R.color.gen_riskyorange);
            }
            // The button row gets the listener even on empty cards, although it is only visible
            // when more than 3 items are risky.
            holder.buttonRow.setOnClickListener(clickListener);
            int buttonRowVisibility = riskCount > 3 ? View.VISIBLE : View.GONE;
            holder.buttonRow.setVisibility(buttonRowVisibility);
            convertView.setVisibility(View.VISIBLE);
            view = convertView;
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            RiskPage card = items.get(position);
            if (card.isEmpty()) {
                return false;
            }
            return true;
        }

        public void setItems(ArrayList<RiskPage> items) {
            this.items = items;
        }

        /**
         * Only dispatches when a callback is set and the list is non-empty.
         */
        public void markLoaded() {
            loaded = true;
            if (callback != null && items != null && items.size() > 0) {
                dispatchFirstItem();
            }
        }

        public void setCallback(ResultActionCallback callback) {
            this.callback = callback;
        }

        /**
         * The animated flag is true when more than one card is left: 2 cards give true, 1 gives
         * false. markLoaded never reaches the else branch, because it checks the size first.
         */
        public final void dispatchFirstItem() {
            if (items.size() > 0) {
                RiskPage card = items.get(0);
                callback.runAction(0, items.size() - 1 != 0, new ItemRemoveCallback(this, card));
            } else if (isActive() && finishCallback != null) {
                playExitAnimation();
            }
        }
    }

    /**
     * Holds the views of one inflated card, stored as the row tag so that recycled rows skip the
     * findViewById calls.
     */
    static class CardViewHolder {
        public RelativeLayout cardView;
        public IconFontTextView iconText;
        public TypefacedTextView threatsCount;
        public TypefacedTextView titleText;
        public TextView descriptionText;
        public TextView ssidList;
        public LinearLayout buttonRow;
    }

    /**
     * 列表动画
     */
    class ThreatHighlighter {
        /**
         * Stores the ListView position, which is the adapter position plus the header count.
         */
        public int position2playAnim;
        public SlideAnimations.AnimationCallback callback;
        public boolean animated;

        public ThreatHighlighter(int position, boolean animated, SlideAnimations.AnimationCallback callback) {
            this.position2playAnim = position + threatList.getHeaderViewsCount();
            this.callback = callback;
            this.animated = animated;
        }

        public void highlight() {
            // Find the list item to play animation.
            int firstVisibleItemIndex = threatList.getFirstVisiblePosition();
            // Converts the ListView position to a child index among the visible rows. Example:
            // adapter position 1 with one header gives 2. If the first visible position is 0,
            // child 2 is used. If it is 3, the result is -1 and falls back to index 1.
            int totalVisibleItemIndex = position2playAnim - firstVisibleItemIndex;
            // Fall back to the first item after the headers when the position is above the visible range.
            if (totalVisibleItemIndex < 0) {
                totalVisibleItemIndex = threatList.getHeaderViewsCount();
            }
            View item = threatList.getChildAt(totalVisibleItemIndex);
            SlideAnimations.slideAway(item, callback, animated);
        }
    }

    /**
     * dispatchFirstItem calls runAction with which = 0, and with animated set to whether other
     * cards remain.
     */
    public interface ResultActionCallback {
        void runAction(int which, boolean animated, SlideAnimations.AnimationCallback callback);
    }
}
