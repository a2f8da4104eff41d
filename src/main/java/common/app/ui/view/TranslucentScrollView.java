/*
 * Scroll view that passes each scroll change, with itself and the new and old offsets, to one
 * optional OnScrollChangedListener.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时通知监听者（用于标题栏渐变）
 */
public class TranslucentScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public OnScrollChangedListener onScrollChangedListener;

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Sent after super, so the listener sees the updated position; with no listener, nothing
        // is sent.
        if (onScrollChangedListener != null) onScrollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
    }
}
