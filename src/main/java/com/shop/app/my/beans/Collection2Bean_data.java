/*
 * Holds one favourite shop as read-only strings: the entry id, user_id, and the shop's name and
 * logo.
 */
package com.shop.app.my.beans;

/**
 * A favourite shop.
 */
public class Collection2Bean_data {
    public String id;
    public String user_id;
    public String name;
    public String logo;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
