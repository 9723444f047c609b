/*
 * Drives the scan result RecyclerView from a flat list of ListItem rows. Each row's sortKey is
 * used as its view type and mapped to one of nine holders, whose bind fills the view from the
 * item. Holders attach listener objects that change the item and report back only when the
 * registered listener is a ResultListenerAdapter. Select mode, popup, thumbnail size and image
 * options are static, so all instances share them, and the constructor and reset put them back to
 * defaults. The header holder is built once and reused; its Timer animates the scan text until
 * reset or a new empty status cancels it.
 */
package app.recovery.classify.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.base.application.BaseApplication;
import com.special.picturerecovery.R;

import app.util.metrics.SizeFormatter;
import app.ui.effects.TouchDismissPopup;
import app.recovery.ui.BitmapLoader2;
import app.recovery.ui.PhotoScanManager;
import app.photo.scan.DisplayHelper;
import app.recovery.scan.ErrorItem;
import app.recovery.scan.GroupHeaderItem;
import app.recovery.scan.HintItem;
import app.recovery.scan.ListHeaderItem;
import app.recovery.scan.ListItem;
import app.recovery.scan.LoadingItem;
import app.recovery.scan.PhotoFile;
import app.recovery.scan.ScanSettings;
import app.recovery.scan.ScanningItem;
import app.recovery.scan.SpacerItem;
import app.photo.view.BaseViewHolder;
import app.screen.DensityUtil;
import app.screen.RomUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 图片恢复本地扫描结果的UI展示
 */
public class ResultAdapter extends RecyclerView.Adapter {
    /**
     * Static select-mode flag; dismissPopup acts only while it is true, and both the constructor
     * and reset set it to false.
     */
    public static boolean selectMode;
    /**
     * Popup shared by all instances; dismissPopup closes it when a drag starts in select mode, and
     * reset sets it to null.
     */
    public static TouchDismissPopup popupWindow;

    /**
     * Built once in the static block at the end of the class and used by PhotoHolder.bind.
     */
    public static DisplayImageOptions displayOptions;
    public RecyclerView recyclerView;
    public Context context;

    /**
     * Photo cell edge in pixels: 80dp from the static block, then overwritten by each constructor
     * with a quarter of the screen width.
     */
    public static int thumbSize;

    /**
     * Adapter-owned rows, one per list position; setItems replaces their contents in place.
     */
    public List<ListItem> items = new ArrayList<>();

    public PhotoScanManager scanCallback;
    public ResultListener listener;
    public BitmapLoader2 dataLoader;
    /**
     * The one header holder; onCreateViewHolder returns this same instance for every header row.
     */
    public HeadHolder headHolder;

    /**
     * Constructing resets the shared static state: select mode goes off and thumbnail size becomes
     * a quarter of the screen width, e.g. a 1080 px screen gives 270 px cells.
     */
    public ResultAdapter(PhotoScanManager tool, Context context) {
        this.scanCallback = tool;
        this.dataLoader = new BitmapLoader2(context);
        this.context = context;

        ResultAdapter.selectMode = false;

        ResultAdapter.thumbSize = RomUtil.getScreenWidth(BaseApplication.getContext()) / 4;

        // Inflated with no parent, so the XML root's layout params are dropped; HeadHolder sets
        // them itself.
        View headView = LayoutInflater.from(context).inflate(R.layout.item_pic_recovery_head_view2, null);
        headHolder = new HeadHolder(headView);

    }

    public static boolean isSelectMode() {
        return selectMode;
    }

    public static TouchDismissPopup getPopupWindow() {
        return popupWindow;
    }

    public static int getThumbSize() {
        return thumbSize;
    }

    /**
     * PhotoScrollListener calls this when a drag starts; it does nothing outside select mode or
     * when no popup is set.
     */
    public void dismissPopup() {
        if (selectMode && null != popupWindow) {
            popupWindow.dismiss();
        }

    }

    /**
     * Puts the static select mode and popup back to defaults and cancels the header Timer, so its
     * tasks stop posting text updates.
     */
    public void reset() {
        setSelectMode(false);
        setPopupWindow(null);

        if (headHolder != null) {
            headHolder.cancelTimer();
        }

    }

