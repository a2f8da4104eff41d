/*
 * Fetches the pickup points for an order and passes them to observers as an event. getZiTi sends
 * the request, and on success the list is posted with code 1 on the stream that getData returns.
 */
package com.shop.app.mall.since.viewmodel;

import app.mall.data.EventLiveData;
import app.ui.base2.BaseViewModel;

import android.app.Application;

import com.shop.app.mall.bean.SinceBean;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自提点列表（tag ziti_info）
 */
public class SinceModel extends BaseViewModel {

    /**
     * One EventLiveData carries every event this model sends. Observers receive the whole
     * EventData and can pick out this result by its tag.
     */
    public EventLiveData<EventData> event = new EventLiveData<>();

    public SinceModel(Application application) {
        super(application);
    }

    public EventLiveData<EventData> getData() {
        return event;
    }

    /**
     * 获取自提点：收货地址、规格id、数量、商家id、配送uid
     */
    public void getZiTi(String addrid, String peids, String nums, String suid, String duid) {
        // A raw HashMap holds the five arguments unchanged under their request keys, nulls
        // included; peids is sent as op_ids and nums as num.
        Map params = new HashMap();
        params.put("address_id", addrid);
        params.put("op_ids", peids);
        params.put("num", nums);
        params.put("suid", suid);
        params.put("duid", duid);
        // A new repository is created for every call. Only onSuccess is overridden, so a failed
        // request posts nothing from this class.
        new HttpDataRepositoryBase().toRequestApi("buyer/order/GetZitiList", params, new ApiNetResponse<List<SinceBean>>(this) {
            @Override
            public void onSuccess(List<SinceBean> data) {
                // An empty list is still posted, so observers must handle the case of zero pickup
                // points.
                event.postEvent(new EventData<>("ziti_info", 1, data));
            }
        });
    }
}
