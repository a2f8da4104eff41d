/*
 * Drives a phone and email binding screen by running six repository calls. These bind a mobile,
 * bind an email, check an unbind code, check an email code, request an SMS code and request an
 * email code. Every callback reports into the single shared event stream returned by getData.
 * Outcomes are told apart only by a string tag. Several methods reuse another method's tag, so an
 * observer cannot tell those pairs apart by tag. The pairs are bindEmail with bindMobile,
 * checkEmailVerify with checkUnBindVerify, and getEmail with getRegistSmsVerify. Success payloads
 * carry the literal 1 with the result; error and failure payloads carry a message or error code
 * instead.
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

public class BindMobileViewModel extends BaseViewModel {

    /**
     * One stream for all six operations; each new result replaces the last value regardless of
     * which call produced it.
     */
    public StickyLiveData<EventPayload> event = new StickyLiveData<>();
    /**
     * Repository obtained from its static accessor; every call below goes through it.
     */
    public final AppApiRepository apiRepository = AppApiRepository.getInstance();

    public BindMobileViewModel(Application application) {
        super(application);
    }

    /** 绑定手机 */
    public void bindMobile(Map<String, String> params, boolean isProgress) {
        apiRepository.bindMobile(params, new ApiNetResponse<Object>(this,isProgress) {
            @Override
            public void onSuccess(Object nimLoginInfo) {
                // Null results post nothing, so the UI gets no event for that request.
                if (nimLoginInfo == null)
                    return;
                event.setStickyValue(new EventPayload<>("bindMobile", 1, nimLoginInfo));
            }

            @Override
            public void onError(Throwable t) {
                // Base handling runs before the event is posted; the posted message may be null.
                super.onError(t);
                event.setStickyValue(new EventPayload<>("bindMobile", t.getMessage()));
                Logger.logMessage("dev", " bindMobile ==> onError : " + t.getMessage());
            }

            @Override
            public void onFaile(String errcode, Object item, Throwable info) {
                // Failures carry the server error code only; item and info are handed to the base
                // class but not forwarded.
                super.onFaile(errcode, item, info);
                event.setStickyValue(new EventPayload<>("bindMobile", errcode));
                Logger.logMessage("dev", " bindMobile ==> onFaile : " + errcode);
            }
        });
    }

    /** 绑定邮箱 */
    public void bindEmail(Map<String, String> params, boolean isProgress) {
        // Calls the email-binding endpoint, yet every outcome is posted under the "bindMobile"
        // tag. An observer treats it exactly like bindMobile.
        apiRepository.bindEmail(params, new ApiNetResponse<Object>(this,isProgress) {
            @Override
            public void onSuccess(Object nimLoginInfo) {
                if (nimLoginInfo == null)
                    return;
                event.setStickyValue(new EventPayload<>("bindMobile", 1, nimLoginInfo));
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                event.setStickyValue(new EventPayload<>("bindMobile", t.getMessage()));
                Logger.logMessage("dev", " bindMobile ==> onError : " + t.getMessage());
            }

            @Override
            public void onFaile(String errcode, Object item, Throwable info) {
                super.onFaile(errcode, item, info);
                event.setStickyValue(new EventPayload<>("bindMobile", errcode));
                Logger.logMessage("dev", " bindMobile ==> onFaile : " + errcode);
            }
        });
    }


    /** 检测验证码是否有效 */
    public void checkUnBindVerify(Map<String, String> params, boolean isProgress) {
        // Sends the given parameters to the code-validity endpoint. A non-null Boolean answer is
        // posted under "checkUnBindVerify".
        apiRepository.verifyCodeValid(params, new ApiNetResponse<Boolean>(this,isProgress) {
            @Override
            public void onSuccess(Boolean nimLoginInfo) {
                if (nimLoginInfo == null)
                    return;
                event.setStickyValue(new EventPayload<>("checkUnBindVerify", 1, nimLoginInfo));

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                event.setStickyValue(new EventPayload<>("checkUnBindVerify", t.getMessage()));
                Logger.logMessage("dev", " checkUnBindVerify ==> onError : " + t.getMessage());
            }

            @Override
            public void onFaile(String errcode, Boolean item, Throwable info) {
                super.onFaile(errcode, item, info);
                event.setStickyValue(new EventPayload<>("checkUnBindVerify", errcode));
                Logger.logMessage("dev", " checkUnBindVerify ==> onFaile : " + errcode);
            }
        });
    }


    /** 检测邮箱验证码是否有效 */
    public void checkEmailVerify(Map<String, String> params, boolean isProgress) {
        // Uses the email-code endpoint but posts under "checkUnBindVerify", so its results share
        // that tag with checkUnBindVerify.
        apiRepository.emailCode(params, new ApiNetResponse<Boolean>(this,isProgress) {
            @Override
            public void onSuccess(Boolean nimLoginInfo) {
                if (nimLoginInfo == null)
                    return;
                event.setStickyValue(new EventPayload<>("checkUnBindVerify", 1, nimLoginInfo));

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                event.setStickyValue(new EventPayload<>("checkUnBindVerify", t.getMessage()));
                Logger.logMessage("dev", " checkUnBindVerify ==> onError : " + t.getMessage());
            }

            @Override
            public void onFaile(String errcode, Boolean item, Throwable info) {
                super.onFaile(errcode, item, info);
                event.setStickyValue(new EventPayload<>("checkUnBindVerify", errcode));
                Logger.logMessage("dev", " checkUnBindVerify ==> onFaile : " + errcode);
            }
        });
    }


    /**
     * Returns the same stream as the public event field, not a copy.
     */
    public StickyLiveData<EventPayload> getData(){
        return event;
    }


        /**
         * 获取验证码
         */
        public void getRegistSmsVerify(String account, final int isNew, boolean isProgress) {
            Map<String, String> params = new TreeMap<>();
            params.put("account",account);
            // isNew is sent as a decimal string, e.g. 0 becomes "0". The TreeMap yields keys in
            // order: account, then is_new.
            params.put("is_new",""+isNew);
            apiRepository.getVerifyCode(params, new ApiNetResponse<Boolean>(this,isProgress) {
                @Override
                public void onSuccess(Boolean item) {
                    // Unlike the other success handlers here, a null item is not filtered out, so
                    // a payload holding null is still posted.
                    event.setStickyValue(new EventPayload<>("getRegistSmsVerify", 1, item,isNew));

                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // isNew is echoed in error and failure payloads too, letting the observer
                    // match any outcome to the request kind.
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

        /**
         * 获取邮箱验证码
         */
        public void getEmail(String account, final int isNew, boolean isProgress) {
            Map<String, String> params = new TreeMap<>();
            params.put("account",account);
            params.put("is_new",""+isNew);
            // Same parameters as getRegistSmsVerify but sent to the email-code endpoint. Results
            // post under "getRegistSmsVerify", and a null item is still posted.
            apiRepository.getEmailCode(params, new ApiNetResponse<Boolean>(this,isProgress) {
                @Override
                public void onSuccess(Boolean item) {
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
                    // The failure event looks the same as the SMS request's failure; only isNew
                    // travels with it.
                    event.setStickyValue(new EventPayload<>("getRegistSmsVerify", errcode,isNew));
                    Logger.logMessage("dev", " getRegistSmsVerify ==> onFaile : " + errcode);
                }
            });
        }

}
