/*
 * Holds one review. It has the nickname and logo, the comments and pic, ms_lev, is_private,
 * w_time, the reply, and zhui_content, zhui_img and zhui_time, all with read-only getters.
 */
package com.shop.app.offlineshop.bean;

/**
 * A review of an offline shop, with its follow-up and the seller's reply.
 */
public class OfflineShopCommandBean {
    public String nickname;
    public String logo;
    public String comments;
    public String pic;
    /**
     * ms_lev and is_private are ints, 0 when absent. Because is_private is not a boolean, tests
     * compare numbers.
     */
    public int ms_lev;
    public int is_private;
    /**
     * w_time and zhui_time are longs whose unit is not stated here, so the display code must match
     * the sender's unit. zhui_time stays 0 when the field is absent.
     */
    public long w_time;
    public String reply;
    public String zhui_content;
    public String zhui_img;
    public long zhui_time;

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getComments() {
        return comments;
    }

    public String getPic() {
        return pic;
    }

    public int getMs_lev() {
        return ms_lev;
    }

    public int getIs_private() {
        return is_private;
    }

    public long getW_time() {
        return w_time;
    }

    public String getReply() {
        return reply;
    }

    public String getZhui_content() {
        return zhui_content;
    }

    public String getZhui_img() {
        return zhui_img;
    }

    public long getZhui_time() {
        return zhui_time;
    }
}
