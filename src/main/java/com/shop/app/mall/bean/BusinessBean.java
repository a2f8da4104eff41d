/*
 * Nests the merchants two levels down at list.data. Each DataBean carries text counts and a list
 * of ProductEntity. Any level may be null.
 */
package com.shop.app.mall.bean;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * 商家列表（supply/supply/Lists）
 */
public class BusinessBean {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One merchant; sell_num and product_num are text, so parse them before comparing.
         */
        public static class DataBean {
            public String user_id;
            public String name;
            public String logo;
            public String sell_num;
            public String product_num;
            /**
             * May be null or empty; each entry is a full ProductEntity.
             */
            public List<ProductEntity> products;

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getSell_num() {
                return sell_num;
            }

            public String getProduct_num() {
                return product_num;
            }

            public List<ProductEntity> getProducts() {
                return products;
            }
        }
    }
}
