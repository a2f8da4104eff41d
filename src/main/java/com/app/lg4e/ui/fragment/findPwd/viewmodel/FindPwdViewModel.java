/*
 * Runs three phone-number requests (check a number, request a code, check a code) through the
 * shared repository and reports every outcome on one event stream, tagged with a string key so
 * observers can tell which call finished. Each method builds a string map of parameters and passes
 * it with an ApiNetResponse bound to this view model and the caller's loading flag. The callbacks
 * post a payload of key, 1 and the Boolean on success, or key and message on failure or error. A
 * null success result posts nothing.
 */
package com.app.lg4e.ui.fragment.findPwd.viewmodel;

import app.util2.Logger;
import app.ui.base2.BaseViewModel;

import app.livedata.sticky.EventPayload;
import app.livedata.sticky.StickyLiveData;

import android.app.Application;

import com.app.model.AppApiRepository;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.Map;

public class FindPwdViewModel extends BaseViewModel {

    /**
     * Obtained once in the constructor; all three requests go through this instance.
     */
    public final AppApiRepository apiRepository;
    /**
     * One stream shared by all three requests; the first payload argument ("checkMobile",
     * "getVerifyCode" or "verifyCode") tells them apart.
     */
    public StickyLiveData<EventPayload> event = new StickyLiveData<>();

    /**
     * Returns the same object as the public field, so observers may use either.
     */
    public StickyLiveData<EventPayload> getData() {
        return event;
    }

    public FindPwdViewModel(Application application) {
        super(application);
        apiRepository = AppApiRepository.getInstance();
    }


    /**
     * The result arrives asynchronously on event, not as a return value; loading is handed on to
     * ApiNetResponse together with this view model.
     */
    public void checkMobile(String mobile, boolean loading) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);

        apiRepository.checkMobile(params, new ApiNetResponse<Boolean>(this, loading) {
            @Override
            public void onFaile(String msg, Boolean data, Throwable t) {
                // The base handler runs first; the posted payload then carries only key and
                // message, without the 1 that marks a success payload.
                super.onFaile(msg, data, t);
                event.setStickyValue(new EventPayload<>("checkMobile", msg));
                Logger.logMessage("mhj", " checkMobile ==> onFaile : " + msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                // A null result posts nothing, so an observer waiting for "checkMobile" gets no
                // event in that case.
                if (data == null) return;
                // A server answer of false still lands here, posted as key, 1 and false, so
                // observers must read the Boolean rather than treat the event as a pass.
                event.setStickyValue(new EventPayload<>("checkMobile", 1, data));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Throwable.getMessage() may be null, in which case the payload carries a null
                // message.
                event.setStickyValue(new EventPayload<>("checkMobile", t.getMessage()));
                Logger.logMessage("mhj", " checkMobile ==> onError : " + t.getMessage());
            }
        });
    }

    /**
     * Same flow as checkMobile with an extra "type" parameter; every outcome is posted under
     * "getVerifyCode".
     */
    public void getVerifyCode(String mobile, String type, boolean loading) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", type);
        apiRepository.getVerifyCode(params, new ApiNetResponse<Boolean>(this, loading) {
            @Override
            public void onFaile(String msg, Boolean data, Throwable t) {
                super.onFaile(msg, data, t);
                event.setStickyValue(new EventPayload<>("getVerifyCode", msg));
                Logger.logMessage("mhj", " getVerify ==> onFaile : " + msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data == null) return;
                event.setStickyValue(new EventPayload<>("getVerifyCode", 1, data));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                event.setStickyValue(new EventPayload<>("getVerifyCode", t.getMessage()));
                Logger.logMessage("mhj", " getVerify ==> onError : " + t.getMessage());
            }
        });
    }

    /**
     * Same flow again; the user's code is sent under the key "verify", and outcomes are posted
     * under "verifyCode".
     */
    public void verifyCode(String mobile, String code, boolean loading) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verify", code);
        apiRepository.verifyCode(params, new ApiNetResponse<Boolean>(this, loading) {
            @Override
            public void onFaile(String msg, Boolean data, Throwable t) {
                super.onFaile(msg, data, t);
                event.setStickyValue(new EventPayload<>("verifyCode", msg));
                Logger.logMessage("mhj", " verifyCode ==> onFaile : " + msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                if (data == null) return;
                event.setStickyValue(new EventPayload<>("verifyCode", 1, data));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                event.setStickyValue(new EventPayload<>("verifyCode", t.getMessage()));
                Logger.logMessage("mhj", " verifyCode ==> onError : " + t.getMessage());
            }
        });
    }
}
