/*
 * Eases the wheel through a fixed distance, one step per timer run. Each run moves a tenth of the
 * remaining distance, at least one unit, and asks for a redraw. When at most one unit is left, or
 * a non-looping wheel reaches an end, the task cancels the timer and asks the handler to report
 * the selected item.
 */
package app.ui.wheel;

import common.app.my.pickerview.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask
{
    public final WheelView wheelView;
    public int startVelocity;
    /**
     * Integer.MAX_VALUE marks the first run, which loads the distance passed to the constructor.
     */
    public int remainingVelocity = Integer.MAX_VALUE;
    public int step = 0;

    public WheelScrollTask(WheelView wheelView, int offset)
    {
        this.wheelView = wheelView;
        this.startVelocity = offset;
    }

    @Override
    public final void run()
    {
        if (this.remainingVelocity == Integer.MAX_VALUE)
            this.remainingVelocity = this.startVelocity;
        // Move a tenth of the remaining distance, at least one pixel
        this.step = (int) (0.1F * this.remainingVelocity);
        if (this.step == 0)
        {
            if (this.remainingVelocity < 0)
                this.step = -1;
            else
                this.step = 1;
        }
        // The check comes before any move, so with 1 or -1 left the task stops without applying
        // that last unit.
        if (Math.abs(this.remainingVelocity) <= 1)
        {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(3000);
        }
        else
        {
            this.wheelView.totalScrollY += this.step;
            if (!this.wheelView.isLoop)
            {
                float itemHeight = this.wheelView.itemHeight;
                float top = -this.wheelView.initPosition * itemHeight;
                float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.initPosition) * itemHeight;
                // Stop at the ends of a non-looping wheel
                if (this.wheelView.totalScrollY <= top || this.wheelView.totalScrollY >= bottom)
                {
                    // Undoing the step keeps totalScrollY inside the ends, and the selection is
                    // reported at once.
                    this.wheelView.totalScrollY -= this.step;
                    this.wheelView.cancelFuture();
                    this.wheelView.handler.sendEmptyMessage(3000);
                    return;
                }
            }
            this.wheelView.handler.sendEmptyMessage(1000);
            // Remaining distance shrinks by the step actually applied, so the step's sign always
            // matches what is left.
            this.remainingVelocity -= this.step;
        }
    }
}
