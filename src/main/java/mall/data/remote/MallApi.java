/*
 * Lazily created singleton that maps each mall operation to a relative server path and forwards it
 * through the inherited toRequestApi, together with the caller's parameter map and a typed
 * ApiNetResponse callback. No method returns a value: results come back only through the callback,
 * typed by its generic argument. The methods are independent of one another and keep no state
 * besides the shared instance, so they can be called in any order.
 */
package mall.data.remote;

import com.shop.app.mall.bean.BrandBean;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.bean.GuizeBean;
import com.shop.app.mall.bean.NewCategoryBean;
import com.shop.app.mall.bean.ProductCommandBean;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductDetailSuppluBean;
import com.shop.app.mall.bean.ProductExtBean;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.bean.QuickOrderEntity;
import common.app.mall.db.City;
import common.app.pojo.Address;

import java.util.List;
import java.util.Map;

public class MallApi extends HttpDataRepositoryBase {

    /**
     * Shared instance, null until the first getInstance call creates it.
     */
    public static MallApi instance;

    public static MallApi getInstance() {
        // The first check skips locking once the instance exists; the second check, made under the
        // class lock, stops two threads that both saw null from each building their own instance.
        if (instance == null) {
            synchronized (MallApi.class){
                if (instance == null) {
                    instance = new MallApi();
                }
            }
        }
        return instance;
    }



    /**
     * 商品详情
     */
    public void getProductDetail(Map params, ApiNetResponse<ProductDetailBean> callback) {
        // params is a raw Map, so callers may pass any key and value types; MallViewModel passes
        // both Map<String,Object> and Map<String,String> through these methods.
        this.toRequestApi("supply/product/GetProductDetail", params, callback);
    }



    /**
     * The description comes back as a single String rather than a bean.
     */
    public void getProductDesc(Map params, ApiNetResponse<String> callback) {
        this.toRequestApi("basic/product/Desc", params, callback);
    }

    /**
     * 品牌
     */
    public void getBrands(Map params, ApiNetResponse<PageData<BrandBean>> callback) {
        // Brands arrive wrapped in PageData as one page, not as a plain List; product comments and
        // recommended products use the same wrapper.
        this.toRequestApi("basic/brand/Lists", params, callback);
    }



    public void getSupplyProductInfo(Map params, ApiNetResponse<ProductDetailSuppluBean> callback) {
        this.toRequestApi("supply/product/GetSupplyProductInfo", params, callback);
    }

    /**
     * Adding and removing a favorite use separate paths; neither expects a typed body, so both
     * callbacks are typed Object, as is the cart call.
     */
    public void setFavorite(Map params, ApiNetResponse<Object> callback) {
        this.toRequestApi("user/favorite/SetFavorite", params, callback);
    }

    public void deleteFavorite(Map params, ApiNetResponse<Object> callback) {
        this.toRequestApi("user/favorite/Delete", params, callback);
    }

    public void addToCart(Map params, ApiNetResponse<Object> callback) {
        this.toRequestApi("buyer/cart/Add", params, callback);
    }


    public void getProductExt(Map params, ApiNetResponse<ProductExtBean> callback) {
        this.toRequestApi("basic/product_ext/Info", params, callback);
    }


    public void getProductComments(Map params, ApiNetResponse<PageData<ProductCommandBean>> callback) {
        this.toRequestApi("buyer/evaluate/GetEvaluationByType", params, callback);
    }

    public void getAddresses(Map params, ApiNetResponse<List<Address>> callback) {
        this.toRequestApi("user/address/lists", params, callback);
    }

    public void getPromotionRule(Map params, ApiNetResponse<GuizeBean> callback) {
        this.toRequestApi("user/promotion/Info", params, callback);
    }

    public void getAgreement(Map params, ApiNetResponse<String> callback) {
        this.toRequestApi("user/user/GetAgreement", params, callback);
    }

    /**
     * Listss and Lists are distinct paths that return differently typed category lists, so
     * getNewCategories and getCategories are not interchangeable.
     */
    public void getNewCategories(Map params, ApiNetResponse<List<NewCategoryBean>> callback) {
        this.toRequestApi("basic/category/Listss", params, callback);
    }

    public void getCategories(Map params, ApiNetResponse<List<CategoryBean>> callback) {
        this.toRequestApi("basic/category/Lists", params, callback);
    }

    /**
     * 热门城市
     */
    public void getHotAreas(Map params, ApiNetResponse<List<City>> callback) {
        this.toRequestApi("basic/area/GetHotArea", params, callback);
    }

    public void createQuickOrder(Map params, ApiNetResponse<QuickOrderEntity> callback) {
        // The created order comes back as a QuickOrderEntity through the callback; this call only
        // forwards params and builds nothing locally.
        this.toRequestApi("buyer/quickorder/CreateQuickOrder", params, callback);
    }

    public void getRecommendProducts(Map params, ApiNetResponse<PageData<ProductEntity>> callback) {
        this.toRequestApi("supply/product/GetRecommendProductList", params, callback);
    }
}
