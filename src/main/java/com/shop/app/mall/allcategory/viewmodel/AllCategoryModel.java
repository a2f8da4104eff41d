/*
 * Passes category requests to DataRepository, which reports results into the single StickyLiveData
 * that getData exposes; every getAllCategory call reuses that same instance.
 */
package com.shop.app.mall.allcategory.viewmodel;

import app.ui.base2.BaseViewModel;

import com.shop.mall.mvvm.data.source.remote.DataRepository;
import app.mall.data2.StickyLiveData;

import android.app.Application;

import common.app.base.model.EventData;

public class AllCategoryModel extends BaseViewModel {

    public StickyLiveData<EventData> event = new StickyLiveData<>();

    public AllCategoryModel(Application application) {
        super(application);
    }

    public void getAllCategory(String uid, String parentId) {
        DataRepository.getInstance().fetchAllCategory(uid, parentId, event);
    }

    public StickyLiveData<EventData> getData() {
        return event;
    }

}
