/*
 * A ViewPager that ignores swipe gestures while pagingEnabled is false, which is its starting
 * value; setIsPagingEnabled switches swiping on.
 */
package common.app.qq_file.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuiting keeps every touch event from the pager while disabled, so children
        // receive the gestures and no swipe starts.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    public void setIsPagingEnabled(boolean enable) {
        pagingEnabled = enable;
    }
}
