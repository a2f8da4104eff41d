/*
 * Read-only review record: a float ms_lev, the poster's logo and nickname, text and images as
 * strings, a reply and three zhui_ fields.
 */
package com.shop.app.mall.bean;

/**
 * 一条商品评价
 */
public class ProductCommandBean {
    public float ms_lev;
    public String logo;
    public String nickname;
    public String w_time;
    public String comments;
    /**
     * A single string; splitting it into several images is left to callers.
     */
    public String pic;
    public String reply;
    /**
     * An int flag; its values are not checked here.
     */
    public int is_private;
    public String zhui_content;
    public String zhui_time;
    public String zhui_img;

    public float getMs_lev() {
        return ms_lev;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getW_time() {
        return w_time;
    }

    public String getComments() {
        return comments;
    }

    public String getPic() {
        return pic;
    }

    public String getReply() {
        return reply;
    }

    public int getIs_private() {
        return is_private;
    }

    public String getZhui_content() {
        return zhui_content;
    }

    public String getZhui_time() {
        return zhui_time;
    }

    public String getZhui_img() {
        return zhui_img;
    }
}
