/*
 * Follows BankViewModel's request-and-post pattern without a row position. Each method sends one
 * request through repository with a Response tagged by its own name, and that Response writes the
 * outcome into data. bindUser and getThirdPartyInfo pass the caller's map through unchanged, so
 * the caller decides every form field.
 */
package com.app.my.wallet.viewmodel;

import app.livedata.sticky.EventPayload;
import app.livedata.sticky.StickyLiveData;
import app.ui.base2.BaseViewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.app.pojo.BindStatus;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.lg4e.entity.Account;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账号绑定：绑定状态、解绑、第三方绑定与第三方账号信息，结果以请求名为 tag 发到 data
 */
public class BindAccountViewModel extends BaseViewModel {

    public StickyLiveData<EventPayload> data = new StickyLiveData<>();
    public HttpDataRepositoryBase repository = new HttpDataRepositoryBase();

    public BindAccountViewModel(Application application) {
        super(application);
    }

    public LiveData<EventPayload> getData() {
        return data;
    }

    public void getBindStatus(boolean isProgress) {
        // The answer is parsed as a List of BindStatus.
        repository.toRequestApi("user/bind/GetBindStatus", new HashMap<>(), new Response<List<BindStatus>>("getBindStatus", isProgress) {
        });
    }

    /**
     * type is the only form field sent, and the result is left untyped as Object.
     */
    public void gOUnBindThirdLogin(String type, boolean isProgress) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        repository.toRequestApi("user/bind/UnBind", map, new Response<Object>("gOUnBindThirdLogin", isProgress) {
        });
    }

    /**
     * params reaches the repository as a raw Map, so its keys and values are not checked here.
     */
    public void bindUser(Map params, boolean isProgress) {
        repository.toRequestApi("user/bind/BindThird", params, new Response<Boolean>("bindUser", isProgress) {
        });
    }

    public void getThirdPartyInfo(Map params, boolean isProgress) {
        repository.toRequestApi("user/login/GetThirdPartyInfo", params, new Response<Account>("getThirdPartyInfo", isProgress) {
        });
    }

    /**
     * Subclassed anonymously at each call, so ApiNetResponse finds the data type.
     */
    public class Response<T> extends ApiNetResponse<T> {
        public String tag;

        public Response(String tag, boolean isProgress) {
            super(BindAccountViewModel.this, isProgress);
            this.tag = tag;
        }

        @Override
        public void onSuccess(T result) {
            // Unlike BankViewModel, the success payload is built without an extra.
            data.setStickyValue(new EventPayload<>(tag, 1, result));
        }

        @Override
        public void onFaile(String msg, T content, Throwable throwable) {
            // Failure payloads carry only the tag and a message; throwable and content are
            // dropped.
            data.setStickyValue(new EventPayload<>(tag, msg));
        }

        @Override
        public void onError(Throwable e) {
            // e.getMessage() can be null, so the posted message can be null.
            data.setStickyValue(new EventPayload<>(tag, e.getMessage()));
        }
    }
}
