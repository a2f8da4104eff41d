/*
 * Issues the receipt screen's two network requests and publishes every outcome on one event
 * LiveData. Each request gets an EventResponse carrying a fixed tag, get_otherinfo or
 * get_quickorder, which observers use to tell the results apart.
 */
package com.shop.app.mall.personalreceipt.viewmodel;

import app.ui.base2.BaseViewModel;

import mall.data.remote.MallApi;
import app.mall.data2.StickyLiveData;

import android.app.Application;

import common.app.base.model.EventData;
import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.mall.bean.QuickOrderEntity;

import java.util.Map;
import java.util.TreeMap;

public class PersonalReceiptModel extends BaseViewModel {

    public StickyLiveData<EventData> event = new StickyLiveData<>();

    public PersonalReceiptModel(Application application) {
        super(application);
    }

    public StickyLiveData<EventData> getData(){
        return event;
    }

    public void getOtherInfo(String intro){
        // The empty braces make an anonymous subclass, so the UserInfo type argument is kept in
        // its class signature.
        CommonApiRepository.getInstance().getOtherUserInfo(intro, new EventResponse<UserInfo>("get_otherinfo") {
        });
    }

    public void getQuickOrder(String uid,String total,String remark){
        // The TreeMap keeps the parameters sorted by key, in the order remark, total, uid.
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("total", total);
        params.put("remark", remark);
        MallApi.getInstance().createQuickOrder(params, new EventResponse<QuickOrderEntity>("get_quickorder") {
        });
    }

    /**
     * 把请求结果按tag发到event
     */
    public class EventResponse<T> extends ApiNetResponse<T> {
        public String tag;

        public EventResponse(String tag) {
            super(null);
            this.tag = tag;
        }

        @Override
        public void onSuccess(T data) {
            // Success events carry status 1 and the response data; the activity reads data only
            // when the status is 1.
            event.dispatchValue(new EventData<>(tag, 1, data));
        }

        @Override
        public void onFaile(String msg, T data, Throwable throwable) {
            // Failures publish the tag and message with no data.
            event.dispatchValue(new EventData<>(tag, msg));
        }

        @Override
        public void onError(Throwable e) {
            // getMessage can return null, so observers may receive a failure event whose info is
            // null.
            event.dispatchValue(new EventData<>(tag, e.getMessage()));
        }
    }
}
