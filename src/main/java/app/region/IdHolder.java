/*
 * Bus event object carrying a single integer event number.
 */
package app.region;

/**
 * RxBus 事件：value 为事件编号
 */
public class IdHolder {

    public int value;

    public IdHolder(int value) {
        this.value = value;
    }
}
