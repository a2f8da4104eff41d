/*
 * Drives an email-binding screen through two network actions: binding an email and requesting a
 * verification code. Each outcome is posted to one shared sticky event stream. Each method passes
 * its parameters to the shared repository with an anonymous callback. On success, error or failure
 * the callback posts an EventPayload tagged with the method's name, so an observer of getData
 * tells results apart by that tag.
 */
package com.app.my.wallet.viewmodel;

import app.util2.Logger;
import app.ui.base2.BaseViewModel;

import app.livedata.sticky.EventPayload;
import app.livedata.sticky.StickyLiveData;

import android.app.Application;

import com.app.model.AppApiRepository;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;
import java.util.TreeMap;

public class BindEmailViewModel extends BaseViewModel {

    /**
     * Single channel for every result of this view model; getData returns this same instance.
     */
    public StickyLiveData<EventPayload> event = new StickyLiveData<>();

    public final AppApiRepository apiRepository = AppApiRepository.getInstance();

    public BindEmailViewModel(Application application) {
        super(application);
    }

    /** 绑定邮箱 */
    public void bindEmail(Map<String, String> params, boolean isProgress) {
        apiRepository.bindEmail(params, new ApiNetResponse<Object>(this,isProgress) {
            @Override
            public void onSuccess(Object nimLoginInfo) {
                // A null success result posts no event, so the observer hears nothing back for
                // that call.
                if (nimLoginInfo == null)
                    return;
                event.setStickyValue(new EventPayload<>("bindEmail", 1, nimLoginInfo));
            }

            @Override
            public void onError(Throwable t) {
                // Base-class error handling runs first; then the throwable's message, which may be
                // null, is posted in place of a result.
                super.onError(t);
                event.setStickyValue(new EventPayload<>("bindEmail", t.getMessage()));
                Logger.logMessage("dev", " bindEmail ==> onError : " + t.getMessage());
            }

            @Override
            public void onFaile(String errcode, Object item, Throwable info) {
                super.onFaile(errcode, item, info);
                // Server-side failures post only the error code, with no result object.
                event.setStickyValue(new EventPayload<>("bindEmail", errcode));
                Logger.logMessage("dev", " bindEmail ==> onFaile : " + errcode);
            }
        });
    }

    public StickyLiveData<EventPayload> getData(){
        return event;
    }


    /**
     * 获取验证码
     */
    public void getRegistSmsVerify(String account,final int isNew, boolean isProgress) {
        Map<String, String> params = new TreeMap<>();
        params.put("account",account);
        // The int is sent as its decimal string, e.g. 1 becomes "1". The TreeMap holds the keys in
        // sorted order: account, then is_new.
        params.put("is_new",""+isNew);
        apiRepository.getVerifyCode(params, new ApiNetResponse<Boolean>(this,isProgress) {
            @Override
            public void onSuccess(Boolean item) {
                if (item == null)
                    return;
                // isNew is carried in every payload, success or not, so the observer can tell
                // which kind of request this result answers.
                event.setStickyValue(new EventPayload<>("getRegistSmsVerify", 1, item,isNew));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                event.setStickyValue(new EventPayload<>("getRegistSmsVerify", t.getMessage(),isNew));
                Logger.logMessage("dev", " getRegistSmsVerify ==> onError : " + t.getMessage());
            }

            @Override
            public void onFaile(String errcode, Boolean item, Throwable info) {
                super.onFaile(errcode, item, info);
                event.setStickyValue(new EventPayload<>("getRegistSmsVerify", errcode,isNew));
                Logger.logMessage("dev", " getRegistSmsVerify ==> onFaile : " + errcode);
            }
        });
    }

}
