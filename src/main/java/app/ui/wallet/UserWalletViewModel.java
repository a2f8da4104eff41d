/*
 * View model that fetches the user's profile and wallet through AppApiRepository and publishes
 * each successful response to a LiveData for the screen to observe. loadUserInfo and getUserInfo
 * make the same getUserInfo request but fill different LiveData, userInfo and userInfoDetail, so
 * observers of one are not notified by the other. Every request is sent with an empty TreeMap.
 */
package app.ui.wallet;

import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.app.model.AppApiRepository;
import com.app.pojo.WalletInfo;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;

import java.util.Map;
import java.util.TreeMap;

public class UserWalletViewModel extends BaseViewModel {
    public AppApiRepository repository = AppApiRepository.getInstance();

    public MutableLiveData<UserInfo> userInfo;
    public MutableLiveData<UserInfo> userInfoDetail;
    public MutableLiveData<WalletInfo> walletInfo;

    public UserWalletViewModel(Application application) {
        super(application);

        new MutableLiveData<>();
        userInfo = new MutableLiveData<>();
        userInfoDetail = new MutableLiveData<>();
        walletInfo = new MutableLiveData<>();
    }

    public void loadUserInfo() {
        Map map = new TreeMap();

        repository.getUserInfo(
                map, new ApiNetResponse<UserInfo>(this, true) {
                    @Override
                    public void onSuccess(UserInfo data) {
                        userInfo.setValue(data);
                    }
                }
        );
    }

    public void loadWalletInfo(Map map) {
        // The argument is replaced by a new empty TreeMap, so entries the caller put in map are
        // never sent, and a null argument is accepted.
        map = new TreeMap();

        repository.getWalletInfo(
                map, new ApiNetResponse<WalletInfo>(this, true) {
                    @Override
                    public void onSuccess(WalletInfo data) {
                        walletInfo.setValue(data);
                    }
                }
        );
    }


    public void getUserInfo() {
        Map map = new TreeMap();

        repository.getUserInfo(
                map, new ApiNetResponse<UserInfo>(this, true) {
                    @Override
                    public void onSuccess(UserInfo data) {
                        userInfoDetail.setValue(data);
                    }
                }
        );
    }

}
