/*
 * Holds one favourite product as read-only strings: the entry's own id, the product's id and name,
 * its image and its sell price.
 */
package com.shop.app.my.beans;

/**
 * A favourite product.
 */
public class Collection1Bean_data {
    /**
     * id is kept apart from product_id, so removing the favourite and opening the product may need
     * different values.
     */
    public String id;
    public String product_id;
    public String product_name;
    public String image;
    /**
     * sell_price is text, so any arithmetic needs parsing.
     */
    public String sell_price;

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }

    public String getSell_price() {
        return sell_price;
    }
}
