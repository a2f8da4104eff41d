/*
 * View model that turns each MallApi call into an observable result. A load or action method sends
 * the caller's params through the shared MallApi instance and, on success, stores the response in
 * a matching public LiveDataHolder that screens observe. Each request starts on its own and may
 * finish in any order; nothing here orders or combines them. Failures are left to the
 * ApiNetResponse base, which is built with this view model and true, except for brands and
 * promotion rule, which override the failure callbacks.
 */
package mall.data.remote;

import app.ui.base2.BaseViewModel;

import core.livedata.LiveDataHolder;

import android.app.Application;

import com.shop.app.mall.bean.BrandBean;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.bean.GuizeBean;
import com.shop.app.mall.bean.NewCategoryBean;
import com.shop.app.mall.bean.ProductCommandBean;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductDetailSuppluBean;
import com.shop.app.mall.bean.ProductExtBean;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.bean.QuickOrderEntity;
import common.app.mall.db.City;
import common.app.pojo.Address;

import java.util.List;
import java.util.Map;

public class MallViewModel extends BaseViewModel {

    public MallViewModel(Application application) {
        super(application);
    }

    /**
     * Field initializers run after super(application) returns, so api is set before any load
     * method can be called; every MallViewModel shares the one MallApi instance.
     */
    public MallApi api = MallApi.getInstance();


    //品牌
    public LiveDataHolder<PageData<BrandBean>> brands = new LiveDataHolder<>();

    /**
     * Receives the order returned by createQuickOrder.
     */
    public LiveDataHolder<QuickOrderEntity> quickOrder = new LiveDataHolder<>();


    //分类
    public LiveDataHolder<List<CategoryBean>> categories = new LiveDataHolder<>();
    /**
     * Filled from the Listss path, kept apart from categories, which is filled from Lists.
     */
    public LiveDataHolder<List<NewCategoryBean>> newCategories = new LiveDataHolder<>();

    public LiveDataHolder<List<Address>> addresses = new LiveDataHolder<>();
    public LiveDataHolder<List<City>> cities = new LiveDataHolder<>();
    public LiveDataHolder<ProductDetailBean> productDetail = new LiveDataHolder<>();

    public LiveDataHolder<String> productDesc = new LiveDataHolder<>();
    public LiveDataHolder<GuizeBean> promotionRule = new LiveDataHolder<>();
    public LiveDataHolder<ProductDetailSuppluBean> supplyProductInfo = new LiveDataHolder<>();
    /**
     * These three holders receive the untyped success body of the favorite and cart actions, so a
     * new value signals that the action succeeded. Setting and deleting a favorite write to
     * separate holders, so an observer of one never sees the other's result.
     */
    public LiveDataHolder<Object> setFavoriteResult = new LiveDataHolder<>();
    public LiveDataHolder<Object> deleteFavoriteResult = new LiveDataHolder<>();
    public LiveDataHolder<Object> addToCartResult = new LiveDataHolder<>();
    public LiveDataHolder<ProductExtBean> productExt = new LiveDataHolder<>();
    public LiveDataHolder<PageData<ProductCommandBean>> productComments = new LiveDataHolder<>();
    public LiveDataHolder<String> agreement = new LiveDataHolder<>();
    public LiveDataHolder<PageData<ProductEntity>> recommendProducts = new LiveDataHolder<>();
    public void loadProductDetail(Map<String, Object> params) {
        // Passing this ties the callback to this view model; what true means is decided inside
        // ApiNetResponse. Only onSuccess is overridden here, so a failed request leaves
        // productDetail holding its previous value.
        api.getProductDetail(params, new ApiNetResponse<ProductDetailBean>(this,true) {
            @Override
            public void onSuccess(ProductDetailBean data) {

               productDetail.setValue(data);
            }
        });
    }



    public void addToCart(Map<String, Object> params) {
        // As with the other actions, a failed add never touches addToCartResult, so observers see
        // nothing for it.
        api.addToCart(params, new ApiNetResponse<Object>(this,true) {

            @Override
            public void onSuccess(Object data) {
                addToCartResult.setValue(data);
            }
        });
    }

    public void deleteFavorite(Map<String, Object> params) {
        api.deleteFavorite(params, new ApiNetResponse<Object>(this,true) {

            @Override
            public void onSuccess(Object data) {
                deleteFavoriteResult.setValue(data);
            }
        });
    }

