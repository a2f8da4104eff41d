/*
 * Requests data over the network and hands each outcome to sendData or sendError under a fixed
 * string key, using toRequestApi, sendData and sendError inherited from DataRepository2. Each
 * method builds its parameters as a map or as parallel name and value arrays. It then passes an
 * ApiNetResponse whose onError reports the throwable's message, whose onFaile reports the returned
 * code and whose onSuccess reports the parsed body. The banner, category and menu loaders first
 * send JSON cached in ACache and then request fresh data, so their listeners can get two values
 * per call. Callers tell results apart only by key, and some keys are reached from more than one
 * method.
 */
package com.shop.app.taobaoke.viewmodel;

import app.bus.AppContext;
import app.util2.ACache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.ui.base3.DataRepository2;

import android.text.TextUtils;

import com.shop.app.taobaoke.malltab.bean.BaseAdverEntity;
import com.shop.app.taobaoke.malltab.bean.BaseBrandBean;
import com.shop.app.taobaoke.malltab.bean.HomeListBean;
import com.shop.app.taobaoke.malltab.bean.KouLingBean;
import com.shop.app.taobaoke.malltab.bean.YunDuodetailsBean;
import com.shop.app.taobaoke.malltab.bean.YunDuodetailsDescBean;
import com.shop.app.taobaoke.tbkbasemall.model.Collection1Beantbk;
import com.shop.app.taobaoke.tbkbasemall.model.ProductEntity;
import com.shop.app.taobaoke.viewmodel.api.NewApi;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * No method returns a value; every result comes back later under its key, so callers must already
 * be listening before they call.
 */
public class MainRespostory extends DataRepository2 {

    /**
     * Opened in the constructor and read and written by the three cache-first loaders, each under
     * its own cache key.
     */
    public ACache mAcache;

    public MainRespostory(){
        // Built from the application context that AppContext provides, so constructing the
        // repository needs no context from the caller.
        mAcache =  ACache.getInstance(AppContext.getInstance().getApplicationContext());
    }

    //加载淘宝头部banner
    public void loadBanner() {
        // Cache-first: the last successful response, which onSuccess below stores as JSON, is
        // parsed and sent before the request goes out.
        String s = mAcache.getString("mallbannertbk");
        // A null result or a stored string of four characters or fewer, such as "[]", is never
        // handed to Gson.
        if(s!=null&&s.length()>4)
        {
            BaseAdverEntity baseAdverEntity = new Gson().fromJson(s, BaseAdverEntity.class);
            // Only the mobile_tbk_banner list goes to listeners, although the whole entity is
            // cached; onSuccess sends the same part.
            sendData("GET_TBK_HOME_BANNER",
                    baseAdverEntity.getMobile_tbk_banner());
        }
        Map<String, String> map = new TreeMap<>();
        // One request asks for six advert slots at once through a comma-separated flag_str, yet
        // only the mobile_tbk_banner list is forwarded.
        map.put("flag_str",
                "mobile_index_slide,mobile_index_left,mobile_index_topright,mobile_index_bottomright_left,mobile_index_bottomright_right,mobile_tbk_banner");
        toRequestApi("basic/atvert/Lists", map, new ApiNetResponse<BaseAdverEntity>(null) {
            @Override
            public void onError(Throwable throwable) {
                // If cached data was already sent, a network error still reports under this same
                // key afterwards, so a listener may see data followed by an error.
                sendError("GET_TBK_HOME_BANNER",
                        throwable.getMessage());
            }

            @Override
            public void onFaile(String code, BaseAdverEntity baseAdverEntity, Throwable throwable) {
                sendError("GET_TBK_HOME_BANNER",
                        code);
            }

            @Override
            public void onSuccess(BaseAdverEntity baseAdverEntity) {
                // The fresh list is sent even when it equals the cached one sent moments before,
                // so listeners should tolerate a repeat.
                sendData("GET_TBK_HOME_BANNER",
                        baseAdverEntity.getMobile_tbk_banner());
                // Written after sendData and only on success, so a failed request leaves the
                // previous cache in place for the next call.
                mAcache.putString("mallbannertbk",new Gson().toJson(baseAdverEntity));
            }
        });
    }

