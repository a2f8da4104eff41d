/*
 * Pairs a specification group id with a value id, both strings, with a getter and setter for each
 * and no checks.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 要打勾的规格：规格组 id 与规格值 id
 */
public class ChooseSpecIdBean {
    public String pId;
    public String cid;

    public String getpId() {
        return pId;
    }
    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
