/*
 * Holds one certificate list row; ZhengShuViewBinder shows num and wtime and passes id as the "id"
 * extra when the row is tapped.
 */
package com.app.yipinlife.bean;

/**
 * One row of the certificate list (renyangshu/common/MineLingYangShuList).
 */
public class ZhengShuItemBean {
    public String id;
    public String num;
    public String wtime;

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getWtime() {
        return wtime;
    }
}
