/*
 * Extends DbException, so any handler catching DbException also catches this.
 */
package common.app.im.exception.db;

import common.app.im.exception.DbException;

/**
 * 本地账号读写出错
 */
public class LoginException extends DbException {

    public LoginException(String message) {
        super(message);
    }
}
