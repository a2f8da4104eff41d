/*
 * Lazy singleton that reports a shop's subcategories through a StickyLiveData. fetchAllCategory
 * sends uid and parent_id to the category path. Every outcome is dispatched as an EventData tagged
 * all_category: with 1 and the data on success, or with just a message on failure or error.
 * Observers therefore tell the outcomes apart by the event's contents, not by its tag.
 */
package com.shop.mall.mvvm.data.source.remote;

import app.mall.data2.StickyLiveData;

import com.shop.app.merchants.beans.ClassificationBean;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺分类（tag all_category）
 */
public class DataRepository extends HttpDataRepositoryBase {
    public static DataRepository instance;

    public static DataRepository getInstance() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 店铺uid下parentId的子分类
     */
    public void fetchAllCategory(String uid, String parentId, StickyLiveData<EventData> event) {
        Map params = new HashMap();
        params.put("uid", uid);
        params.put("parent_id", parentId);
        // The event passed in receives every outcome, so it is the caller's single channel for
        // this request.
        toRequestApi("supply/category/GetAllCategory", params, new ApiNetResponse<ClassificationBean>(null) {
            @Override
            public void onSuccess(ClassificationBean data) {
                event.dispatchValue(new EventData<>("all_category", 1, data));
            }

            @Override
            public void onFaile(String msg, ClassificationBean data, Throwable throwable) {
                event.dispatchValue(new EventData<>("all_category", msg));
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage can return null, so the dispatched message may be null.
                event.dispatchValue(new EventData<>("all_category", e.getMessage()));
            }
        });
    }
}
