/*
 * Maps a spec key to its spec product. The getter returns the map itself, so a lookup only hits
 * when the key is joined exactly as the map's keys are.
 */
package com.shop.app.mall.bean;

import java.util.Map;

/**
 * 批发商品的规格表：规格值名（多个用逗号连接）对应的规格商品
 */
public class SpecInfo {
    public Map<String, SpecProduct> product_map;

    public Map<String, SpecProduct> getProduct_map() {
        return product_map;
    }
}
