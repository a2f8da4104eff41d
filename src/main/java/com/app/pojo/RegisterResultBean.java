/*
 * A single public field, with no getter or constructor of its own.
 */
package com.app.pojo;

/**
 * Answer of a registration: the user name the new account logs in with.
 */
public class RegisterResultBean {
    public String username;
}
