/*
 * Two strings carrying spec ids and their quantities; nothing here checks that both lists have the
 * same length.
 */
package com.shop.app.mall.bean;

/**
 * 批发商品加入购物车：规格id和数量（逗号分隔）
 */
public class PifaAddCarBean {
    public String extid;
    public String num;

    public String getExtid() {
        return extid;
    }

    public String getNum() {
        return num;
    }

    public void setExtid(String extid) {
        this.extid = extid;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
