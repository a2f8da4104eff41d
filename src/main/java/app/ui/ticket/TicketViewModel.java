/*
 * View model for looking up and redeeming a ticket by its number. Each call wraps the number in a
 * one-entry map under the key ticket_no and sends it through the shared TicketRepository. On
 * success it publishes the response to a LiveData that the screen observes: quanMaInfo for the
 * lookup, result for the redemption. Only success is handled here; other outcomes are left to
 * ApiNetResponse, which receives this view model and the flag true.
 */
package app.ui.ticket;

import app.mall.shop.data.source.remote.repo.TicketRepository;
import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.shop.app.mall.bean.QuanMaInfoBean;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.Map;

public class TicketViewModel extends BaseViewModel {

    public TicketRepository repository;

    public MutableLiveData<QuanMaInfoBean> quanMaInfo;
    public MutableLiveData<Object> result;

    public TicketViewModel(Application application) {
        super(application);

        repository = TicketRepository.getInstance();
        quanMaInfo = new MutableLiveData<>();
        result = new MutableLiveData<>();
    }


    public void loadQuanMaInfo(String ticket_no) {
        Map<String, String> map = new HashMap<>();
        map.put("ticket_no", ticket_no);

        repository.getQuanMaInfo(map,
                new ApiNetResponse<QuanMaInfoBean>(this,true) {

                    @Override
                    public void onSuccess(QuanMaInfoBean bean) {
                        quanMaInfo.setValue(bean);
                    }
                });

    }

    public void redeemTicket(String ticket_no) {
        Map<String, String> map = new HashMap<>();
        map.put("ticket_no", ticket_no);

        repository.redeemTicket(map,
                new ApiNetResponse<Object>(this,true) {

                    @Override
                    public void onSuccess(Object o) {
                        result.setValue(o);
                    }
                });

    }
}
