/*
 * Sends a new post to the server: publishDynamic packs its nine string arguments into a form map
 * under snake_case keys. It passes the map to the shared repository's publishCircle call and posts
 * the returned Boolean to publishDynamicLiveData for whatever screen observes it.
 */
package com.app.my.publishdynamic.viewmodel;

import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.app.model.AppApiRepository;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.Map;

/**
 *@Description:发布动态
 */
public class PublicDynamicViewModel extends BaseViewModel {

    public AppApiRepository mRepository = AppApiRepository.getInstance();
    public MutableLiveData<Boolean> publishDynamicLiveData = new MutableLiveData<>();

    public PublicDynamicViewModel(Application application) {
        super(application);
    }

    public void publishDynamic(String isShare, String content, String imgs, String videos, String videosImg, String position, String permit,
                               String uidStr, String uidStrRemind) {
        Map params = new HashMap<>();
        params.put("is_share", isShare);
        params.put("content", content);
        params.put("imgs", imgs);
        params.put("videos", videos);
        params.put("videos_img", videosImg);
        params.put("position", position);
        params.put("permit", permit);
        params.put("uid_str", uidStr);
        params.put("uid_str_remind", uidStrRemind);

        mRepository.publishCircle(params, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean result) {
                // Only the success path writes the LiveData, so an observer receives nothing from
                // this class when the request fails.
                publishDynamicLiveData.setValue(result);
            }
        });
    }
}
