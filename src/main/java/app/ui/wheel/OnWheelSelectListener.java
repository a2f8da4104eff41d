package app.ui.wheel;

/**
 * Interface definition for a callback to be invoked when WheelView change
 */
public abstract interface OnWheelSelectListener {

    /**
     * Called when an item of the WheelView is selected
     *
     * @param index the item index
     */
    public abstract void onItemSelected(int index);

}
