/*
 * Reports the wheel's current item index to the wheel's onItemSelectedListener, packaged as a
 * Runnable so the report can be posted to run later.
 */
package app.ui.wheel;

import common.app.my.pickerview.WheelView;

public final class ItemSelectRunnable implements Runnable
{
    public final WheelView wheelView;

    public ItemSelectRunnable(WheelView wheelView)
    {
        this.wheelView = wheelView;
    }

    @Override
    public final void run()
    {
        wheelView.onItemSelectedListener.onItemSelected(this.wheelView.getCurrentItem());
    }
}
