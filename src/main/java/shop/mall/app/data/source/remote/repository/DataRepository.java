/*
 * Each method sends one request with a single string parameter built by param. The answer is
 * posted on the caller's event through CartDataManager.Callback, under history_list,
 * delhistory_byid or notice_detail.
 */
package shop.mall.app.data.source.remote.repository;

import app.mall.data2.StickyLiveData;

import com.shop.app.my.beans.HistoryproductsBean;
import com.shop.app.my.beans.NoticeDetailBean;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;

import lib.base.common.mall.data.remote.cart.CartDataManager.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Browsing history and notice detail; results go to the given event under their tag.
 */
public class DataRepository extends HttpDataRepositoryBase {
    public static DataRepository instance;

    /**
     * Lazily created singleton; once it exists, getInstance always returns that same object.
     */
    public static DataRepository getInstance() {
        if (instance == null) {
            synchronized (DataRepository.class) {
                if (instance == null) {
                    instance = new DataRepository();
                }
            }
        }
        return instance;
    }

    public void fetchHistory(String page, StickyLiveData<EventData> event) {
        toRequestApi("user/history/Lists", param("page", page), new Callback<HistoryproductsBean>("history_list", event) {
        });
    }

    public void deleteHistory(String ids, StickyLiveData<EventData> event) {
        // ids is passed through as one string; any joining of several ids is left to the caller.
        toRequestApi("user/history/Delete", param("ids", ids), new Callback<Object>("delhistory_byid", event) {
        });
    }

    public void fetchNoticeDetail(String id, StickyLiveData<EventData> event) {
        toRequestApi("basic/notice/Detail", param("id", id), new Callback<NoticeDetailBean>("notice_detail", event) {
        });
    }

    /**
     * Returns a new mutable map on every call, so a caller may add keys without affecting other
     * requests.
     */
    public static Map<String, Object> param(String key, String value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }
}