    @Override
    public int getItemCount() {
        // items is assigned at declaration; the null check makes a null list count as zero rows.
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row's sortKey is its view type, so it has to match one of the holder TYPE constants 1
        // to 9 that onCreateViewHolder switches on.
        return items.get(position).sortKey;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw ItemBinder call passes the row whatever its class, so a row must be of the item
        // class its holder's bind declares, or the generated bridge cast throws
        // ClassCastException.
        if (holder instanceof ItemBinder) {
            ((ItemBinder) holder).bind(items.get(position), listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("kai ---", "创建了" + viewType);
        // Maps view types to holders: 1 head, 2 tip, 3 divider, 4 group, 5 photo, 6 tab, 7 empty,
        // 8 permission, 9 scanning.
        switch (viewType) {
            // Header rows are never inflated here; the instance built in the constructor is
            // returned.
            case HeadHolder.TYPE: {
                return headHolder;
            }

            case TipHolder.TYPE: {
                View sectionTitleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_recovery_tip_view, parent, false);
                TipHolder listMoredHolder = new TipHolder(sectionTitleView);
                return listMoredHolder;
            }

            case DividerHolder.TYPE: {
                View dividerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_recovery_devider_view, parent, false);
                DividerHolder dividerHolder = new DividerHolder(dividerView);
                return dividerHolder;
            }

            case GroupHolder.TYPE: {
                View sectionTitleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_recovery_group_view, parent, false);
                GroupHolder groupHolder = new GroupHolder(sectionTitleView);
                return groupHolder;
            }

            case PhotoHolder.TYPE: {
                View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_recovery_item_view, parent, false);
                PhotoHolder itemHolder = new PhotoHolder(photoView);
                return itemHolder;
            }

