/*
 * Row view for a related news item. The constructor stores the item and the image flag, then
 * bindViews inflates the layout into this frame once. bindViews fills in the title and source,
 * colours them by read state and decides whether a thumbnail is shown. The thumbnail URL is the
 * first entry of the item's JSON image array for some display values and empty otherwise.
 */
package com.cm.content.almelor.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cm.content.almelor.bitmapcache.AsyncImageView;
import com.special.news.R;

import news.theme.ResourceColors;
import news.config.NewsItem;
import news.config.HexFormatUtil;

import org.json.JSONArray;

public class AlmeLorSdkRelatedView extends FrameLayout {
  
  public NewsItem newsItem = null;
  
  public boolean showImg;

  public TextView sourceView;

  public TextView titleView;
  
  public AlmeLorSdkRelatedView(Context context, NewsItem item, boolean showImg) {
    super(context);
    newsItem = item;
    this.showImg = showImg;
    bindViews();
  }
  
  public final void bindViews(){
    View root = View.inflate(getContext(), R.layout.news_almelor__item_relate_righticon, this);
    
    AsyncImageView itemImg = (AsyncImageView) root.findViewById(R.id.item_img);
    
    titleView = (TextView) root.findViewById(R.id.item_title);
    sourceView = (TextView) root.findViewById(R.id.item_source);
    
    final TextView duringView = (TextView) root.findViewById(R.id.during);
    // The duration view is always hidden for related items.
    duringView.setVisibility(View.GONE);
    
    titleView.setText(newsItem.getTitle());
    sourceView.setText(newsItem.getSource());
    
    updateTextColors();
    
    String imgUrl = "";
    // Display value formatHex(1), or any value not matched below, gives no image; formatHex(2),
    // (4) and (8) take the first URL of the image array.
    if (HexFormatUtil.formatHex(1).equals(newsItem.getDisplay())) {
      imgUrl = "";
    } else if (HexFormatUtil.formatHex(2).equals(newsItem.getDisplay())) {
      imgUrl = parseFirstImageUrl(newsItem.getImages());
    } else if (HexFormatUtil.formatHex(4).equals(newsItem.getDisplay())) {
      imgUrl = parseFirstImageUrl(newsItem.getImages());
    } else if (HexFormatUtil.formatHex(8).equals(newsItem.getDisplay())) {
      imgUrl = parseFirstImageUrl(newsItem.getImages());
    } 
    
    // A false showImg overrides the display choice, and an empty URL then hides the image view.
    if (!showImg){
      imgUrl = "";
    }
    
    if (TextUtils.isEmpty(imgUrl)){
      itemImg.setVisibility(GONE);
    } else {
      itemImg.setVisibility(VISIBLE);
      itemImg.setDefaultImageResId(R.drawable.news_almelor_sdk_item_small_default);
      itemImg.loadUrl(imgUrl);
    }
    
  }
  
  public void updateTextColors(){
    if(newsItem.isRead()){
      titleView.setTextColor(ResourceColors.getColor(R.color.news_almelor_sdk_font_title_light_black));
    }else{
      titleView.setTextColor(ResourceColors.getColor(R.color.news_almelor_sdk_font_title_black));
    }
    sourceView.setTextColor(ResourceColors.getColor(R.color.news_almelor_sdk_font_big_gray));
  }
  
  /**
   * Only updates the field; the image was already shown or hidden in bindViews, which the
   * constructor runs once.
   */
  public void setShowImg(boolean showImg) {
    this.showImg = showImg;
  }
  
  /**
   * Returns element 0 of the parsed array, so ["a.jpg","b.jpg"] gives a.jpg. Bad JSON, an empty
   * array or a non-string first element prints the stack trace and returns an empty string.
   */
  public final String parseFirstImageUrl(String arrayStr) {
    String url = "";
    try {
      JSONArray array = new JSONArray(arrayStr);
      url = (String) array.get(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return url;
  }
  
}
