/*
 * Forwards each collection list or delete request, with its arguments unchanged, to the DataSource
 * singleton along with one shared event holder. Every result therefore arrives on that same
 * observable, and observers must tell the answers apart from the EventData itself.
 */
package com.shop.app.my.fragment.viewmodel;

import app.ui.base2.BaseViewModel;

import mall.shop.main.data.source.remote.repo.DataSource;
import app.mall.data2.StickyLiveData;

import android.app.Application;

import common.app.base.model.EventData;

public class CollectionViewModel extends BaseViewModel {

    public StickyLiveData<EventData> event = new StickyLiveData<>();

    public CollectionViewModel(Application application) {
        super(application);
    }

    public StickyLiveData<EventData> getData() {
        return event;
    }

    public void getCollect1List(String page,String type){
        DataSource.getInstance().getCollect1List(page,type,event);
    }


    public void getCollect2List(String page,String type){
        DataSource.getInstance().getCollect2List(page,type,event);
    }


    public void delCollectById(String ids,String type){
        DataSource.getInstance().delCollectById(ids,type,event);
    }

}
