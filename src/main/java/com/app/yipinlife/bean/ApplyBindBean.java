package com.app.yipinlife.bean;

/**
 * Answer of jdservice/common/ApplyBindCard.
 */
public class ApplyBindBean {
}
