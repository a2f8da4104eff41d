/*
 * Same shape as Guid: one public guid field and its getter.
 */
package com.app.pojo;

/**
 * Answer of a password reset: the new session token (a login-password reset ends the old session).
 */
public class ResetPwdResultBean {
    public String guid;

    public String getGuid() {
        return guid;
    }
}
