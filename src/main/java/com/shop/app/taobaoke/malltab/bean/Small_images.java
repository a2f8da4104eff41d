/*
 * Serializable so that TbkProductAdapter can put it into an Intent extra. It only wraps the list
 * named string.
 */
package com.shop.app.taobaoke.malltab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A product's extra pictures, passed between the affiliate screens.
 */
public class Small_images implements Serializable {
    public List<String> string;

    public List<String> getString() {
        return string;
    }
}
