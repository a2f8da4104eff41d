/*
 * Handles the identity-verification screen's server work. Verification data and status queries go
 * to the shared API repository, and the front and back ID images are uploaded. Each outcome is
 * published through its own LiveData field for the view to observe. Both upload methods show a
 * loading dialog before the call and dismiss it in the success and failure callbacks.
 */
package app.auth.viewmodel;

import app.bus.AppContext;
import app.ui.base2.BaseViewModel;
import app.util2.ImageFiles;
import app.bus.util2.loader.UploadCallback;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.util.Log;

import com.app.model.AppApiRepository;
import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;

public class AuthenticationViewModel extends BaseViewModel {

    /**
     * This is the shared singleton repository, and every request in this class goes through it.
     */
    public AppApiRepository repository;
    public MutableLiveData<ApproveState> approveState;
    public MutableLiveData<String> uploadedFrontUrl;
    public MutableLiveData<String> uploadedBackUrl;
    public MutableLiveData<Object> approveResult;

    public AuthenticationViewModel(Application application) {
        super(application);
        repository = AppApiRepository.getInstance();
        approveState = new MutableLiveData<>();
        uploadedFrontUrl = new MutableLiveData<>();
        uploadedBackUrl = new MutableLiveData<>();
        approveResult = new MutableLiveData<>();
    }

    // Submits the real-name verification info
    public void submitApprove(ApproveInfo info) {
        // Only the success path is overridden here, and whatever the server returns, including
        // null, is stored in approveResult.
        repository.approveUserInfo(info, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object result) {
                approveResult.setValue(result);
            }
        });
    }

    // Fetches the real-name verification state
    public void fetchApproveState(Map<String, Object> param) {
        repository.receiveAuthenticationData(param, new ApiNetResponse<ApproveState>(this, true) {
            @Override
            public void onSuccess(ApproveState result) {
                // A null state is dropped, so observers keep the previous value instead of
                // receiving null.
                if (result != null) approveState.setValue(result);
            }
        });
    }

    // Uploads an image
    public void uploadFrontImage(String type, String imagePath) {
        Log.i("AuthenticationViewModel", "updateImage: " + imagePath);
        // Both callback paths below dismiss the dialog opened here.
        showLoadingDialog("");
        ImageFiles.uploadImage(AppContext.getContext(), type, imagePath, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                // setValue, unlike postValue, must run on the main thread.
                uploadedFrontUrl.setValue(result);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure() {
                // The base failure handling runs first, and then the dialog is closed.
                super.onFailure();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * This follows the same flow as uploadFrontImage, but the returned URL is written to
     * uploadedBackUrl instead.
     */
    public void uploadBackImage(String type, String imagePath) {
        Log.i("AuthenticationViewModel", "updateImage: " + imagePath);
        showLoadingDialog("");
        ImageFiles.uploadImage(AppContext.getContext(), type, imagePath, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                uploadedBackUrl.setValue(result);
                dismissLoadingDialog();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                dismissLoadingDialog();
            }
        });
    }
}
