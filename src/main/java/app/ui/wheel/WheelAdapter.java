/*
 * Supplies a wheel with its item count, the item at an index, and the index of a given item.
 */
package app.ui.wheel;

public abstract interface WheelAdapter<T>
{

    public abstract int getItemsCount();

    public abstract T getItem(int i);

    public abstract int indexOf(T t);
}
