/*
 * Runs three actions: fetch the user, upload an image file, and update user fields. Each success
 * is published into its own MutableLiveData for the UI to observe.
 */
package app.profile.viewmodel;

import app.ui.base2.BaseViewModel;
import app.util2.ImageFiles;
import app.bus.util2.loader.UploadCallback;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.app.model.AppApiRepository;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;

import java.util.Map;
import java.util.TreeMap;

public class UserInfoViewModel extends BaseViewModel {
    public AppApiRepository apiRepository = AppApiRepository.getInstance();

    public MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    public MutableLiveData<String> toastMessage = new MutableLiveData<>();
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();

    public UserInfoViewModel(Application application) {
        super(application);
    }

    public void loadUserInfo() {
        // An empty TreeMap means no request parameters. Only the success callback is overridden
        // here, so this code sets no LiveData on other outcomes.
        apiRepository.getUserInfo(new TreeMap<>(), new ApiNetResponse<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                // setValue must run on the main thread, so this callback has to be delivered
                // there.
                userInfo.setValue(data);
            }
        });
    }

    public void uploadAvatar(String filePath, String key) {
        // getApplication supplies the context, which outlives any single screen. On success the
        // result string is published to toastMessage.
        ImageFiles.uploadImage(getApplication(), filePath, key, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                toastMessage.setValue(result);
            }
        });
    }

    public void updateUserInfo(Map params) {
        // params goes to the repository as given, with no checks here. updateResult receives the
        // returned Boolean, which may be false or null.
        apiRepository.updateUerInfo(params, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                updateResult.setValue(data);
            }
        });
    }
}
