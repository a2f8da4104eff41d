/*
 * Thin view model for the shopping cart: each method forwards to the CartDataManager singleton and
 * hands it the shared event LiveData, so the results of all cart calls arrive on that one stream
 * for the observer to sort out.
 */
package com.shop.app.mall.shoppingcart.viewmodel;

import app.ui.base2.BaseViewModel;

import lib.base.common.mall.data.remote.cart.CartDataManager;
import app.mall.data2.StickyLiveData;

import android.app.Application;

import common.app.base.model.EventData;

public class ShoppingCartViewModel extends BaseViewModel {

    public StickyLiveData<EventData> event = new StickyLiveData<>();

    public ShoppingCartViewModel(Application application) {
        super(application);
    }

    public StickyLiveData<EventData> getData(){
        return event;
    }

    /**
     * 购物车列表
     */
    public void getShoppingCartList(String type){
        CartDataManager.getInstance().getCartList(type,event);
    }

    /**
     * 删除购物车
     */
    public void delShoppingCartById(String ids){
        CartDataManager.getInstance().deleteCart(ids,event);
    }

    /**
     * 修改购物车
     */
    public void editShoppingCart(String provalue,String proid,String num){
        // The arguments are reordered for CartDataManager: proid first, then num, then provalue.
        CartDataManager.getInstance().updateProductSpec(proid,num,provalue,event);
    }

    /**
     * 商品规格列表
     */
    public void getProductGuiGe(String cartid,String type){
        CartDataManager.getInstance().getProductInfo(cartid,type,event);
    }

    public void getShoppingCartClass(){
        CartDataManager.getInstance().loadCart(event);
    }

}
