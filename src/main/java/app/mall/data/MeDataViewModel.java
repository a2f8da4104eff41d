/*
 * Exposes one event stream and one load method per request. Each method forwards to the
 * UserApiRepository singleton, which posts the outcome into that stream.
 */
package app.mall.data;

import app.ui.base2.BaseViewModel;

import android.app.Application;

import common.app.base.model.EventData;

/**
 * All five loads share one EventLiveData, so observers tell the results apart by each event's tag.
 */
public class MeDataViewModel extends BaseViewModel {
    public EventLiveData<EventData> eventLiveData = new EventLiveData<>();

    public MeDataViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the same instance every time, so all observers share the replay state kept inside
     * it.
     */
    public EventLiveData<EventData> getEventLiveData() {
        return eventLiveData;
    }

    public void loadLogistics() {
        UserApiRepository.getInstance().loadLogistics(eventLiveData);
    }

    public void loadWallet() {
        UserApiRepository.getInstance().loadWallet(eventLiveData);
    }

    public void loadOrderStatusCount(String status) {
        // status is sent unchanged as the request's status parameter.
        UserApiRepository.getInstance().loadOrderStatusCount(eventLiveData, status);

    }

    public void loadExperienceTips() {
        UserApiRepository.getInstance().loadExperienceTips(eventLiveData);
    }

    public void loadUserInfo() {
        UserApiRepository.getInstance().loadUserInfo(eventLiveData);
    }



}
