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

import app.core.recovery.data.MediaFile;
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

    public static d_2 displayOptions;
    public List<MediaFile> items;
    public Context context;

    /**
     * Static and shared by every instance. The static block sets it to 80dp, then each constructor
     * overwrites it with a third of the screen width: 1080 px gives 360.
     */
    public static int thumbSize;

    public PhotoGridAdapter(Context context, List<MediaFile> items) {
        this.context = context;
        this.items = items;
        thumbSize = RomUtil.getScreenWidth(BaseApplication.getContext()) / 3;

        // This changes the shared static options, so every user of PhotoGridAdapter.displayOptions
        // gets CENTER_CROP.
        displayOptions.a(ImageView.ScaleType.CENTER_CROP);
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.girdview_item_photo_img, parent, false);
            holder = new GridHolder();
            holder.thumbView = (ImageView) view.findViewById(R.id.iv_photo);
            holder.playIcon = (ImageView) view.findViewById(R.id.ic_video_play);
            view.setTag(holder);
        } else
            holder = (GridHolder) view.getTag();
        MediaFile item = items.get(position);
        String filePath = (item.file.getAbsolutePath());

        // The same selected flag is passed to displayImage and also decides whether the play icon
        // shows.
        DisplayHelper.displayImage(filePath, holder.thumbView, displayOptions, item.selected, thumbSize, thumbSize);
        holder.playIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        return view;
    }

    static {
        // Runs once at class load, before any constructor, so displayOptions is set when the
        // constructor adjusts it.
        d_2.a_2 builder = new d_2.a_2();
        builder.a(true);
        builder.b(false);
        builder.a(e_2.EXACTLY);
        builder.a(Bitmap.Config.RGB_565);
        builder.a(R.drawable.photo_empty);
        builder.d(true);
        displayOptions = builder.a();
        thumbSize = DensityUtil.dip2px(BaseApplication.getContext(), 80.0f);
    }

    class GridHolder {
        public ImageView thumbView;
        public ImageView playIcon;
    }
}
