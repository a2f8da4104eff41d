/*
 * Aggregates what one product page reads: the ProductInfoBean core data, the supplier, the
 * promotion, the display fields, the reviews and their counts, the supplier's scores and a
 * favorite flag. The nested types are static, so each can be built or read on its own. Most fields
 * are read-only. Setters exist only for isFavorite, for image, spec, spec_value and
 * purchase_limit_max in ProductInfoBean, and for value and sumprice in ShowfieldBean.
 */
package com.shop.app.mall.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品详情（supply/product/GetProductDetail）
 */
public class ProductDetailBean {
    public ProductInfoBean productInfo;
    public SupplyInfoBean supplyInfo;
    public PromotionBean promotion;
    public List<ShowfieldBean> showfield;
    /**
     * Reuses ProductCommandBean, one entry per review.
     */
    public List<ProductCommandBean> productEvaluation;
    public productEvaSumBean productEvaSum;
    public SupplyEvaluationBean supplyEvaluation;
    /**
     * An int flag, and the only top-level field with a setter.
     */
    public int isFavorite;
    /**
     * Two plain strings; neither is parsed here.
     */
    public String sendAddress;
    public String productQrcode;

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public SupplyInfoBean getSupplyInfo() {
        return supplyInfo;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public List<ShowfieldBean> getShowfield() {
        return showfield;
    }

    public List<ProductCommandBean> getProductEvaluation() {
        return productEvaluation;
    }

    public productEvaSumBean getProductEvaSum() {
        return productEvaSum;
    }

    public SupplyEvaluationBean getSupplyEvaluation() {
        return supplyEvaluation;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getProductQrcode() {
        return productQrcode;
    }

    /**
     * Core product data. Prices and scores are strings while counts, ids and flags are numbers, so
     * mixing them needs parsing.
     */
    public static class ProductInfoBean {
        public String product_id;
        public String product_name;
        public String product_ext_id;
        public int sell_type;
        public String sell_price;
        public String market_price;
        public String symbol_price;
        /**
         * score and pv are strings, like the prices.
         */
        public String score;
        public String pv;
        public String image;
        /**
         * All the images are in one string; splitting it is left to callers.
         */
        public String image_list;
        public String spec_info;
        public String video;
        /**
         * The structured specs have a setter, so the list can be replaced; spec_value is a
         * separate string kept beside it.
         */
        public List<ProductSpecBean> spec;
        public String spec_value;
        public int stock_virtual;
        public int can_add_cart;
        /**
         * Held as a long here, unlike the string category ids in MallBean and CategoryBean.
         */
        public long category_id;
        /**
         * A long here, while look_num in FdArticleBean.ArticleBean is a String.
         */
        public long look_num;
        /**
         * A float rating, like ms_lev in ProductCommandBean.
         */
        public float eva;
        public String zengsonginfo;
        public WholesaleConfigBean wholesale_config;
        public int wholesale_price_way;
        public String wholesale_unit;
        /**
         * An int cap with a setter; nothing here checks it against stock_virtual.
         */
        public int purchase_limit_max;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_ext_id() {
            return product_ext_id;
        }

        public int getSell_type() {
            return sell_type;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSymbol_price() {
            return symbol_price;
        }

        public String getScore() {
            return score;
        }

        public String getPv() {
            return pv;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage_list() {
            return image_list;
        }

        public String getSpec_info() {
            return spec_info;
        }

        public String getVideo() {
            return video;
        }

        public List<ProductSpecBean> getSpec() {
            return spec;
        }

        public void setSpec(List<ProductSpecBean> spec) {
            this.spec = spec;
        }

        public String getSpec_value() {
            return spec_value;
        }

        public void setSpec_value(String spec_value) {
            this.spec_value = spec_value;
        }

        public int getStock_virtual() {
            return stock_virtual;
        }

        public int getCan_add_cart() {
            return can_add_cart;
        }

        public long getCategory_id() {
            return category_id;
        }

        public long getLook_num() {
            return look_num;
        }

        public float getEva() {
            return eva;
        }

        public String getZengsonginfo() {
            return zengsonginfo;
        }

        public WholesaleConfigBean getWholesale_config() {
            return wholesale_config;
        }

        public int getWholesale_price_way() {
            return wholesale_price_way;
        }

        public String getWholesale_unit() {
            return wholesale_unit;
        }

        public int getPurchase_limit_max() {
            return purchase_limit_max;
        }

        public void setPurchase_limit_max(int purchase_limit_max) {
            this.purchase_limit_max = purchase_limit_max;
        }
    }

    /**
     * Supplier summary: a text id, name and logo.
     */
    public static class SupplyInfoBean {
        public String id;
        public String name;
        public String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * Display row built from name and title; value and sumprice stay null until their setters run.
     */
    public static class ShowfieldBean {
        public String name;
        public String title;
        public String value;
        /**
         * BigDecimal keeps the sum exact, unlike the string and float values elsewhere in this
         * class.
         */
        public BigDecimal sumprice;

        public ShowfieldBean(String name, String title) {
            this.name = name;
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public BigDecimal getSumprice() {
            return sumprice;
        }

        public void setSumprice(BigDecimal sumprice) {
            this.sumprice = sumprice;
        }
    }

    /**
     * Review counts as ints: a sum plus img, good, normal and bad. Nothing here checks that the
     * parts add up to sum.
     */
    public static class productEvaSumBean {
        public int sum;
        public int img;
        public int good;
        public int normal;
        public int bad;

        public int getSum() {
            return sum;
        }

        public int getImg() {
            return img;
        }

        public int getGood() {
            return good;
        }

        public int getNormal() {
            return normal;
        }

        public int getBad() {
            return bad;
        }
    }

    /**
     * Four LevBean scores for the supplier; each may be null on its own.
     */
    public static class SupplyEvaluationBean {
        public LevBean wl_lev;
        /**
         * Shares the name ms_lev with ProductCommandBean, but holds a LevBean, not a float.
         */
        public LevBean ms_lev;
        public LevBean fh_lev;
        public LevBean fw_lev;

        public LevBean getWl_lev() {
            return wl_lev;
        }

        public LevBean getMs_lev() {
            return ms_lev;
        }

        public LevBean getFh_lev() {
            return fh_lev;
        }

        public LevBean getFw_lev() {
            return fw_lev;
        }

        /**
         * Wraps one score string, so callers parse it before any numeric use.
         */
        public static class LevBean {
            public String score;

            public String getScore() {
                return score;
            }
        }
    }
}
