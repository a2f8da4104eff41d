/*
 * Holds one sticky live event stream for the mall home screen and asks the shared repository to
 * post home data and product pages into it.
 */
package com.shop.app.base.fragment.mall.viewmodel;

import app.ui.base2.BaseViewModel;

import shop.mall.module.data.source.remote.home.MallDataRepository;
import app.mall.data2.StickyLiveData;

import android.app.Application;

import common.app.base.model.EventData;

public class MallHomeViewModel extends BaseViewModel {

    public StickyLiveData<EventData> event = new StickyLiveData<>();

    public MallHomeViewModel(Application application) {
        super(application);
    }

    public StickyLiveData<EventData> getData() {
        return event;
    }

    public void initData() {

        // Both loads post into the same event, so observers tell the results apart by the
        // EventData they receive; the first product page is page 1 with an empty name filter.
        MallDataRepository.getInstance().loadHomeData(event);
        MallDataRepository.getInstance().loadProductList(event, 1, "");

    }

    public void getMoreProductsList(int page, String product_name) {

        // Later pages and name searches reuse the same event stream.
        MallDataRepository.getInstance().loadProductList(event, page, product_name);
    }
}
