/*
 * Forwards favourites requests to toRequestApi with the caller's own params and callback, adding
 * nothing to the map.
 */
package mall.shop.main.data.source.remote.repo;

import com.shop.app.my.beans.Collection1Bean_list;
import com.shop.app.my.beans.Collection2Bean_list;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;

/**
 * Favourites of the offline pages: lists by page and favType, delete by favId and favType.
 */
public class DataRepository extends HttpDataRepositoryBase {
    public static DataRepository instance;

    /**
     * Lazily created singleton shared by all callers.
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

    /**
     * Both list methods hit the same endpoint and differ only in the type their callback declares.
     * The caller therefore picks the bean to match the favType it sends.
     */
    public void getCollect3List(Map<String, String> params, ApiNetResponse<Collection1Bean_list> callback) {
        toRequestApi("user/favorite/Lists", params, callback);
    }

    public void getCollect4List(Map<String, String> params, ApiNetResponse<Collection2Bean_list> callback) {
        toRequestApi("user/favorite/Lists", params, callback);
    }

    public void delCollectById(Map<String, String> params, ApiNetResponse<Object> callback) {
        toRequestApi("user/favorite/Delete", params, callback);
    }
}
