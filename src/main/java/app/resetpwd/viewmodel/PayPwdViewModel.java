/*
 * Drives the pay-password screens. It asks the repository whether a pay password is set and
 * submits a pay-password reset. Each reply is published through its own LiveData field.
 */
package app.resetpwd.viewmodel;

import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.app.model.AppApiRepository;
import com.app.pojo.ResetPwdResultBean;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;

import java.util.Map;
import java.util.TreeMap;

/**
 * Resets the pay password.
 */
public class PayPwdViewModel extends BaseViewModel {

    public MutableLiveData<ResetPwdResultBean> resetPayResult;

    public AppApiRepository repository;
    public MutableLiveData<UserInfo> userInfo;

    public PayPwdViewModel(Application app) {
        super(app);
        resetPayResult = new MutableLiveData<>();
        repository = AppApiRepository.getInstance();
        userInfo = new MutableLiveData<>();
    }

    // Checks whether a pay password is set
    public void checkPayPwdSet() {
        // The request is sent with an empty parameter map.
        Map<String, Object> param = new TreeMap<>();
        repository.checkIsSetPayPwd(param, new ApiNetResponse<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo result) {
                // The result is stored even when it is null, so observers must handle a null
                // UserInfo.
                userInfo.setValue(result);
            }
        });
    }

    // Resets the pay password
    public void resetPayPwd(Map<String, Object> param) {
        // The caller's parameters are forwarded unchanged.
        repository.resetPayPwd(param, new ApiNetResponse<ResetPwdResultBean>(this, true) {
            @Override
            public void onSuccess(ResetPwdResultBean result) {
                // Null responses are dropped, unlike in checkPayPwdSet, so resetPayResult keeps
                // its last value.
                if (result != null) resetPayResult.setValue(result);
            }
        });
    }
}
