/*
 * Sends the cart requests through toRequestApi and turns each answer into an EventData posted on
 * the caller's StickyLiveData under a fixed tag. One event can therefore serve several requests,
 * and the observer tells them apart by tag. Parameters go out as strings in raw maps, and every
 * method uses the same Callback, which carries the tag and the event.
 */
package lib.base.common.mall.data.remote.cart;

import app.mall.data2.StickyLiveData;

import com.shop.app.base.fragment.mall.adapter.bean.ShopCarClassBean;
import com.shop.app.mall.bean.ProductExtBean;
import com.shop.app.my.beans.ShoppingCartBean;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车请求；结果按tag发到传入的event
 */
public class CartDataManager extends HttpDataRepositoryBase {
    public static CartDataManager instance;

    /**
     * Created lazily on first use with double-checked locking; every caller gets the same
     * instance.
     */
    public static CartDataManager getInstance() {
        if (instance == null) {
            synchronized (CartDataManager.class) {
                if (instance == null) {
                    instance = new CartDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * 购物车分类
     */
    public void loadCart(StickyLiveData<EventData> event) {
        // The empty braces make an anonymous subclass, so its generic superclass keeps the
        // concrete type argument that reflection such as TypeUtils.getClassArgument(obj, 0) can
        // read. A plain new Callback would expose only the type variable T.
        toRequestApi("buyer/cart/GetCartClass", new HashMap(), new Callback<List<ShopCarClassBean>>("shoppingcart_class", event) {
        });
    }

    /**
     * 购物车列表
     */
    public void getCartList(String type, StickyLiveData<EventData> event) {
        Map params = new HashMap();
        params.put("type", type);
        toRequestApi("buyer/cart/Lists", params, new Callback<ShoppingCartBean>("shoppingcart_list", event) {
        });
    }

    /**
     * 删除购物车
     */
    public void deleteCart(String ids, StickyLiveData<EventData> event) {
        Map params = new HashMap();
        params.put("ids", ids);
        toRequestApi("buyer/cart/Delete", params, new Callback<Object>("del_shoppingcart", event) {
        });
    }

    /**
     * 商品规格
     */
    public void getProductInfo(String productId, String spec, StickyLiveData<EventData> event) {
        Map params = new HashMap();
        params.put("id", productId);
        params.put("spec", spec);
        toRequestApi("basic/product_ext/Info", params, new Callback<ProductExtBean>("getproduct_guige", event) {
        });
    }

    /**
     * 修改购物车商品的规格
     */
    public void updateProductSpec(String extId, String num, String newExtId, StickyLiveData<EventData> event) {
        Map params = new HashMap();
        params.put("id", extId);
        params.put("num", num);
        params.put("new_id", newExtId);
        toRequestApi("buyer/cart/Edit", params, new Callback<Object>("edit_shoppingcart", event) {
        });
    }

    public static class Callback<T> extends ApiNetResponse<T> {
        public String tag;
        public StickyLiveData<EventData> event;

        public Callback(String tag, StickyLiveData<EventData> event) {
            super(null);
            this.tag = tag;
            this.event = event;
        }

        @Override
        public void onSuccess(T data) {
            // Success carries status 1 and the parsed data. Both failure paths below use the
            // two-argument form, which holds only the tag and a message.
            event.dispatchValue(new EventData<>(tag, 1, data));
        }

        @Override
        public void onFaile(String msg, T data, Throwable throwable) {
            event.dispatchValue(new EventData<>(tag, msg));
        }

        @Override
        public void onError(Throwable e) {
            // A throwable with no message posts a null message.
            event.dispatchValue(new EventData<>(tag, e.getMessage()));
        }
    }
}
