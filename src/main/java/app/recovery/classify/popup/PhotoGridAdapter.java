/*
 * Grid adapter that shows recovered photos as square thumbnails. getView reuses converted views
 * through a GridHolder kept in the view tag. It then asks DisplayHelper to load the file path with
 * the shared options and the item's selected flag, and shows the play icon for selected items.
 * Image options and thumbnail size are static, so every instance shares them.
 */
package app.recovery.classify.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.special.base.application.BaseApplication;
import com.special.picturerecovery.R;

import app.recovery.ui.model.RecoveredPhoto;
import app.photo.scan.DisplayHelper;
import app.screen.DensityUtil;
import app.screen.RomUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 手机本地照片的加在到的数据适配器
 */
public class PhotoGridAdapter extends BaseAdapter {

    /**
     * Built once in the static block below and used by every getView call.
     */
    public static DisplayImageOptions displayOptions;
    public List<RecoveredPhoto> items;
    public Context context;

    /**
     * Edge length in pixels: 80dp from the static block until a constructor sets a third of the
     * screen width, e.g. 1080 px gives 360 px; the most recently constructed adapter sets it for
     * all.
     */
    public static int thumbSize;

    public PhotoGridAdapter(Context context, List<RecoveredPhoto> items) {
        this.context = context;
        this.items = items;
        thumbSize = RomUtil.getScreenWidth(BaseApplication.getContext()) / 3;
    }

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
    public View getView(int position, View view, ViewGroup parent) {
        GridHolder holder = null;
        // Inflates only when there is no view to reuse; otherwise the holder comes from the tag,
        // so the two findViewById lookups are skipped.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.girdview_item_photo_img, parent, false);
            holder = new GridHolder();
            holder.thumbView = (ImageView) view.findViewById(R.id.iv_photo);
            holder.playIcon = (ImageView) view.findViewById(R.id.ic_video_play);
            view.setTag(holder);
        } else
            holder = (GridHolder) view.getTag();
        RecoveredPhoto item = items.get(position);
        String filePath = (item.file.getAbsolutePath());

        // The same size is passed for width and height, so each thumbnail is decoded square.
        DisplayHelper.displayImage(filePath, holder.thumbView, displayOptions, item.selected, thumbSize, thumbSize);
        holder.playIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        return view;
    }

    static {
        // Shared options: memory cache only, exact scaling, RGB_565 (two bytes per pixel instead
        // of four for ARGB_8888), a placeholder for an empty uri, and EXIF orientation honored.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.showImageForEmptyUri(R.drawable.photo_empty);
        builder.considerExifParams(true);
        displayOptions = builder.build();
        thumbSize = DensityUtil.dip2px(BaseApplication.getContext(), 80.0f);
    }

    class GridHolder {
        public ImageView thumbView;
        public ImageView playIcon;
    }
}
