/*
 * Requests a notice detail by id through the shared DataRepository, which delivers the result into
 * event; NoticeDetailWeb calls getNoticeDetail and observes that same object through getData.
 */
package com.shop.app.my.noticeweb.viewmodel;

import app.ui.base2.BaseViewModel;

import shop.mall.app.data.source.remote.repository.DataRepository;
import app.mall.data2.StickyLiveData;

import android.app.Application;

import common.app.base.model.EventData;

public class NoticeDetailWebModel extends BaseViewModel {

    public StickyLiveData<EventData> event = new StickyLiveData<>();

    public NoticeDetailWebModel(Application application) {
        super(application);
    }

    public StickyLiveData<EventData> getData() {
        return event;
    }

    ///通知详情
    public void getNoticeDetail(String id) {
        DataRepository.getInstance().fetchNoticeDetail(id, event);
    }

}
