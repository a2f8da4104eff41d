/*
 * Callback that reports which position was picked, as an int index.
 */
package app.mall.supply.view;

public interface IndexSelectListener {
    void onIndexSelected(int index);
}