    //加载淘宝分类
    public void loadCategory() {
        String s = mAcache.getString("mallcategorytbk");
        if(s!=null&&s.length()>4)
        {
            // The TypeToken subclass keeps the List<NavBean> element type that erasure would lose
            // with a plain List.class, so the items come back as NavBean and not as generic maps.
            List<NavBean> navBeans =    new Gson().fromJson(s,new TypeToken<List<NavBean>>() {}.getType());
           sendData("GET_TBK_HOME_CATEGORY",
                    navBeans);
        }
        Map<String, String> map = new TreeMap<>();
        // Category and menu both query basic/nav/Lists with type mobile_tbk_index; link_in here
        // and limit in loadMenu are what set the two requests apart.
        map.put("type", "mobile_tbk_index");
        map.put("link_in", "tbkcategory");
        toRequestApi("basic/nav/Lists", map, new ApiNetResponse<List<NavBean>>(null) {
            @Override
            public void onError(Throwable throwable) {
                sendError("GET_TBK_HOME_CATEGORY",
                        throwable.getMessage());
            }

            @Override
            public void onFaile(String code, List<NavBean> navBeans, Throwable throwable) {
                sendError("GET_TBK_HOME_CATEGORY",
                        code);
            }

            @Override
            public void onSuccess(List<NavBean> navBeans) {
                sendData("GET_TBK_HOME_CATEGORY",
                        navBeans);
                // Stored under its own cache key, separate from the menu's, so the two results
                // never overwrite each other.
                mAcache.putString("mallcategorytbk",new Gson().toJson(navBeans));

            }
        });
    }

    //加载淘宝菜单
    public void loadMenu() {
        String s = mAcache.getString("mallmenutbk");
        if(s!=null&&s.length()>4)
        {
            List<NavBean> navBeans =    new Gson().fromJson(s,new TypeToken<List<NavBean>>() {}.getType());
            sendData("GET_TBK_HOME_MENU",
                    navBeans);
        }
        Map<String, String> map = new TreeMap<>();
        map.put("type", "mobile_tbk_index");
        // Caps the menu at 16 entries; the count is sent as a string like every other map value.
        map.put("limit", "16");
        toRequestApi("basic/nav/Lists", map, new ApiNetResponse<List<NavBean>>(null) {
            @Override
            public void onError(Throwable throwable) {
                sendError("GET_TBK_HOME_MENU",
                        throwable.getMessage());

            }

            @Override
            public void onFaile(String code, List<NavBean> navBeans, Throwable throwable) {
                sendError("GET_TBK_HOME_MENU",
                        code);

            }

            @Override
            public void onSuccess(List<NavBean> navBeans) {
                // As with categories, the cached list may already have gone out before this, so
                // this is the second value a listener can see per call.
                sendData("GET_TBK_HOME_MENU",
                        navBeans);
                mAcache.putString("mallmenutbk",new Gson().toJson(navBeans));

            }
        });
    }

