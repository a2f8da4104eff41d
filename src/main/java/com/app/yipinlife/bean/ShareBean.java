package com.app.yipinlife.bean;

/**
 * Answer of user/share/GetShareData.
 */
public class ShareBean {
}
