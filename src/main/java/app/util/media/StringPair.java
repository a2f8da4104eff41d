/*
 * Holds one string key and one string value as public, mutable fields.
 */
package app.util.media;

/**
 * 字符串键值对类
 */
public class StringPair {
    public String key;
    public String value;
}
