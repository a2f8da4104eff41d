/*
 * Loads one page of quick-pay records: getQuickPayRecord sends the page with a fixed pay value of
 * 1 through the shared repository. Each non-null response is published on quickPayRecordResult.
 */
package com.app.my.quickpayrecord.viewmodel;

import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.app.model.AppApiRepository;
import com.app.my.beans.RapidPayBean;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 *@Description:快速付款记录
 */
public class QuickPayRecordModel extends BaseViewModel {

    public final AppApiRepository apiRepository = AppApiRepository.getInstance();

    public MutableLiveData<RapidPayBean> quickPayRecordResult = new MutableLiveData<>();

    public QuickPayRecordModel(Application application) {
        super(application);
    }

    /**
     * islader is handed unchanged to ApiNetResponse together with this view model.
     */
    public void getQuickPayRecord(String page, boolean islader) {
        Map params = new HashMap<>();
        params.put("pay", "1");
        params.put("page", page);
        apiRepository.getQuickPayRecord(params, new ApiNetResponse<RapidPayBean>(this, islader) {
            @Override
            public void onSuccess(RapidPayBean result) {
                // Null responses are dropped, so observers of quickPayRecordResult never receive
                // null from this path.
                if (result == null) {
                    return;
                }
                quickPayRecordResult.setValue(result);
            }
        });
    }
}
