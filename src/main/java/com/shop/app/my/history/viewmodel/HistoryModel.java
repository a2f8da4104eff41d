/*
 * Routes browsing-history requests to the shared DataRepository. Deleting by id and fetching the
 * list both hand over the same event, so an observer of getData receives the results of both on
 * one stream.
 */
package com.shop.app.my.history.viewmodel;

import app.ui.base2.BaseViewModel;

import shop.mall.app.data.source.remote.repository.DataRepository;
import app.mall.data2.StickyLiveData;

import android.app.Application;

import common.app.base.model.EventData;

public class HistoryModel extends BaseViewModel {


    public StickyLiveData<EventData> event = new StickyLiveData<>();

    public HistoryModel(Application application) {
        super(application);
    }

    ///删除浏览记录
    public void delHistoryById(String id) {
        DataRepository.getInstance().deleteHistory(id, event);
    }

    public StickyLiveData<EventData> getData() {
        return event;
    }


    public void getHistoryList(String chact) {
        DataRepository.getInstance().fetchHistory(chact, event);
    }

}
