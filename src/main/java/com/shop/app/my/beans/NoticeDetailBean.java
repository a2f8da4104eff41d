/*
 * Holds one notice's content as a single public string with no getter.
 */
package com.shop.app.my.beans;

/**
 * A notice: its content is either a URL or HTML.
 */
public class NoticeDetailBean {
    public String content;
}
