/*
 * Holds a row's view type, its top spacing and its data.
 */
package app.mall.adapter;

public class ItemEntry<T> {
    public int type;
    public T data;
    public int spacing;

    public ItemEntry(int type, int spacing) {
        this.type = type;
        this.spacing = spacing;
    }
}
