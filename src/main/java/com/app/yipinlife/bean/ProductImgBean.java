/*
 * Holds the share page's images in a single string field, image_list, rather than in a Java list.
 */
package com.app.yipinlife.bean;

/**
 * Poster images of a coupon share page (yipin/experience/SharePage).
 */
public class ProductImgBean {
    public String image_list;

    public String getImage_list() {
        return image_list;
    }
}
