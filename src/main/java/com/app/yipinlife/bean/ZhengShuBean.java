/*
 * Holds one adoption certificate's full contents as strings: holder nickname, body text, time and
 * number. The list-row bean ZhengShuItemBean carries only id, number and time.
 */
package com.app.yipinlife.bean;

/**
 * Adoption certificate (renyangshu/common/MineLingYangShu).
 */
public class ZhengShuBean {
    public String nick_name;
    public String content;
    public String wtime;
    public String num;

    public String getNick_name() {
        return nick_name;
    }

    public String getContent() {
        return content;
    }

    public String getWtime() {
        return wtime;
    }

    public String getNum() {
        return num;
    }
}
