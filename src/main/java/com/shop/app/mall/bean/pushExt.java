/*
 * One order line for a spec: the spec ids as a single string, a count and a unit price as a
 * double, each filled through its setter.
 */
package com.shop.app.mall.bean;

/**
 * 批发下单的一个规格：规格值ids、数量和单价
 */
public class pushExt {
    public String ids;
    public int num;
    public double price;

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
