/*
 * Pairs the shared ProductCountBean totals with a list of images. Getters only; fields are public.
 */
package com.shop.app.base.fragment.mall.model;

import java.util.List;

/**
 * The mall home's product counts with a few product images.
 */
public class HomeMallNum {
    public ProductCountBean product_count;
    /**
     * Plain strings, one per image.
     */
    public List<String> product_images;

    public ProductCountBean getProduct_count() {
        return product_count;
    }

    public List<String> getProduct_images() {
        return product_images;
    }
}
