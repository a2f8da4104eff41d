/*
 * Sends a feedback entry and passes the server reply to addFeedBackResult, which the screen
 * observes to learn that submission succeeded. Only onSuccess writes to that LiveData here.
 */
package com.app.my.bugsubmit.viewmodel;

import app.ui.base2.BaseViewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：提交成功时 addFeedBackResult 收到服务端返回
 */
public class BugSubmitModel extends BaseViewModel {

    public MutableLiveData<Object> addFeedBackResult = new MutableLiveData<>();
    public HttpDataRepositoryBase repository = new HttpDataRepositoryBase();

    public BugSubmitModel(Application application) {
        super(application);
    }

    /**
     * Builds the form from content, mobile and img exactly as given. isProgress is handed to
     * ApiNetResponse as its second constructor argument.
     */
    public void addFeedBack(String content, String mobile, String img, boolean isProgress) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("mobile", mobile);
        map.put("img", img);
        repository.toRequestApi("basic/feedback/Add", map, new ApiNetResponse<Object>(this, isProgress) {
            @Override
            public void onSuccess(Object data) {
                addFeedBackResult.setValue(data);
            }
        });
    }
}
