/*
 * Carries out the wheel updates that the timer tasks request: a redraw, alignment after a fling,
 * or an item-selected notification, chosen by message code. Unknown codes are ignored.
 */
package app.ui.wheel;

import android.os.Handler;
import android.os.Message;

import common.app.my.pickerview.WheelView;

public final class WheelHandler extends Handler
{
    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView)
    {
        this.wheelView = wheelView;
    }

    // 1000: redraw, 2000: fling finished, 3000: item selected
    @Override
    public final void handleMessage(Message msg)
    {
        // TimerTask runs on the Timer's own thread, so the tasks post codes here instead of
        // touching the view directly.
        switch (msg.what)
        {
            default:
                return;
            case 1000:
                wheelView.invalidate();
                return;
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                return;
            case 3000:
                wheelView.onItemSelected();
                return;
        }
    }
}
