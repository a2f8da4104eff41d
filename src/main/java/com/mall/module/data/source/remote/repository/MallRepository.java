/*
 * Sends the confirm-order requests and reports each answer as an EventData on the EventLiveData
 * the caller passes in. Every method builds a param map and calls toRequestApi with a Callback
 * that carries a fixed tag. One event stream can therefore serve several requests, and the caller
 * tells them apart by tag. Callback posts code 1 with the parsed data on success, and the message
 * alone on failure or error.
 */
package com.mall.module.data.source.remote.repository;

import app.mall.data.EventLiveData;

import com.shop.app.mall.bean.ConfirmOrderBean;
import com.shop.app.mall.bean.QuanBean;
import com.shop.app.my.beans.AddressBean;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单的请求；结果按tag发到传入的event
 */
public class MallRepository extends HttpDataRepositoryBase {
    public static MallRepository instance;

    public static MallRepository getInstance() {
        // Checks once without the lock and again inside it, so calls after instance is set skip
        // the lock.
        if (instance == null) {
            synchronized (MallRepository.class) {
                if (instance == null) {
                    instance = new MallRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 生成订单预览：type 0/2/3 按规格id和数量，其余按商品id和ext
     */
    public void createOrder(int type, String ext, String id, String addressId, String nums, String extIds,
                            EventLiveData<EventData> event) {
        Map params = new HashMap();
        // Numbers go in as text, so type 2 becomes "2".
        params.put("type", type + "");
        params.put("ext", ext);
        params.put("id", id);
        params.put("address_id", addressId);
        params.put("num", nums);
        params.put("op_ids", extIds);
        // The empty braces make an anonymous subclass, which keeps ConfirmOrderBean as the type
        // argument of its generic superclass.
        toRequestApi("buyer/order/Confirm", params, new Callback<ConfirmOrderBean>("create_order", event) {
        });
    }

    /**
     * 可用优惠券
     */
    public void getQuanList(String price, String extIds, EventLiveData<EventData> event) {
        Map params = new HashMap();
        params.put("price", price);
        params.put("op_ids", extIds);
        toRequestApi("buyer/order/GetUsableCoupon", params, new Callback<List<QuanBean>>("get_quanlist", event) {
        });
    }

    /**
     * 默认收货地址
     */
    public void getDefaultAddr(EventLiveData<EventData> event) {
        toRequestApi("user/address/GetDefault", new HashMap(), new Callback<AddressBean>("get_defaultaddr", event) {
        });
    }

    /**
     * 按id取收货地址
     */
    public void getAddrData(String addressId, EventLiveData<EventData> event) {
        Map params = new HashMap();
        params.put("id", addressId);
        toRequestApi("user/address/Info", params, new Callback<AddressBean>("get_addrdata", event) {
        });
    }

    /**
     * 提交订单，成功时data为订单id
     */
    public void submitOrder(Map<String, Object> params, EventLiveData<EventData> event) {
        toRequestApi("buyer/order/Create", params, new Callback<String>("submit_order", event) {
        });
    }

    public static class Callback<T> extends ApiNetResponse<T> {
        public String tag;
        public EventLiveData<EventData> event;

        public Callback(String tag, EventLiveData<EventData> event) {
            super(null);
            this.tag = tag;
            this.event = event;
        }

        @Override
        public void onSuccess(T data) {
            // Code 1 marks success; failure events are built without a code.
            event.postEvent(new EventData<>(tag, 1, data));
        }

        @Override
        public void onFaile(String msg, T data, Throwable throwable) {
            // The failure event keeps the tag and message but drops data.
            event.postEvent(new EventData<>(tag, msg));
        }

        @Override
        public void onError(Throwable e) {
            // A thrown error is reported the same way, with the exception's message, which may be
            // null.
            event.postEvent(new EventData<>(tag, e.getMessage()));
        }
    }
}
