/*
 * Abstract generic helper declaring two final methods that map list positions, one to section
 * indexes.
 */
package app.list;

import java.util.List;

public abstract class ListIndexHelper<T> {

    public final int findPosition(List<T> items, int position) {
        throw null;
    }

    public final int toSectionIndex(int position) {
        throw null;
    }
}
