/*
 * Holds guid as a public field with a getter, and nothing else.
 */
package com.app.pojo;

/**
 * The new session token given after a password change.
 */
public class Guid {
    public String guid;

    public String getGuid() {
        return guid;
    }
}
