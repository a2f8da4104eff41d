/*
 * Null-safe emptiness tests: isEmpty is true only for null or zero length, while isBlank also
 * trims, so "  " counts as blank.
 */
package app.album.loader;

/**
 * 字符串判空
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
