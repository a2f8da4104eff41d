/*
 * Treats a null list and a list of size zero alike as empty.
 */
package share.util;

import java.util.List;

public class ListUtils {

    public static <V> boolean isEmpty(List<V> list) {
        return list==null||list.size()==0? true:false;
    }
}
