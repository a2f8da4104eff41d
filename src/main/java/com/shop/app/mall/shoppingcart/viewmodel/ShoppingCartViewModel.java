package com.shop.app.mall.shoppingcart.viewmodel;

import app.ui.base2.BaseViewModel;

import shop.mall.module.data.remote.api.source.MallRepository;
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
        MallRepository.getInstance().getShoppingCartList(type,event);
    }

    /**
     * 删除购物车
     */
    public void delShoppingCartById(String ids){
        MallRepository.getInstance().delShoppingCartById(ids,event);
    }

    /**
     * 修改购物车
     */
    public void editShoppingCart(String provalue,String proid,String num){
        MallRepository.getInstance().editShoppingCart(provalue,proid,num,event);
    }

    /**
     * 商品规格列表
     */
    public void getProductGuiGe(String cartid,String type){
        MallRepository.getInstance().getProductGuiGe(cartid,type,event);
    }

    public void getShoppingCartClass(){
        MallRepository.getInstance().getShoppingCartClass(event);
    }

}
