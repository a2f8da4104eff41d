/*
 * Carries the order number that the later SMS confirmation must send back.
 */
package com.app.yipinlife.bean;

/**
 * Answer of jdservice/common/ApplyBindCard: the binding order the SMS code confirms.
 */
public class ApplyBindBean {
    public String orderNo;
}
