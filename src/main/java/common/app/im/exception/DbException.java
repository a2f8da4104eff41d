/*
 * Unchecked, so callers are not forced to catch or declare it.
 */
package common.app.im.exception;

/**
 * 本地数据库出错
 */
public class DbException extends RuntimeException {

    public DbException(String message) {
        super(message);
    }
}
