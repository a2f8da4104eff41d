/*
 * Holds the description pictures as ImgList entries, each pairing an address with a float width
 * and height. All of it is read through getters only.
 */
package com.shop.app.taobaoke.malltab.bean;

import java.util.List;

/**
 * A product's description pictures with their sizes.
 */
public class YunDuodetailsDescBean {
    public List<ImgList> imgList;

    public List<ImgList> getImgList() {
        return imgList;
    }

    public static class ImgList {
        public String imgUrl;
        public float width;
        public float height;

        public String getImgUrl() {
            return imgUrl;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}
