/*
 * Reads a generic type argument of an object's direct superclass by reflection.
 */
package lib.mvvm.core.ui.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    // The index-th type argument of obj's generic superclass, or null when there is none.
    public static Type getClassArgument(Object obj, int index) {
        Type type = obj.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            // Only the immediate superclass counts. A negative index passes this check and throws
            // ArrayIndexOutOfBoundsException.
            if (index < args.length) return args[index];
        }
        return null;
    }
}
