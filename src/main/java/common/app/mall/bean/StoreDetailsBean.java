/*
 * Groups what a shop's front page needs: the shop profile in the nested SupplyInfo, a list of
 * advert slots, a list of products and a favourite flag. All top-level fields are public and also
 * have getter and setter pairs, while SupplyInfo offers getters only.
 */
package common.app.mall.bean;

import java.util.List;
import common.app.base.fragment.mall.model.ProductEntity;

/**
 * 店铺首页（店铺资料、广告位、商品）
 */
public class StoreDetailsBean {

    public SupplyInfo supplyInfo;
    public List<SupplyAdvertBean> supplyAdvert;
    public List<ProductEntity> supplyProduct;
    /**
     * Favourite state is kept as an int rather than a boolean, and it is 0 until set.
     */
    public int is_fav;

    public SupplyInfo getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(SupplyInfo supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public List<SupplyAdvertBean> getSupplyAdvert() {
        return supplyAdvert;
    }

    public void setSupplyAdvert(List<SupplyAdvertBean> supplyAdvert) {
        this.supplyAdvert = supplyAdvert;
    }

    public List<ProductEntity> getSupplyProduct() {
        return supplyProduct;
    }

    public void setSupplyProduct(List<ProductEntity> supplyProduct) {
        this.supplyProduct = supplyProduct;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    /**
     * Shop profile strings; with no setters, its values are filled through the public fields and
     * read back through the getters.
     */
    public static class SupplyInfo {
        public String name;
        public String logo;
        public String banner_wap;
        public String backgroud;
        public String fav_num;
        public String tel;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getBanner_wap() {
            return banner_wap;
        }

        public String getBackgroud() {
            return backgroud;
        }

        public String getFav_num() {
            return fav_num;
        }

        public String getTel() {
            return tel;
        }
    }

}