    public void loadAddresses(Map<String, Object> params) {
        api.getAddresses(params, new ApiNetResponse<List<Address>>(this,true) {


            @Override
            public void onSuccess(List<Address> data) {

                addresses.setValue(data);
            }
        });
    }

    /**
     * Unlike the other loaders this takes Map<String,String>; the raw Map in MallApi accepts it as
     * well.
     */
    public void loadBrands(Map<String, String> params) {
        api.getBrands(params, new ApiNetResponse<PageData<BrandBean>>(this,true) {


            @Override
            public void onFaile(String msg, PageData<BrandBean> data, Throwable throwable) {
                // Failure publishes null instead of keeping the old page, so brand observers must
                // treat null as a failed load, distinct from an empty page.
                brands.setValue(null);
            }

            @Override
            public void onSuccess(PageData<BrandBean> data) {
                brands.setValue(data);
            }
        });
    }

    public void loadNewCategories(Map<String, Object> params) {
        api.getNewCategories(params, new ApiNetResponse<List<NewCategoryBean>>(this,true) {


            @Override
            public void onSuccess(List<NewCategoryBean> data) {
                newCategories.setValue(data);
            }
        });
    }

    public void loadCategories(Map<String, Object> params) {
        api.getCategories(params, new ApiNetResponse<List<CategoryBean>>(this,true) {


            @Override
            public void onSuccess(List<CategoryBean> data) {
                categories.setValue(data);
            }
        });
    }

    public void loadProductComments(Map<String, Object> params) {
        api.getProductComments(params, new ApiNetResponse<PageData<ProductCommandBean>>(this,true) {

            @Override
            public void onSuccess(PageData<ProductCommandBean> data) {
                productComments.setValue(data);
            }
        });
    }



    public void loadCities(Map<String, Object> params) {
        // Fetches the hot areas endpoint, so cities holds only the list that path returns.
        api.getHotAreas(params, new ApiNetResponse<List<City>>(this,true) {


            @Override
            public void onSuccess(List<City> data) {

                cities.setValue(data);
            }
        });
    }

    public void loadProductDesc(Map<String, Object> params) {
        // The description is published as the raw String the server returns.
        api.getProductDesc(params, new ApiNetResponse<String>(this,true) {

            @Override
            public void onSuccess(String data) {

                productDesc.setValue(data);
            }
        });
    }

    public void loadSupplyProductInfo(Map<String, Object> params) {
        api.getSupplyProductInfo(params, new ApiNetResponse<ProductDetailSuppluBean>(this,true) {

            @Override
            public void onSuccess(ProductDetailSuppluBean data) {

                supplyProductInfo.setValue(data);
            }
        });
    }

    public void loadProductExt(Map<String, Object> params) {
        api.getProductExt(params, new ApiNetResponse<ProductExtBean>(this,true) {

            @Override
            public void onSuccess(ProductExtBean data) {

                productExt.setValue(data);
            }
        });
    }

    public void createQuickOrder(Map<String, Object> params) {
        api.createQuickOrder(params, new ApiNetResponse<QuickOrderEntity>(this,true) {

            @Override
            public void onSuccess(QuickOrderEntity data) {

                quickOrder.setValue(data);
            }
        });
    }


    public void loadPromotionRule(Map<String, Object> params) {
        api.getPromotionRule(params, new ApiNetResponse<GuizeBean>(this,true) {

            // Both failure callbacks are overridden with empty bodies and do not call super, so
            // network errors and server failures neither change promotionRule nor run the handling
            // ApiNetResponse defines for them.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFaile(String msg, GuizeBean data, Throwable throwable) {

            }

            @Override
            public void onSuccess(GuizeBean data) {
                promotionRule.setValue(data);
            }
        });
    }


    public void loadAgreement(Map<String, Object> params) {
        api.getAgreement(params, new ApiNetResponse<String>(this,true) {


            @Override
            public void onSuccess(String data) {

                agreement.setValue(data);
            }
        });
    }
    public void loadRecommendProducts(Map<String, Object> params) {
        // recommendProducts receives one PageData per call, and each call replaces the previous
        // page rather than appending to it.
        api.getRecommendProducts(params, new ApiNetResponse<PageData<ProductEntity>>(this,true) {


            @Override
            public void onSuccess(PageData<ProductEntity> data) {

                recommendProducts.setValue(data);
            }
        });
    }
    public void setFavorite(Map<String, Object> params) {
        api.setFavorite(params, new ApiNetResponse<Object>(this,true) {


            @Override
            public void onSuccess(Object data) {

                setFavoriteResult.setValue(data);
            }
        });
    }
}
