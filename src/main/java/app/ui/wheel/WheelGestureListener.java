/*
 * Turns a fling gesture into a wheel scroll by passing only the vertical velocity to scrollBy.
 * Returning true marks the fling as consumed.
 */
package app.ui.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import common.app.my.pickerview.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final WheelView wheelView;

    public WheelGestureListener(WheelView wheelView)
    {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
