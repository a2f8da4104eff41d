/*
 * Sizes the pager's height from the height field when it is positive; otherwise it measures every
 * child page with an unbounded height, takes the tallest, and passes that value on as an exact
 * height.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度由 setHeight 给出的 ViewPager（为 0 时按最高的一页）
 */
public class WrapContentHeightViewPager extends ViewPager {

    public int height;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(int height) {
        this.height = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = height;
        if (h <= 0) {
            for (int i = 0; i < getChildCount(); i++) {
                // UNSPECIFIED lets each page report its natural height. With no children and no
                // fixed height, h stays 0 and the pager is measured zero tall.
                getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                h = Math.max(h, getChildAt(i).getMeasuredHeight());
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
