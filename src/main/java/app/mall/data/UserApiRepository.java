/*
 * Singleton that issues five HTTP requests through toRequestApi and reports each outcome into the
 * EventLiveData the caller passes in. Successes go out as sticky events, tagged per request with
 * code 1 and the parsed data, so later observers get them replayed. Failures and errors go out as
 * one-off events carrying the same tag and a message string.
 */
package app.mall.data;

import com.app.my.beans.MeLogisticsBean;
import com.app.pojo.WalletInfo;
import com.app.yipinlife.bean.TiYanQuanTiShiBean;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;

import java.util.HashMap;
import java.util.List;

public class UserApiRepository extends HttpDataRepositoryBase {
    public static UserApiRepository instance;

    /**
     * Double-checked locking: the lock is taken only while no instance exists. The inner check
     * stops two threads that both saw null from each creating an instance.
     */
    public static UserApiRepository getInstance() {
        if (instance == null) {
            synchronized (UserApiRepository.class) {
                if (instance == null) {
                    instance = new UserApiRepository();
                }
            }
        }
        return instance;
    }

    public void loadLogistics(EventLiveData<EventData> eventLiveData) {
        HashMap parameterMap = new HashMap();
        toRequestApi("buyer/order/ExpressCur", parameterMap, new ApiNetResponse<List<MeLogisticsBean>>(null) {

            @Override
            public void onSuccess(List<MeLogisticsBean> data) {
                // The tag is the only key observers can match on, and stored sticky events are
                // keyed by it, so observers must compare against these exact strings.
                eventLiveData.postStickyEvent(new EventData<>("logistics", 1, data));
            }

            @Override
            public void onFaile(String errorCode, List<MeLogisticsBean> data, Throwable throwable) {
                // Failures are not stored. If an earlier load succeeded, a new observer still gets
                // that old success replayed, while this failure reaches only observers present
                // when it is posted.
                eventLiveData.postEvent(new EventData<>("logistics", errorCode));
            }

            @Override
            public void onError(Throwable e) {
                // getMessage may return null, so the event can carry no message at all.
                eventLiveData.postEvent(new EventData<>("logistics", e.getMessage()));
            }
        });
    }

    public void loadWallet(EventLiveData<EventData> eventLiveData) {
        // No parameters are sent; a fresh empty map is passed on each call.
        toRequestApi("user/money/Wallet", new HashMap(), new ApiNetResponse<WalletInfo>(null) {

            @Override
            public void onSuccess(WalletInfo data) {
                eventLiveData.postStickyEvent(new EventData<>("wallet", 1, data));
            }

            @Override
            public void onFaile(String errorCode, WalletInfo data, Throwable throwable) {
                eventLiveData.postEvent(new EventData<>("wallet", errorCode));
            }

            @Override
            public void onError(Throwable e) {
                eventLiveData.postEvent(new EventData<>("wallet", e.getMessage()));
            }
        });
    }

    public void loadExperienceTips(EventLiveData<EventData> eventLiveData) {
        HashMap parameterMap = new HashMap();
        toRequestApi("yipin/experience/Tips", parameterMap, new ApiNetResponse<TiYanQuanTiShiBean>(null) {

            @Override
            public void onSuccess(TiYanQuanTiShiBean data) {
                eventLiveData.postStickyEvent(new EventData<>("API_TIYANQUAN_TISHI", 1, data));
            }

            @Override
            public void onFaile(String errorCode, TiYanQuanTiShiBean data, Throwable throwable) {
                eventLiveData.postEvent(new EventData<>("API_TIYANQUAN_TISHI", errorCode));
            }

            @Override
            public void onError(Throwable e) {
                eventLiveData.postEvent(new EventData<>("API_TIYANQUAN_TISHI", e.getMessage()));
            }
        });
    }

    public void loadOrderStatusCount(EventLiveData<EventData> eventLiveData, String status) {
        HashMap paramsMap = new HashMap<>();
        // The caller's status string is the only parameter and may be null.
        paramsMap.put("status", status);
        toRequestApi("buyer/order/GetStatusCount", paramsMap, new ApiNetResponse<List<Number>>(null) {
            @Override
            public void onSuccess(List<Number> data) {
                // The count list is stored under one fixed tag. A later call with a different
                // status replaces the earlier result rather than adding to it.
                eventLiveData.postStickyEvent(new EventData<>("orderinfo", 1, data));
            }

            @Override
            public void onFaile(String errorCode, List<Number> data, Throwable throwable) {
                eventLiveData.postEvent(new EventData<>("orderinfo", errorCode));
            }

            @Override
            public void onError(Throwable e) {
                eventLiveData.postEvent(new EventData<>("orderinfo", e.getMessage()));
            }
        });
    }

    public void loadUserInfo(EventLiveData<EventData> eventLiveData) {
        toRequestApi("user/user/getUserInfo", new HashMap(), new ApiNetResponse<UserInfo>(null) {
            @Override
            public void onSuccess(UserInfo data) {
                eventLiveData.postStickyEvent(new EventData<>("userinfo", 1, data));
            }

            @Override
            public void onFaile(String errorCode, UserInfo data, Throwable throwable) {
                eventLiveData.postEvent(new EventData<>("userinfo", errorCode));
            }

            @Override
            public void onError(Throwable e) {
                // As with the other loads, an error for user info is delivered only once and never
                // replaces a stored success.
                eventLiveData.postEvent(new EventData<>("userinfo", e.getMessage()));

            }
        });
    }

}
