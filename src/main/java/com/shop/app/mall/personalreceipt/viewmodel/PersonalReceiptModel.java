package com.shop.app.mall.personalreceipt.viewmodel;

import app.ui.base2.BaseViewModel;

import shop.mall.module.data.remote.api.source.MallRepository;
import app.mall.data2.StickyLiveData;

import android.app.Application;

import common.app.base.model.EventData;

public class PersonalReceiptModel extends BaseViewModel {

    public StickyLiveData<EventData> event = new StickyLiveData<>();

    public PersonalReceiptModel(Application application) {
        super(application);
    }

    public StickyLiveData<EventData> getData(){
        return event;
    }

    public void getOtherInfo(String intro){
        MallRepository.getInstance().getOtherInfo(intro,event);
    }

    public void getQuickOrder(String uid,String total,String remark){
        MallRepository.getInstance().getQuickOrder(uid,total,remark,event);
    }

}
