/*
 * Fetches an agreement text of the requested type through the shared CommonApiRepository and
 * publishes the returned string in the agreement holder, where anything observing this view model
 * can read it.
 */
package app.agreement;

import app.ui.base2.BaseViewModel;

import core.livedata.LiveDataHolder;

import android.app.Application;

import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.callback.ApiNetResponse;

public class AgreementViewModel extends BaseViewModel {

    public LiveDataHolder<String> agreement;


    public CommonApiRepository repository = null;

    public AgreementViewModel(Application application) {
        super(application);
        this.repository = CommonApiRepository.getInstance();
        this.agreement = new LiveDataHolder<>();
    }


    public void loadAgreement(String type) {
        repository.getXieYi(type, new ApiNetResponse<String>(this, true) {


            @Override
            public void onSuccess(String result) {
                // Only the success callback is overridden here, so on any other outcome the holder
                // keeps whatever value it had before.
                agreement.setValue(result);
            }
        });
    }


}
