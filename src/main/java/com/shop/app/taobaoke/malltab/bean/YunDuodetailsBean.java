/*
 * Plain holder for one product's detail fields. Every field is a string except small_images, which
 * uses the nested SmallImages type rather than the Serializable Small_images of the list items.
 * Accessors are uneven: num_iid has only a setter, while video, volume and coupon have only
 * getters. is_fav is stored as a string rather than a boolean.
 */
package com.shop.app.taobaoke.malltab.bean;

import java.util.List;

/**
 * An affiliate product's detail (buyer/tbk/TaobaoItem).
 */
public class YunDuodetailsBean {
    public String num_iid;
    public String title;
    public String pict_url;
    /**
     * SmallImages does not implement Serializable, so unlike Small_images it cannot go through
     * putExtra's Serializable overload as written.
     */
    public SmallImages small_images;
    public String video;
    public String volume;
    public String zk_final_price;
    public String coupon_final_price;
    public String coupon;
    public String coupon_click_url;
    public String profit;
    public String is_fav;

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public SmallImages getSmall_images() {
        return small_images;
    }

    public void setSmall_images(SmallImages small_images) {
        this.small_images = small_images;
    }

    public String getVideo() {
        return video;
    }

    public String getVolume() {
        return volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getCoupon_final_price() {
        return coupon_final_price;
    }

    public void setCoupon_final_price(String coupon_final_price) {
        this.coupon_final_price = coupon_final_price;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    /**
     * Same shape as Small_images, a list held in a field named string, but nested here and given a
     * setter.
     */
    public static class SmallImages {
        public List<String> string;

        public List<String> getString() {
            return string;
        }

        public void setString(List<String> string) {
            this.string = string;
        }
    }
}
