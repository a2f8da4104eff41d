/*
 * Forwards each confirm-order request to the MallRepository singleton, always passing the one
 * shared event object. The default address, an address by id, the coupon list, order submission
 * and order creation therefore all report back on the same stream.
 */
package com.shop.app.mall.confirmorder.viewmodel;

import app.ui.base2.BaseViewModel;

import com.mall.module.data.source.remote.repository.MallRepository;
import app.mall.data.EventLiveData;

import android.app.Application;

import common.app.base.model.EventData;

import java.util.Map;

public class ConfirmOrderViewModel  extends BaseViewModel {

    /**
     * Every request's result lands here, so observers must tell the requests apart from the
     * contents of each EventData.
     */
    public EventLiveData<EventData> event = new EventLiveData<>();

    public ConfirmOrderViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the same instance as the public field, not a copy.
     */
    public EventLiveData<EventData> getData() {
        return event;
    }

    //获取默认地址
    public void getDefaultAddr(){
        MallRepository.getInstance().getDefaultAddr(event);
    }

    //根据ID获取地址
    public void getAddrData(String addrId){
        MallRepository.getInstance().getAddrData(addrId,event);
    }

    //获取优惠券
    public void getQuanList(String shopId,String suppId){
        MallRepository.getInstance().getQuanList(shopId,suppId,event);
    }

    //确认订单
    public void submitOrder(Map<String, Object> params){
        MallRepository.getInstance().submitOrder(params,event);
    }

    //创建订单
    public void createOrder(int freight_method,String shop_id,String recep_id,String quans,String order_no,String payType){
        MallRepository.getInstance().createOrder(freight_method,shop_id,recep_id,quans,order_no,payType,event);
    }
}
