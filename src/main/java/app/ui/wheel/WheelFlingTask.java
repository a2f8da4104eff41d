/*
 * Animates a fling on the wheel, one step per timer run. The first run clamps the starting
 * velocity. Each run shifts totalScrollY by one hundredth of the current velocity and lowers the
 * speed by 20, bouncing a non-looping wheel off its ends. Once the speed is 20 or less, the task
 * cancels the timer and asks the handler to smooth-scroll into place; otherwise it asks for a
 * redraw.
 */
package app.ui.wheel;

import common.app.my.pickerview.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask
{
    public final float x;
    /**
     * 0x7FFFFFFF marks that the first run has not happened yet. As a float it is about 2.1e9, far
     * outside the clamped range.
     */
    public float realVelocity = 0x7FFFFFFF;
    public final WheelView wheelView;

    public WheelFlingTask(WheelView wheelView, float velocity)
    {
        this.wheelView = wheelView;
        this.x = velocity;
    }

    @Override
    public final void run()
    {
        // On the first run the fling velocity is clamped to +/-2000
        if (this.realVelocity == 0x7FFFFFFF)
        {
            if (Math.abs(this.x) > 2000.0F)
            {
                if (this.x > 0.0F)
                    this.realVelocity = 2000.0F;
                else
                    this.realVelocity = -2000.0F;
            }
            else
            {
                this.realVelocity = this.x;
            }
        }
        if (Math.abs(this.realVelocity) >= 0.0F && Math.abs(this.realVelocity) <= 20.0F)
        {
            this.wheelView.cancelFuture();
            // Code 2000 makes the handler start a smooth scroll that aligns the wheel to an item.
            this.wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        // For example, a velocity of 1500 gives dy 15. Because dy is subtracted, a positive fling
        // velocity lowers totalScrollY.
        int dy = (int) (this.realVelocity * 10.0F / 1000.0F);
        this.wheelView.totalScrollY -= dy;
        if (!this.wheelView.isLoop)
        {
            float itemHeight = this.wheelView.itemHeight;
            // top and bottom are the offsets of the first and last items relative to initPosition.
            // For example, initPosition 2, itemHeight 40 and 10 items give top -80 and bottom 280.
            float top = -this.wheelView.initPosition * itemHeight;
            float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.initPosition) * itemHeight;
            // Allow a small overscroll past the ends before bouncing back
            if (this.wheelView.totalScrollY - itemHeight * 0.3 < top)
                top = this.wheelView.totalScrollY + dy;
            else if (this.wheelView.totalScrollY + itemHeight * 0.3 > bottom)
                bottom = this.wheelView.totalScrollY + dy;
            // Snapping to an end sets speed 40 back toward the inside. That drops to 20 at the end
            // of this run, so the next run ends the fling.
            if (this.wheelView.totalScrollY <= top)
            {
                this.realVelocity = 40.0F;
                this.wheelView.totalScrollY = (int) top;
            }
            else if (this.wheelView.totalScrollY >= bottom)
            {
                this.wheelView.totalScrollY = (int) bottom;
                this.realVelocity = -40.0F;
            }
        }
        // Decelerate towards zero
        if (this.realVelocity < 0.0F)
            this.realVelocity = this.realVelocity + 20.0F;
        else
            this.realVelocity = this.realVelocity - 20.0F;
        // Code 1000 makes the handler invalidate the wheel so the new offset is drawn.
        this.wheelView.handler.sendEmptyMessage(1000);
    }
}