    //猜您喜欢
    public void loadTbkYouLike(int page) {
        Map<String, String> map = new TreeMap<>();
        // type is fixed at "1", and the string concatenation turns the ints into the strings the
        // map needs; page is not range-checked, so zero or a negative number is sent as-is.
        map.put("type", "" + 1);
        map.put("page", "" + page);
        // No cache is used here, and the key carries no page number, so a paging listener must
        // itself track which page it asked for.
        toRequestApi(
                NewApi.GET_TBK_HOME_YOULIKE,
                map,
                new ApiNetResponse<List<HomeListBean.HomeListDataBean>>(null) {

                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "GET_TBK_HOME_YOULIKE",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(
                            String code,
                            List<HomeListBean.HomeListDataBean> productBeans,
                            Throwable throwable
                    ) {
                        sendError(
                                "GET_TBK_HOME_YOULIKE",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(
                            List<HomeListBean.HomeListDataBean> productBeans
                    ) {
                        sendData(
                                "GET_TBK_HOME_YOULIKE",
                                productBeans
                        );
                    }
                });
    }

    //淘宝列表
    public void getTbkProList(String page, String type, String sort, String keyword, String is_tmall) {
        // A HashMap, unlike the TreeMap used elsewhere, so the keys are unsorted; every argument
        // is put even when null or empty, whereas getTbkCommondityList skips empty ones.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("sort", sort);
        map.put("keyword", keyword);
        map.put("is_tmall", is_tmall);
        // Calls the guess-you-like endpoint but reports under GET_TBK_PRODUCT_LIST, the key
        // getTbkCommondityList also uses, with HomeListDataBean items instead of ProductEntity; a
        // listener on that key may receive either list type.
        toRequestApi(
                NewApi.GET_TBK_HOME_YOULIKE,
                map,
                new ApiNetResponse<List<HomeListBean.HomeListDataBean>>(null) {

                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "GET_TBK_PRODUCT_LIST",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(
                            String code,
                            List<HomeListBean.HomeListDataBean> productBeans,
                            Throwable throwable
                    ) {
                        sendError(
                                "GET_TBK_PRODUCT_LIST",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(
                            List<HomeListBean.HomeListDataBean> productBeans
                    ) {
                        // Errors from this method share that key as well, so a listener cannot
                        // tell by key alone whether a failure came from here or from
                        // getTbkCommondityList.
                        sendData(
                                "GET_TBK_PRODUCT_LIST",
                                productBeans
                        );
                    }
                }
        );

    }

    /**
     * 获取淘宝客商品列表
     *
     * @param page
     * @param cid
     * @param keyword
     * @param order_type
     * @param order
     * @param has_coupon
     * @param is_tmall
     */
    public void getTbkCommondityList(
            int page,
            String cid,
            String keyword,
            String order_type,
            String order,
            String has_coupon,
            String is_tmall,
            Map<String, String> mapNet
    ) {
        // Starts from a sorted copy of mapNet, so the caller's map is never changed; a null or
        // empty mapNet gives an empty map.
        Map<String, String> map;
        if (mapNet==null||mapNet.isEmpty()){
            map = new TreeMap<>();
        } else {
            map = new TreeMap<>(mapNet);
        }

        // Explicit arguments are put after the copy and override the same keys from mapNet: mapNet
        // {cid=5} with cid "12" sends cid=12, while an empty or null cid keeps cid=5.
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", "" + cid);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", "" + keyword);
        }
        // page is the only parameter always sent, since an int cannot be empty.
        map.put("page", "" + page);

        if (!TextUtils.isEmpty(order_type)) {
            map.put("order_type", "" + order_type);
        }
        if (!TextUtils.isEmpty(order)) {
            map.put("order", "" + order);
        }

        if (!TextUtils.isEmpty(has_coupon)) {
            map.put("has_coupon", "" + has_coupon);
        }
        if (!TextUtils.isEmpty(is_tmall)) {
            map.put("is_tmall", "" + is_tmall);
        }

        toRequestApi(
                NewApi.GET_TBK_PRODUCT_LIST,
                map,
                new ApiNetResponse<List<ProductEntity>>(null) {


                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "GET_TBK_PRODUCT_LIST",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(String code, List<ProductEntity> ProductEntities, Throwable throwable) {
                        sendError(
                                "GET_TBK_PRODUCT_LIST",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(List<ProductEntity> ProductEntities) {
                        // The parsed list is sent for each page on its own, with no merging of
                        // pages.
                        sendData("GET_TBK_PRODUCT_LIST", ProductEntities);
                    }
                }
        );

    }

    //获取淘宝URL
    public void getUrl(String[] name, String[] value) {
        // name and value are passed unchanged to the array form of toRequestApi; nothing here
        // checks that their lengths match.
        toRequestApi(
                NewApi.TBK_GET_URL,
                name,
                value,
                new ApiNetResponse<String>(null) {


                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "TBK_GET_URL",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(String code, String s, Throwable throwable) {
                        sendError(
                                "TBK_GET_URL",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(String s) {
                        sendData(
                                "TBK_GET_URL",
                                s
                        );
                    }
                }
        );
    }

    //获取淘宝口令
    public void tbkGetKouLing(String[] name, String[] value) {
        // Nothing is cached or validated; whatever the caller put in the arrays decides the
        // request, and the parsed KouLingBean goes out under TBK_GET_KOULING.
        toRequestApi(
                NewApi.TBK_GET_KOULING,
                name,
                value,
                new ApiNetResponse<KouLingBean>(null) {


                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "TBK_GET_KOULING",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(String code, KouLingBean kouLingBean, Throwable throwable) {
                        sendError(
                                "TBK_GET_KOULING",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(KouLingBean kouLingBean) {
                        sendData(
                                "TBK_GET_KOULING",
                                kouLingBean
                        );
                    }
                }
        );
    }

    public void getTbkDetailYouLike(String[] name, String[] value) {
        // Reuses the guess-you-like endpoint of loadTbkYouLike but parses ProductEntity items and
        // reports under GET_TBK_PRODUCT_DETAIL_LIKE, so listeners on the detail key stay apart
        // from the home feed.
        toRequestApi(
                NewApi.GET_TBK_HOME_YOULIKE,
                name,
                value,
                new ApiNetResponse<List<ProductEntity>>(null) {


                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "GET_TBK_PRODUCT_DETAIL_LIKE",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(String code, List<ProductEntity> productEntities, Throwable throwable) {
                        sendError(
                                "GET_TBK_PRODUCT_DETAIL_LIKE",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(List<ProductEntity> productEntities) {
                        sendData(
                                "GET_TBK_PRODUCT_DETAIL_LIKE",
                                productEntities
                        );
                    }
                }
        );
    }

    /**
     * 获取商品详情
     *
     * @param name
     * @param value
     */
    public void getTbkProductDetail(String[] name, String[] value) {
        // The detail and its description from getTbkProductDetailItem are two separate requests
        // under two keys, and their replies can arrive in either order.
        toRequestApi(
                "buyer/tbk/TaobaoDetail",
                name,
                value,
                new ApiNetResponse<YunDuodetailsBean>(null) {


                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "GET_TBK_PRODUCT_DETAIL",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(String code, YunDuodetailsBean yunDuodetailsBean, Throwable throwable) {
                        sendError(
                                "GET_TBK_PRODUCT_DETAIL",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(YunDuodetailsBean yunDuodetailsBean) {
                        sendData(
                                "GET_TBK_PRODUCT_DETAIL",
                                yunDuodetailsBean
                        );
                    }
                }
        );
    }

    /**
     * 商品详情介绍
     *
     * @param name
     * @param value
     */
    public void getTbkProductDetailItem(String[] name, String[] value) {
        toRequestApi(
                "buyer/tbk/TaobaoItem",
                name,
                value,
                new ApiNetResponse<YunDuodetailsDescBean>(null) {


                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "GET_TBK_PRODUCT_DETAIL_ITEM",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(String code, YunDuodetailsDescBean yunDuodetailsDescBean, Throwable throwable) {
                        sendError(
                                "GET_TBK_PRODUCT_DETAIL_ITEM",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(YunDuodetailsDescBean yunDuodetailsDescBean) {
                        sendData(
                                "GET_TBK_PRODUCT_DETAIL_ITEM",
                                yunDuodetailsDescBean
                        );
                    }
                }
        );
    }


    /**
     * 提交反馈意见
     *
     * @param name
     * @param value
     */
    public void tbkDetailFanKui(String[] name, String[] value) {
        // Typed as Object, so no bean type is enforced on the reply; listeners receive whatever
        // form the response parsing yields.
        toRequestApi(
                "basic/feedback/Add",
                name,
                value,
                new ApiNetResponse<Object>(null) {


                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "TBK_DETAIL_FANKUI",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(String code, Object kouLingBean, Throwable throwable) {
                        sendError(
                                "TBK_DETAIL_FANKUI",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(Object kouLingBean) {
                        sendData(
                                "TBK_DETAIL_FANKUI",
                                kouLingBean
                        );
                    }
                }
        );
    }

    /**
     * 淘宝收藏商品
     *
     * @param name
     * @param value
     */
    public void tbkCollection(String[] name, String[] value) {
        // Adding a favourite uses its own endpoint; removing one goes through delTbkCollect or
        // tbkCancelCollection.
        toRequestApi(
                "buyer/tbk/TaobaoAddFav",
                name,
                value,
                new ApiNetResponse<Object>(null) {


                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "TBK_COLLECTION",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(String code, Object baseBrandBean, Throwable throwable) {
                        sendError(
                                "TBK_COLLECTION",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(Object baseBrandBean) {
                        sendData(
                                "TBK_COLLECTION",
                                baseBrandBean
                        );
                    }
                }
        );
    }

    /**
     * 获取淘宝品牌列表
     *
     * @param page
     * @param keyword
     */
    public void getBrandList(int page, String keyword) {
        // keyword is put even when null; a TreeMap accepts null values and throws only for null
        // keys.
        Map<String, String> map = new TreeMap<>();
        map.put("page", "" + page);
        map.put("keyword", keyword);
        toRequestApi(
                "basic/brand/Lists",
                map,
                new ApiNetResponse<BaseBrandBean>(null) {

                    @Override
                    public void onError(Throwable throwable) {
                        sendError(
                                "TBK_GET_BRAND_LIST",
                                throwable.getMessage()
                        );
                    }

                    @Override
                    public void onFaile(String code, BaseBrandBean baseBrandBean, Throwable throwable) {
                        sendError(
                                "TBK_GET_BRAND_LIST",
                                code
                        );
                    }

                    @Override
                    public void onSuccess(BaseBrandBean baseBrandBean) {
                        sendData(
                                "TBK_GET_BRAND_LIST",
                                baseBrandBean
                        );
                    }
                }
        );
    }

    /**
     * 获取淘宝收藏列表
     *
     * @param name
     * @param value
     */
    public void getTbkCollectList(String[] name, String[] value) {
        // Parses a single Collection1Beantbk, not a list, and listeners must match the key
        // TBK_GET_TBK_COLECT_LIST exactly as spelled.
        toRequestApi(
                "buyer/tbk/TaobaoFavList",
                name,
                value,
                new ApiNetResponse<Collection1Beantbk>(null) {
                    @Override
                    public void onError(Throwable throwable) {
                        sendError("TBK_GET_TBK_COLECT_LIST", throwable.getMessage());
                    }

                    @Override
                    public void onFaile(String code, Collection1Beantbk collection1Bean, Throwable throwable) {
                        sendError("TBK_GET_TBK_COLECT_LIST", code);
                    }

                    @Override
                    public void onSuccess(Collection1Beantbk collection1Bean) {
                        sendData("TBK_GET_TBK_COLECT_LIST", collection1Bean);
                    }
                });
    }

    /**
     * 删除淘宝收藏的商品
     *
     * @param name
     * @param value
     */
    public void delTbkCollect(String[] name, String[] value) {
        // Same endpoint as tbkCancelCollection; only the result key differs, so the choice of
        // method decides which listeners hear of the removal.
        toRequestApi(
                "buyer/tbk/TaobaoDelFav",
                name,
                value,
                new ApiNetResponse<Object>(null) {


                    @Override
                    public void onError(Throwable throwable) {
                        sendError("TBK_DEL_TBK_COLECT", throwable.getMessage());
                    }

                    @Override
                    public void onFaile(String code, Object collection1Bean, Throwable throwable) {
                        sendError("TBK_DEL_TBK_COLECT", code);
                    }

                    @Override
                    public void onSuccess(Object collection1Bean) {
                        sendData("TBK_DEL_TBK_COLECT", collection1Bean);
                    }
                });
    }

    //淘宝取消收藏
    public void tbkCancelCollection(String[] name, String[] value) {
        // Shares buyer/tbk/TaobaoDelFav with delTbkCollect but reports under
        // TBK_CANCEL_COLLECTION.
        toRequestApi(
                "buyer/tbk/TaobaoDelFav",
                name,
                value,
                new ApiNetResponse<Object>(null) {
                    @Override
                    public void onError(Throwable throwable) {
                        sendError("TBK_CANCEL_COLLECTION", throwable.getMessage());

                    }

                    @Override
                    public void onFaile(String code, Object productShareBean, Throwable throwable) {
                        sendError("TBK_CANCEL_COLLECTION", code);

                    }

                    @Override
                    public void onSuccess(Object productShareBean) {
                        sendData("TBK_CANCEL_COLLECTION", productShareBean);

                    }
                }
        );
    }

}
