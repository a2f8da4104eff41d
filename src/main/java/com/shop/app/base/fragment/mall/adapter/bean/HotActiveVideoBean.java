/*
 * Groups three independent sections under one object. actives and hots each pair a list of
 * AdvertEntity adverts with their own product rows, while videos has only rows. Nothing here
 * creates any section or list, so each can be null on its own and callers check every level.
 * Fields are public and are read through getters only.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/**
 * The mall home's crowdfunding, hot-product and video sections, each with its adverts and rows.
 */
public class HotActiveVideoBean {
    /**
     * Each of these three may be null independently of the others.
     */
    public ActivesBean actives;
    public HotsBean hots;
    public VideosBean videos;

    /**
     * Section whose rows carry an int progress on top of the usual product fields.
     */
    public static class ActivesBean {
        public List<AdvertEntity> advert;
        public List<ListBeanX> list;

        public List<AdvertEntity> getAdvert() {
            return advert;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Product row for actives; prices stay as text, so callers format or parse them.
         */
        public static class ListBeanX {
            public String product_id;
            public String product_name;
            public String image;
            public String sell_price;
            public String type;
            /**
             * A plain int; no range is enforced here.
             */
            public int progress;

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getImage() {
                return image;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getType() {
                return type;
            }

            public int getProgress() {
                return progress;
            }
        }
    }

    /**
     * Section whose product rows add a text active field.
     */
    public static class HotsBean {
        public List<AdvertEntity> advert;
        public List<ListBean> list;

        public List<AdvertEntity> getAdvert() {
            return advert;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The same row type is reused by NewProductsGridBean for the pages of its pager.
         */
        public static class ListBean {
            public String product_id;
            public String product_name;
            public String image;
            public String sell_price;
            public String active;

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getImage() {
                return image;
            }

            public String getSell_price() {
                return sell_price;
            }

            public String getActive() {
                return active;
            }
        }
    }

    /**
     * The only section without adverts; its rows hold just two strings.
     */
    public static class VideosBean {
        public List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        public static class ListBeanXX {
            public String nickname;
            public String video_image;

            public String getNickname() {
                return nickname;
            }

            public String getVideo_image() {
                return video_image;
            }
        }
    }
}
