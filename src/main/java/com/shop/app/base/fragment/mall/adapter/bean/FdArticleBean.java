/*
 * Holds one AdvertEntity and a list of nested ArticleBean rows. Only getters exist, so the fields
 * are filled by direct writes, and either may be null.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

/**
 * Row data of the mall home's article section: its advert and the articles.
 */
public class FdArticleBean {
    public AdvertEntity advBean;
    public List<ArticleBean> articleBeanList;

    public AdvertEntity getAdvBean() {
        return advBean;
    }

    public List<ArticleBean> getArticleBeanList() {
        return articleBeanList;
    }

    /**
     * One article row; every field except u_time is text, so callers parse any numbers they need.
     */
    public static class ArticleBean {
        public String article_id;
        public String title;
        public String image;
        public String look_num;
        /**
         * Kept as a long; nothing here fixes its unit.
         */
        public long u_time;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getLook_num() {
            return look_num;
        }

        public long getU_time() {
            return u_time;
        }
    }
}
