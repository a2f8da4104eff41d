/*
 * Public fields only, with no accessors; status is an int, while type and target are strings.
 */
package com.app.pojo;

/**
 * One third-party binding of the account: its type, status (1 bound), name and the bound target.
 */
public class BindStatus {
    public String type;
    public int status;
    public String name;
    public String target;
}
