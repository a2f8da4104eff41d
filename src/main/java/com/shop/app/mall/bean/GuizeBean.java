/*
 * A single content string, read through a getter.
 */
package com.shop.app.mall.bean;

/**
 * 促销规则（user/promotion/Info）
 */
public class GuizeBean {
    public String content;

    public String getContent() {
        return content;
    }
}
