/*
 * Image view that darkens while pressed: on touch down it multiplies its pixels by gray, and on
 * release or cancel it clears the filter.
 */
package common.app.my.localalbum.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时变暗的图片按钮
 */
public class FilterImageView extends AppCompatImageView {

    public FilterImageView(Context context) {
        super(context);
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) clearColorFilter();
        // Returns the parent's result, so clicks and long presses still work as they do on a
        // normal image view.
        return super.onTouchEvent(event);
    }
}
