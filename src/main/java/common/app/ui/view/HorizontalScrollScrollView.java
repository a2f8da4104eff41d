/*
 * Horizontal scroll view that passes each scroll change, with itself and the new and old offsets,
 * to one optional listener.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动时通知 ScrollViewListener
 */
public class HorizontalScrollScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public ScrollViewListener scrollViewListener;

    public HorizontalScrollScrollView(Context context) {
        super(context);
    }

    public HorizontalScrollScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Runs after super has applied the scroll. With no listener nothing is sent; setting a new
        // listener replaces the old one, so only one observer hears.
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
    }
}
