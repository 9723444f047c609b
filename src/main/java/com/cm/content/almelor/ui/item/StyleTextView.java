/*
 * A TextView that applies a font from an asset. When the txfont XML attribute is set, it is read
 * at construction and its typeface is loaded through TypefaceCache, and code can apply another one
 * later through setTypeface(String). The shorter constructors chain to the three-argument one, so
 * both XML and code creation reach the attribute read.
 */
package com.cm.content.almelor.ui.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.special.news.R;

import app.typeface.TypefaceCache;

public class StyleTextView extends TextView {
  
  public static int[] typefaceAttrs = new int[]{
      android.R.attr.typeface
  };
  
  public StyleTextView(Context context) {
    this(context,null);
  }
  
  public StyleTextView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }
  
  public StyleTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StyleTextView);
    String font = a.getString(R.styleable.StyleTextView_txfont);
    if (font != null){
      setTypeface(font);
    }
    a.recycle();
  }
  
  public void setTypeface(String asset){
    // Null leaves the current typeface unchanged.
    if (asset == null)
      return;
    Typeface tf = TypefaceCache.loadTypefaceFromAsset(this.getContext(), asset);
    this.setTypeface(tf);
  }
  
}
