package com.app.yipinlife.bean;

/**
 * Answer of yipin/experience/CreatExperienceOrder.
 */
public class OrderPayBean {
}
