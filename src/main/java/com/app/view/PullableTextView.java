/*
 * TextView that answers true to both readiness checks unconditionally, whatever text it holds.
 */
package com.app.view;

import app.mall.ui2.Checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PullableTextView extends TextView implements Checkable
{
	public PullableTextView(Context context)
	{
		super(context);
	}

	public PullableTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PullableTextView(Context context, AttributeSet attrs, int defStyle)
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
