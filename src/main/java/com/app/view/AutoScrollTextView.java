/*
 * Draws a single line of text that moves from right to left by drawing it in onDraw instead of
 * through TextView's own rendering. initScroll must run after the text is set, because it captures
 * the paint, the text and the widths, and onDraw draws nothing while paint is null. startScroll
 * and stopScroll flip running and request a redraw. While running is true, each frame moves the
 * text 2 pixels and invalidates again. The offset and running flag survive recreation through
 * SavedState.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class AutoScrollTextView extends TextView implements View.OnClickListener {
	public AutoScrollTextView(Context context) {
		super(context);
		// Registering a listener makes the view clickable.
		registerClickListener();
	}

	public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerClickListener();
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerClickListener();
	}

	public float textWidth = 0;
	public float viewWidth = 0;
	public float scrollOffset = 0;
	public float textBaseline = 0;
	public float startX = 0;
	public float resetPoint = 0;

	public boolean running = false;
	public Paint paint = null;
	public String text = "";

	public void initScroll(WindowManager wm) {
		// Uses the TextView's own Paint, so the color set below also applies to anything else
		// drawn with it.
		paint = getPaint();
		paint.setColor(Color.parseColor("#333333"));
		// Takes a snapshot of the text: later setText calls are not drawn until initScroll runs
		// again.
		text = getText().toString();
		textWidth = paint.measureText(text);
		viewWidth = getWidth();

		// getWidth() returns 0 before layout, so the display width is used instead when a
		// WindowManager is given.
		if (viewWidth == 0) {
			if (wm != null) {
				viewWidth = wm.getDefaultDisplay().getWidth();
			}
		}

		// Example with textWidth 100 and viewWidth 300: startX is 400 and the offset starts at
		// 100, so the text is first drawn at x=300, just past the right edge. resetPoint is 500,
		// where x=-100 and the text has fully left the left edge.
		scrollOffset = textWidth;
		startX = viewWidth + textWidth;
		resetPoint = viewWidth + (textWidth * 2);

		// Approximates the baseline as the text size below the top padding.
		textBaseline = getTextSize() + getPaddingTop();
	}

	public final void registerClickListener() {
		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
	}

	public void startScroll() {
		running = true;
		invalidate();
	}

	public void stopScroll() {
		running = false;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (paint == null) {
			return;
		}

		canvas.drawText(text, startX - scrollOffset, textBaseline, paint);

		if (!running) {
			return;
		}

		// The step is 2 pixels per frame, so the speed depends on the frame rate. Once the offset
		// passes resetPoint it returns to textWidth and the cycle repeats.
		scrollOffset += 2;
		if (scrollOffset > resetPoint) {
			scrollOffset = textWidth;
		}

		invalidate();
	}


	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Any other state type is handed to TextView unchanged.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		// Only the offset and running flag are restored; the widths and paint still come from
		// initScroll.
		scrollOffset = ss.scrollOffset;
		running = ss.running;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);

		ss.scrollOffset = scrollOffset;
		ss.running = running;

		return ss;
	}

	public static class SavedState extends BaseSavedState {
		public boolean running = false;
		public float scrollOffset = 0;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * Reads must follow the order used by writeToParcel: a one-element boolean array, then a
		 * float.
		 */
		public SavedState(Parcel in) {
			super(in);
			if (in == null) {
				return;
			}
			try {
				// The array length must equal the written length of 1 for readBooleanArray to
				// accept it.
				boolean[] flags = new boolean[1];
				in.readBooleanArray(flags);
				running = flags[0];
				scrollOffset = in.readFloat();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);

			out.writeBooleanArray(new boolean[]{running});
			out.writeFloat(scrollOffset);
		}

		public static final Creator<SavedState> CREATOR =
				new Creator<SavedState>() {
					@Override
					public SavedState createFromParcel(Parcel in) {
						return new SavedState(in);
					}

					@Override
					public SavedState[] newArray(int size) {
						return new SavedState[size];
					}
				};
	}
}
