/*
 * Read-only access to id and name, both of which are also public fields.
 */
package com.app.pojo;

/**
 * A bank that cards can be bound to.
 */
public class Bank {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
