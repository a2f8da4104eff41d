/*
 * Lets a LinearLayout be dragged by touch inside its parent, posting a ResultCode to RxBus on
 * press and on release. Each move event shifts the view with moveBy, which clamps the new bounds
 * to the parent and calls layout() directly. On release after a real drag, onTouchEvent copies the
 * final bounds into RelativeLayout margins so the position survives the next layout pass. The
 * bounds fields are shared between these two methods, and the parent size is read lazily on the
 * first touch.
 */
package common.app.ui.view;

import app.bus.RxBus;
import app.model.bean.ResultCode;
import app.bus.ui.helper.ActivityHelper;
import app.util2.CommonUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

//可拖拽的LinearLayout 这个view的父布局必须是 RelativeLayout
public class DraggableLinView extends LinearLayout {

    /**
     * Last bounds computed by moveBy, read again on ACTION_UP to build the margins.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    /**
     * Becomes true once the finger has travelled more than 10dp from the press point on either
     * axis. It decides whether a release counts as a drag or is handed to super.
     */
    public boolean moved;
    public int lastX;
    public int lastY;
    public int parentWidth;
    public int parentHeight;
    public int downX;
    public int downY;

    public DraggableLinView(Context context) {
        super(context);
    }

    public DraggableLinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableLinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ViewGroup parent = (ViewGroup) getParent();
        // The parent size is captured on the first touch that has a parent of nonzero width.
        // parentHeight adds the status bar height, so the bottom limit in moveBy (parentHeight
        // minus the status bar) equals the parent's own height.
        if (parent != null && parentWidth == 0) {
            parentWidth = parent.getWidth();
            parentHeight = parent.getHeight() + ActivityHelper.getStatusBarHeight(getContext());
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RxBus.getInstance().post(new ResultCode(19));
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                // lastX/lastY give the step since the previous event, while downX/downY give the
                // total travel since the press, which is checked against the 10dp threshold.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                moved = false;
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = (int) ev.getRawX() - lastX;
                int dy = (int) ev.getRawY() - lastY;

                int mx = (int) ev.getRawX() - downX;
                int my = (int) ev.getRawY() - downY;
                if (Math.abs(mx) > CommonUtils.dpToPx(getContext(), 10.0F) || Math.abs(my) > CommonUtils.dpToPx(getContext(), 10.0F)) {
                    moved = true;
                }

                // The view follows the finger even before the threshold is passed; the threshold
                // only changes what ACTION_UP does.
                moveBy(dx, dy);

                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                postInvalidate();
                return true;

            case MotionEvent.ACTION_UP:
                RxBus.getInstance().post(new ResultCode(20));
                if (moved) {

                    // layout() alone would be undone by the parent's next layout, but the margins
                    // make the position stick. Example: status bar 60, parent height 1000
                    // (parentHeight 1060), final top 260 and bottom 360 give topMargin 200 and
                    // bottomMargin 1060 - 360 - 60 = 640. Returning true keeps a drag from ending
                    // as a click.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();

                    lp.leftMargin = left;
                    lp.topMargin = top - ActivityHelper.getStatusBarHeight(getContext());
                    lp.rightMargin = parentWidth - right;
                    lp.bottomMargin = parentHeight - bottom - ActivityHelper.getStatusBarHeight(getContext());
                    setLayoutParams(lp);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public final void moveBy(int dx, int dy) {
        left = getLeft() + dx;
        bottom = getBottom() + dy;
        right = getRight() + dx;
        top = getTop() + dy;
        // The clamps run left, top, right, bottom in that order, so for a view taller than the
        // allowed range the bottom clamp wins. Example: getLeft 10 with dx -30 gives left -20,
        // which is reset to 0, and right becomes the view width.
        if (left < 0) {
            left = 0;
            right = left + getWidth();
        }
        if (top < ActivityHelper.getStatusBarHeight(getContext())) {
            top = ActivityHelper.getStatusBarHeight(getContext());
            bottom = top + getHeight();
        }
        if (right > parentWidth) {
            right = parentWidth;
            left = right - getWidth();
        }
        if (bottom > parentHeight - ActivityHelper.getStatusBarHeight(getContext())) {
            bottom = parentHeight - ActivityHelper.getStatusBarHeight(getContext());
            top = bottom - getHeight();
        }
        layout(left, top, right, bottom);
    }
}
