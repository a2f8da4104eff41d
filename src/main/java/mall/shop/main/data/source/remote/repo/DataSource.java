/*
 * Builds the favourites parameters itself and reuses CartDataManager.Callback, so each answer is
 * posted on the given event as an EventData under a tag. Both list methods post under
 * collect_list, so an observer must know which one it called to know the payload type.
 */
package mall.shop.main.data.source.remote.repo;

import app.mall.data2.StickyLiveData;

import com.shop.app.my.beans.Collection1Bean_list;
import com.shop.app.my.beans.Collection2Bean_list;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;

import lib.base.common.mall.data.remote.cart.CartDataManager.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Favourites (products favType 0, shops favType 1); results go to the given event under their tag.
 */
public class DataSource extends HttpDataRepositoryBase {
    public static DataSource instance;

    public static DataSource getInstance() {
        if (instance == null) {
            synchronized (DataSource.class) {
                if (instance == null) {
                    instance = new DataSource();
                }
            }
        }
        return instance;
    }

    public void getCollect1List(String page, String type, StickyLiveData<EventData> event) {
        toRequestApi("user/favorite/Lists", params("page", page, "favType", type), new Callback<Collection1Bean_list>("collect_list", event) {
        });
    }

    /**
     * Same request as getCollect1List; only the bean type used for parsing differs.
     */
    public void getCollect2List(String page, String type, StickyLiveData<EventData> event) {
        toRequestApi("user/favorite/Lists", params("page", page, "favType", type), new Callback<Collection2Bean_list>("collect_list", event) {
        });
    }

    public void delCollectById(String ids, String type, StickyLiveData<EventData> event) {
        toRequestApi("user/favorite/Delete", params("favId", ids, "favType", type), new Callback<Object>("del_collect", event) {
        });
    }

    /**
     * HashMap keeps null values, so a null argument is sent as null rather than dropped. If both
     * keys are equal, only the second value remains.
     */
    public static Map<String, Object> params(String k1, String v1, String k2, String v2) {
        Map<String, Object> params = new HashMap<>();
        params.put(k1, v1);
        params.put(k2, v2);
        return params;
    }
}