            case TabHolder.TYPE: {
                View tabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_recovery_tab_view, parent, false);
                TabHolder tabHolder = new TabHolder(tabView);
                return tabHolder;
            }
            // The parent is kept by the holder so bind can measure the rows above and stretch the
            // row to the remaining height.
            case EmptyHolder.TYPE: {
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_recovery_empty_view, parent, false);
                EmptyHolder errorHolder = new EmptyHolder(emptyView, parent);
                return errorHolder;
            }

            case PermissionHolder.TYPE: {
                View permissionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_recovery_no_permission_view, parent, false);
                PermissionHolder permissionHolder = new PermissionHolder(permissionView);
                return permissionHolder;
            }

            case ScanningHolder.TYPE: {
                View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_recovery_scanning_view, parent, false);
                ScanningHolder itemHolder = new ScanningHolder(photoView, parent);
                return itemHolder;
            }
        }
        // A view type outside 1 to 9 gets null.
        return null;
    }

    /**
     * Static setter; returns the value just stored.
     */
    public static boolean setSelectMode(boolean mode) {
        ResultAdapter.selectMode = mode;
        return selectMode;

    }

    public static TouchDismissPopup setPopupWindow(TouchDismissPopup popupWindow) {
        ResultAdapter.popupWindow = popupWindow;
        return popupWindow;
    }

    /**
     * Synchronized with setItems, so a read does not interleave with clearing and refilling the
     * list.
     */
    public synchronized ListItem getItemAt(int position) {
        return items.get(position);
    }

    public void bindRecyclerView(RecyclerView recycler) {
        this.recyclerView = recycler;
        // The scroll listener keeps this adapter so a drag can dismiss the select-mode popup.
        this.recyclerView.addOnScrollListener(new PhotoScrollListener(this));
    }

    /**
     * Copies the rows into the adapter's own list and redraws every row; later changes to the
     * caller's list are not seen.
     */
    public synchronized void setItems(List<ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Writes scan progress straight into the header view without rebinding the row.
     */
    public void updateHead(ScanningItem pgrvalue) {
        if (headHolder != null) {
            headHolder.setPhotoSize(pgrvalue);
        }
    }

    /**
     * This listener is handed to every bind; row callbacks reach it only when it extends
     * ResultListenerAdapter.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Callbacks fired by row listeners: onItemChecked by ItemCheckListener, onGroupToggled by
     * GroupClickListener and onItemOpened by ItemClickListener.
     */
    public static abstract class ResultListenerAdapter implements ResultListener {

        public abstract void onItemChecked(PhotoFile item);

        public abstract void onSelectionCleared();

        public abstract void onGroupToggled();

        public abstract void onSelectionRange(int oldSize, int newSize);

        public abstract void onItemOpened(PhotoFile item);
    }

    /**
     * Section title row; a null title shows as empty text.
     */
    public static class TipHolder extends RecyclerView.ViewHolder implements ItemBinder<ListHeaderItem> {
        public static final int TYPE = 2;
        public TextView textView;

        public TipHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_content);
        }

        @Override
        public void bind(ListHeaderItem item, ResultListener listener) {
            this.textView.setText(item.title == null ? "" : item.title);
        }
    }

    /**
     * Sort and filter bar: icon state follows the sort mode, the label follows the sort order, and
     * each area gets a click listener.
     */
    public static class TabHolder extends BaseViewHolder implements ItemBinder<ScanSettings> {

        public static final int TYPE = 6;

        public LinearLayout allPhotoLayout;
        public TextView allPhotoText;
        public LinearLayout timeLayout;
        public LinearLayout sizeLayout;
        public ImageView allPhotoIcon;
        public ImageView timeIcon;
        public ImageView sizeIcon;

        public TabHolder(View itemView) {
            super(itemView);
            allPhotoLayout = itemView.findViewById(R.id.ll_all_photo);
            allPhotoText = itemView.findViewById(R.id.tv_all_photo);
            timeLayout = itemView.findViewById(R.id.ll_time);
            sizeLayout = itemView.findViewById(R.id.ll_size);

            allPhotoIcon = itemView.findViewById(R.id.iv_all_photo);//无用
            timeIcon = itemView.findViewById(R.id.iv_time);
            sizeIcon = itemView.findViewById(R.id.iv_size);
        }

        @Override
        public void bind(ScanSettings item, ResultListener listener) {
            // Mode 1 and 2 mark time ascending and descending, 3 and 4 mark size, and 5 clears
            // both; any other value leaves the icons as a previous bind set them.
            int mode = item.sortMode;
            if (mode == 1) {
                timeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_top);
                sizeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_default);
            } else if (mode == 2) {
                timeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_bottom);
                sizeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_default);
            } else if (mode == 3) {
                timeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_default);
                sizeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_top);
            } else if (mode == 4) {
                timeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_default);
                sizeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_bottom);
            } else if (mode == 5) {
                timeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_default);
                sizeIcon.setBackgroundResource(R.drawable.ic_pic_recovery_order_default);
            }

            // Fully qualified because the imported PhotoScanManager is the app.recovery.ui class,
            // not this one.
            allPhotoText.setText(app.recovery.scan.PhotoScanManager.labelFor(item.sortOrder));
            // New listeners on every bind, so each refers to the ScanSettings currently shown.
            allPhotoLayout.setOnClickListener(new ClassifyClickListener(TabHolder.this, item, listener));
            timeLayout.setOnClickListener(new SortToggleListener(TabHolder.this, item, listener));
            sizeLayout.setOnClickListener(new SortToggleAltListener(TabHolder.this, item, listener));
        }

        @Override
        public int getRowType() {
            return TYPE;
        }
    }

    /**
     * Header showing scan progress and an animated status line; its Timer runs the two text tasks.
     */
    public static class HeadHolder extends RecyclerView.ViewHolder implements ItemBinder<ScanningItem> {

        public static final int TYPE = 1;

        public TextView statusText;
        public TextView suffixText;
        public TextView sizeText;
        public ViewGroup statusContainer;
        /**
         * Last mode text shown; updateScanStatus compares against it to avoid restarting the
         * timers.
         */
        public String currentPath;
        public Timer timer;

        public HeadHolder(View rootView) {
            super(rootView);
            // Needed because the view was inflated without a parent and so has no RecyclerView
            // layout params.
            rootView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,

                    RecyclerView.LayoutParams.WRAP_CONTENT));

            statusText = (TextView) rootView.findViewById(R.id.tv_scan_status);
            suffixText = (TextView) rootView.findViewById(R.id.tv_scan_suffix);

            statusContainer = (ViewGroup) rootView.findViewById(R.id.tv_status_container);
            sizeText = (TextView) rootView.findViewById(R.id.tv_photo_size);
        }

        public void cancelTimer() {
            if (timer != null) {
                timer.cancel();
            }

        }

        public void setPhotoSize(ScanningItem pgrvalue) {
            if (sizeText != null) {
                sizeText.setText(String.valueOf(pgrvalue.progress));

            }

        }

        @Override
        public void bind(ScanningItem item, ResultListener listener) {
            // Progress is shown as a plain number.
            sizeText.setText(String.valueOf(item.progress));
            updateScanStatus(item);
        }

        public final void updateScanStatus(final ScanningItem info) {
            // Same text as last time returns early, so rebinding during a scan keeps the running
            // timers.
            if (TextUtils.equals(this.currentPath, info.getModeText())) {
                return;
            }

            // Stored before the empty check, so a later empty text is also skipped until the text
            // changes.
            this.currentPath = info.getModeText();
            if (timer != null) {
                timer.cancel();
            }

            // An empty mode text hides the status area; the old timer stays cancelled and no new
            // one starts.
            if (TextUtils.equals(info.getModeText(), "")) {
                this.statusContainer.setVisibility(View.GONE);
                return;
            }

            this.statusContainer.setVisibility(View.VISIBLE);
            this.statusText.setText(currentPath);

            // A fresh Timer is needed because a cancelled Timer throws on schedule.
            timer = new Timer();
            // The dots task runs at once and every 500 ms, the message task after 2 s and then
            // every second; in the first 3 s the dots change six times and the message once.
            timer.schedule(new ScanStatusTimerTask(this, info), 0, 500);
            timer.schedule(new ScanSuffixTimerTask(this, info), 2000, 1000);

        }

        /**
         * Static accessors used by the timer tasks and runnables to reach the header views.
         */
        public static TextView getStatusText(HeadHolder holder) {
            return holder.statusText;

        }

        public static TextView getSuffixText(HeadHolder holder) {
            return holder.suffixText;

        }
    }

    /**
     * Shown when permission is missing; each bind attaches a new ItemClickListener2 to the
     * permission text.
     */
    public static class PermissionHolder extends RecyclerView.ViewHolder implements ItemBinder<LoadingItem> {
        public static final int TYPE = 8;

        public TextView contentText;
        public TextView permissionText;

        public PermissionHolder(View view) {
            super(view);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            permissionText = (TextView) view.findViewById(R.id.tv_permission);
        }

        @Override
        public void bind(LoadingItem item, ResultListener listener) {
            permissionText.setOnClickListener(new ItemClickListener2(this, listener));

        }
    }

    /**
     * Empty-result row that stretches to fill the list below the rows above it.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder implements ItemBinder<ErrorItem> {
        public static final int TYPE = 7;

        public ViewGroup container;
        public TextView contentText;

        public EmptyHolder(View rootView, ViewGroup container) {
            super(rootView);
            this.container = container;
            contentText = (TextView) rootView.findViewById(R.id.tv_content);
        }

        @Override
        public void bind(ErrorItem item, ResultListener listener) {
            this.contentText.setText(item.text == null ? "" : item.text);

            try {
                // Remaining height = parent height minus the measured heights of the children
                // placed before this row.
                int totalHeight = this.container.getMeasuredHeight();
                int elapsedHeight = 0;
                int count = this.container.getChildCount();

                for (int index = 0; index < count; index++) {
                    View child = this.container.getChildAt(index);

                    // Stops at this row, so only rows above are counted; if the row is not
                    // attached yet, all children are summed.
                    if (child == this.itemView) {
                        break;
                    }
                    elapsedHeight += child.getMeasuredHeight();
                }

                // E.g. a 1200 px list with a 300 px header and 100 px tab above gives this row 800
                // px.
                int finalHeight = totalHeight - elapsedHeight;
                ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
                params.height = finalHeight;

                this.itemView.setLayoutParams(params);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Scanning placeholder that uses the same fill-remaining-height sizing as EmptyHolder.
     */
    public static class ScanningHolder extends RecyclerView.ViewHolder implements ItemBinder<HintItem> {
        public static final int TYPE = 9;

        public ViewGroup container;

        public ScanningHolder(View rootView, ViewGroup container) {
            super(rootView);
            this.container = container;
        }

        @Override
        public void bind(HintItem item, ResultListener listener) {
            try {
                int totalHeight = this.container.getMeasuredHeight();
                int elapsedHeight = 0;
                int count = this.container.getChildCount();

                for (int index = 0; index < count; index++) {
                    View child = this.container.getChildAt(index);

                    if (child == this.itemView) {
                        break;
                    }
                    elapsedHeight += child.getMeasuredHeight();
                }

                int finalHeight = totalHeight - elapsedHeight;
                ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
                params.height = finalHeight;

                this.itemView.setLayoutParams(params);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Group header row; a click toggles the group through GroupClickListener.
     */
    public static class GroupHolder extends RecyclerView.ViewHolder implements ItemBinder<GroupHeaderItem> {
        public static final int TYPE = 4;

        public TextView titleText;
        public ImageView statusIcon;

        public GroupHolder(View sectionTitleView) {
            super(sectionTitleView);
            titleText = (TextView) sectionTitleView.findViewById(R.id.tv_group);
            statusIcon = (ImageView) sectionTitleView.findViewById(R.id.iv_status);
        }

        @Override
        public void bind(GroupHeaderItem item, ResultListener listener) {
            titleText.setText(item.getTitle() == null ? "" : item.getTitle());
            // The icon's enabled state mirrors collapsible; GroupClickListener flips both
            // together.
            statusIcon.setEnabled(item.collapsible);
            itemView.setOnClickListener(new GroupClickListener(GroupHolder.this, item, listener));
        }
    }

    /**
     * Spacer whose height and background color come from the SpacerItem.
     */
    public static class DividerHolder extends RecyclerView.ViewHolder implements ItemBinder<SpacerItem> {
        public static final int TYPE = 3;

        public LinearLayout divider;

        public DividerHolder(View rootView) {
            super(rootView);
            divider = (LinearLayout) rootView.findViewById(R.id.ll_divider);
        }

        @Override
        public void bind(SpacerItem item, ResultListener listener) {
            ViewGroup.LayoutParams params = this.divider.getLayoutParams();
            params.height = item.heightPx;
            this.divider.setLayoutParams(params);
            this.divider.setBackgroundColor(item.color);
        }
    }

    /**
     * Photo cell with thumbnail, checkbox, size or date text and a play icon.
     */
    public static class PhotoHolder extends RecyclerView.ViewHolder implements ItemBinder<PhotoFile> {
        public static final int TYPE = 5;

        public ImageView thumbView;
        public ImageView playIcon;
        public CheckBox checkBox;
        public TextView sizeText;

        public PhotoHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(R.id.iv_photo);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            sizeText = (TextView) view.findViewById(R.id.tv_size);
            playIcon = (ImageView) view.findViewById(R.id.ic_video_play);

        }

        @Override
        public void bind(PhotoFile item, ResultListener listener) {
            checkBox.setVisibility(View.VISIBLE);
            // Set while the previous listener is still attached; ItemCheckListener ignores changes
            // that are not presses, so this does not touch the previous item.
            checkBox.setChecked(item.checked);

            thumbView.setVisibility(View.VISIBLE);
            // The flagged state shows the play icon and is also passed to DisplayHelper with the
            // file path.
            playIcon.setVisibility(item.flagged ? View.VISIBLE : View.GONE);

            DisplayHelper.displayImage(item.getFilePath(), thumbView, displayOptions, item.flagged, getThumbSize(), getThumbSize());
            sizeText.setVisibility(View.VISIBLE);
            try {
                // Flagged rows show the file's modified date as yyyy-MM-dd; other rows show the
                // file length through SizeFormatter.
                if (item.flagged) {
                    long lastTime = item.getFile().lastModified();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    java.util.Date date = new Date(lastTime);
                    sizeText.setText(sdf.format(date));
                } else {
                    sizeText.setText(SizeFormatter.formatSize(item.getFile().length()));
                }
            } catch (Exception ignore) {
                sizeText.setText("");
            }

            // Listeners are recreated on each bind so they hold this row's PhotoFile.
            checkBox.setOnCheckedChangeListener(new ItemCheckListener(PhotoHolder.this, item, listener));
            itemView.setOnClickListener(new ItemClickListener(PhotoHolder.this, item, listener));

        }

    }

    /**
     * Implemented by every holder that onBindViewHolder fills; M is the row class that holder
     * expects.
     */
    public interface ItemBinder<M extends ListItem> {
        void bind(M item, ResultListener listener);

    }

    /**
     * Marker type with no methods; callbacks live on ResultListenerAdapter.
     */
    public interface ResultListener {
    }

    static {
        // Shared options: memory cache only, exact scaling, RGB_565 at two bytes per pixel, a
        // placeholder for an empty uri, and EXIF orientation honored.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.showImageForEmptyUri(R.drawable.photo_empty);
        builder.considerExifParams(true);
        displayOptions = builder.build();
        // Default cell size, 80dp, used until a constructor replaces it.
        thumbSize = DensityUtil.dip2px(BaseApplication.getContext(), 80.0f);
    }
}
