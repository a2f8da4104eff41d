/*
 * Holds a product name and its video address as strings, read through getters.
 */
package com.app.yipinlife.bean;

/**
 * One product video (chanpinzq/common/CpzqList).
 */
public class VideoBean {
    public String product_name;
    public String video;

    public String getProduct_name() {
        return product_name;
    }

    public String getVideo() {
        return video;
    }
}
