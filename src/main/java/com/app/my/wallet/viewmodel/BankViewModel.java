/*
 * Each request method builds its form map, sends it through the shared repository and passes a new
 * Response subclass tagged with the method's name. On success the Response posts the result with
 * the number 1 and extra. On failure or error it posts only the tag and a message, so an observer
 * of data must check the tag before reading a result. Apart from data and repository, no state is
 * kept between calls.
 */
package com.app.my.wallet.viewmodel;

import app.livedata.sticky.EventPayload;
import app.livedata.sticky.StickyLiveData;
import app.ui.base2.BaseViewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.app.pojo.Bank;
import com.google.gson.Gson;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.pojo.BankCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡：列表、删除、设为默认、银行列表、添加 / 修改，以及认证状态。结果都以请求名为 tag 发到 data；
 * 删除和设默认的 extra 是列表位置。
 */
public class BankViewModel extends BaseViewModel {

    public StickyLiveData<EventPayload> data = new StickyLiveData<>();
    public HttpDataRepositoryBase repository = new HttpDataRepositoryBase();

    public BankViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the same object as the public data field, typed as LiveData for observers.
     */
    public LiveData<EventPayload> getData() {
        return data;
    }

    public void getUserInfo(boolean isProgress) {
        repository.toRequestApi("user/user/GetUserInfo", new HashMap<>(), new Response<UserInfo>("getUserInfo", 0, isProgress) {
        });
    }

    public void getBankCardList(boolean isProgress) {
        // The answer is parsed as one BankCard, not a list, and the extra is 0 because no row is
        // involved.
        repository.toRequestApi("user/bank/Lists", new HashMap<>(), new Response<BankCard>("getBankCardList", 0, isProgress) {
        });
    }

    /**
     * position is not sent to the server. It comes back unchanged as the payload's extra, so the
     * screen knows which row the answer belongs to.
     */
    public void delBankCard(String id, int position, boolean isProgress) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        repository.toRequestApi("user/bank/Del", map, new Response<Object>("delBankCard", position, isProgress) {
        });
    }

    public void setDefaultBankCard(String id, int position, boolean isProgress) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        repository.toRequestApi("user/bank/SetDefault", map, new Response<Object>("setDefaultBankCard", position, isProgress) {
        });
    }

    public void getBankList(boolean isProgress) {
        repository.toRequestApi("user/bank/BankList", new HashMap<>(), new Response<List<Bank>>("getBankList", 0, isProgress) {
        });
    }

    /**
     * The card's fields go as the form (bankname, bankaddress, bankcard, truename, bank_id, id, paypwd); a card with an id
     * is an edit.
     */
    public void addBankCard(BankCard.Card card, boolean isProgress) {
        Gson gson = new Gson();
        // The Gson round trip turns the card into a Map keyed by its serialized field names. Gson
        // skips null fields by default, so a card with a null id sends no id key. Parsing into
        // Map.class makes every JSON number a Double, so a numeric 3 would be sent as 3.0.
        Map map = gson.fromJson(gson.toJson(card), Map.class);
        repository.toRequestApi("user/bank/Add", map, new Response<Object>("addBankCard", 0, isProgress) {
        });
    }

    /**
     * Subclassed anonymously at each call, so ApiNetResponse finds the data type.
     */
    public class Response<T> extends ApiNetResponse<T> {
        /**
         * Copied into every payload so the observer can tell which request answered.
         */
        public String tag;
        /**
         * Returned as given; the callers pass either a list position or 0.
         */
        public int extra;

        public Response(String tag, int extra, boolean isProgress) {
            // The outer view model and isProgress are handed to ApiNetResponse; Response itself
            // uses neither.
            super(BankViewModel.this, isProgress);
            this.tag = tag;
            this.extra = extra;
        }

        @Override
        public void onSuccess(T result) {
            data.setStickyValue(new EventPayload<>(tag, 1, result, extra));
        }

        @Override
        public void onFaile(String msg, T content, Throwable throwable) {
            // content and throwable are dropped; only msg reaches the observer.
            data.setStickyValue(new EventPayload<>(tag, msg));
        }

        @Override
        public void onError(Throwable e) {
            // e.getMessage() is null for an exception built without a message, so the observer can
            // receive a null message.
            data.setStickyValue(new EventPayload<>(tag, e.getMessage()));
        }
    }
}
