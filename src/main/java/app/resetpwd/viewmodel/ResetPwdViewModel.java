/*
 * Submits a login-password reset through the shared repository and publishes the server's reply in
 * resetResult.
 */
package app.resetpwd.viewmodel;

import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.app.model.AppApiRepository;
import com.app.pojo.ResetPwdResultBean;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;

/**
 * Resets the login password via phone.
 */
public class ResetPwdViewModel extends BaseViewModel {

    public AppApiRepository repository;
    public MutableLiveData<ResetPwdResultBean> resetResult;

    public ResetPwdViewModel(Application app) {
        super(app);
        repository = AppApiRepository.getInstance();
        resetResult = new MutableLiveData<>();
    }

    // Resets the login password
    public void resetLoginPwd(Map<String, Object> param) {
        // The caller's map is passed through as is.
        repository.resetLoginPwd(param, new ApiNetResponse<ResetPwdResultBean>(this, true) {
            @Override
            public void onSuccess(ResetPwdResultBean result) {
                // No null check is done, so observers may receive null.
                resetResult.setValue(result);
            }
        });
    }
}
