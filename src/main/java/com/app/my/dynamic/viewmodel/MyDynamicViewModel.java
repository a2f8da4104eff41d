/*
 * Backs the friend-circle screens. Every request goes through one HttpDataRepositoryBase and
 * reports back by setting a public LiveData that the screen observes. Likes, unlikes and both
 * kinds of deletion share done(), which only ever posts true. replyCircle posts its returned
 * payload, and setFenSiBg posts the url it sent. Calls built with (this, true) pass true as
 * ApiNetResponse's second argument, while the list and profile reads use the one-argument form.
 */
package com.app.my.dynamic.viewmodel;

import app.ui.base2.BaseViewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.my.beans.FriendCircleBean;
import common.app.my.beans.FriendCircleChatBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈：动态列表、用户资料、点赞 / 取消点赞、回复、删除动态与回复、背景图。
 * 列表请求失败时 dynamicListLiveData 收到 null；其余只在成功时更新。
 */
public class MyDynamicViewModel extends BaseViewModel {

    /**
     * Created with the view model and shared by every request here.
     */
    public HttpDataRepositoryBase repository = new HttpDataRepositoryBase();

    public MutableLiveData<UserInfo> getOtherUserInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<UserInfo> getUserInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Object> getFensiBgLiveData = new MutableLiveData<>();
    /**
     * Observers must check for null here before reading the list.
     */
    public MutableLiveData<List<FriendCircleBean>> dynamicListLiveData = new MutableLiveData<>();
    public MutableLiveData<FriendCircleChatBean> replyCircleLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteMyCircleLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteCircleReplyLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> closeZanLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> circleZanLiveData = new MutableLiveData<>();

    public MyDynamicViewModel(Application application) {
        super(application);
    }

    /**
     * Sends page and uid as given. Each answer replaces the previous LiveData value rather than
     * adding to it, so combining pages is left to the observer.
     */
    public void getDynamicList(String page, String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("uid", uid);
        repository.toRequestApi("user/circle/Lists", map, new ApiNetResponse<List<FriendCircleBean>>(this) {
            @Override
            public void onSuccess(List<FriendCircleBean> data) {
                dynamicListLiveData.setValue(data);
            }

            @Override
            public void onFaile(String msg, List<FriendCircleBean> content, Throwable throwable) {
                // Both failure paths call super first, so ApiNetResponse's own handling still runs
                // before the null is posted.
                super.onFaile(msg, content, throwable);
                dynamicListLiveData.setValue(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dynamicListLiveData.setValue(null);
            }
        });
    }

    public void getUserInfo() {
        // Sends an empty parameter map. The result goes to getUserInfoLiveData, which is separate
        // from getOtherUserInfoLiveData, so the two can be observed independently.
        repository.toRequestApi("user/user/GetUserInfo", new HashMap<>(), new ApiNetResponse<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {
                getUserInfoLiveData.setValue(data);
            }
        });
    }

    public void getOtherUserInfo(String username) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        repository.toRequestApi("user/user/GetOtherInfo", map, new ApiNetResponse<UserInfo>(this) {
            @Override
            public void onSuccess(UserInfo data) {
                getOtherUserInfoLiveData.setValue(data);
            }
        });
    }

    /**
     * The caller's map is passed to done() unchanged and unchecked, so the request carries
     * whatever keys the caller built.
     */
    public void circleZan(Map map) {
        done("user/circle/Zan", map, circleZanLiveData);
    }

    public void closeCircleZan(Map map) {
        done("user/circle/CloseZan", map, closeZanLiveData);
    }

    public void deleteMyCircle(Map map) {
        done("user/circle/Delete", map, deleteMyCircleLiveData);
    }

    public void deleteCircleReply(Map map) {
        done("user/circle/DeleteReply", map, deleteCircleReplyLiveData);
    }

    /**
     * Unlike done(), this passes the returned FriendCircleChatBean on to the observer.
     */
    public void replyCircle(Map map) {
        repository.toRequestApi("user/circle/Reply", map, new ApiNetResponse<FriendCircleChatBean>(this, true) {
            @Override
            public void onSuccess(FriendCircleChatBean data) {
                replyCircleLiveData.setValue(data);
            }
        });
    }

    public void setFenSiBg(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("logo_fandom_bg", url);
        repository.toRequestApi("user/user/SetFansBg", map, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                // Posts the url that was sent rather than the server's data, so observers get the
                // new background even when the reply carries nothing.
                getFensiBgLiveData.setValue(url);
            }
        });
    }

    /**
     * For the calls whose answer carries nothing the screen reads: true on success.
     */
    public void done(String path, Map map, MutableLiveData<Boolean> liveData) {
        repository.toRequestApi(path, map, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                // Nothing ever posts false, so on failure an observer sees no change. The same
                // LiveData receives true again on each later success.
                liveData.setValue(true);
            }
        });
    }
}
