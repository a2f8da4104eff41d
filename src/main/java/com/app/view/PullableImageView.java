/*
 * ImageView that answers true to both readiness checks unconditionally, whatever it shows or where
 * it sits.
 */
package com.app.view;

import app.mall.ui2.Checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PullableImageView extends ImageView implements Checkable
{
	public PullableImageView(Context context)
	{
		super(context);
	}

	public PullableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PullableImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Has no scroll position to test, so it is always ready.
	 */
	@Override
	public boolean isReady()
	{
			return true;
	}

	public boolean isPullDownReady()
	{
			return true;
	}

}
