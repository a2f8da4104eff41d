package com.app.yipinlife.bean;

/**
 * One pin order to join (block/common/BlockSubInfo).
 */
public class CanyuPinTuanDetailBean {
}
