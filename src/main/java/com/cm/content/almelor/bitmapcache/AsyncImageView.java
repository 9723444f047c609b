/*
 * Volley NetworkImageView whose loadUrl always uses the one ImageLoader held by
 * RequestQueueHolder, so every instance shares that loader.
 */
package com.cm.content.almelor.bitmapcache;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

import app.content.feed.core.data.RequestQueueHolder;

/**
 * 图片载入控件
 */
public class AsyncImageView extends NetworkImageView
{
	public AsyncImageView(Context context)
	{
		// Passes null attributes, so no XML attributes are applied.
		this(context, null);
	}
	
	public AsyncImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public AsyncImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public void loadUrl(String url)
	{
		setImageUrl(url, RequestQueueHolder.getInstance().getImageLoader());
	}
}
