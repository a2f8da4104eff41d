/*
 * loadHomeData fires six independent requests at once, each with its own Callback and tag on the
 * same event. Answers can arrive in any order, and a failure in one doesn't stop the others.
 * loadProductList fetches one page from the same product endpoint under its own tag. Where an
 * answer wraps a list, the overridden onSuccess posts the inner getData() instead of the wrapper.
 */
package shop.mall.module.data.source.remote.home;

import app.mall.data2.StickyLiveData;

import com.shop.app.base.fragment.mall.model.HomeMallNum;
import com.shop.app.mall.bean.BaseAdverEntity;
import com.shop.app.mall.bean.CategoryBean;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;

import lib.base.common.mall.data.remote.cart.CartDataManager.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mall home's data (banner, menu, notices, counts, new goods, top categories) and its product pages; each
 * answer goes to the given event under its tag.
 */
public class MallDataRepository extends HttpDataRepositoryBase {
    public static MallDataRepository instance;

    /**
     * Lazily created singleton shared by the home screens.
     */
    public static MallDataRepository getInstance() {
        if (instance == null) {
            synchronized (MallDataRepository.class) {
                if (instance == null) {
                    instance = new MallDataRepository();
                }
            }
        }
        return instance;
    }

    public void loadHomeData(StickyLiveData<EventData> event) {
        Map<String, Object> banner = new HashMap<>();
        banner.put("flag_str", "mobile_index_slide,mobile_index_like");
        toRequestApi("basic/atvert/Lists", banner, new Callback<BaseAdverEntity>("banner", event) {
        });
        Map<String, Object> menu = new HashMap<>();
        menu.put("type", "mobile_index");
        toRequestApi("basic/nav/Lists", menu, new Callback<List<NavBean>>("mallmenu", event) {
        });
        // Notices take no parameters, but an empty map is still sent.
        toRequestApi("basic/notice/Lists", new HashMap<>(), new Callback<NoticeBean>("mallnotice", event) {
            @Override
            public void onSuccess(NoticeBean data) {
                // A null answer posts a null payload rather than throwing on getData().
                event.dispatchValue(new EventData<>(tag, 1, data == null ? null : data.getData()));
            }
        });
        toRequestApi("basic/product/GetMallNum", new HashMap<>(), new Callback<HomeMallNum>("mallnum", event) {
        });
        Map<String, Object> news = new HashMap<>();
        news.put("recommend", "4");
        // Shares the product endpoint with loadProductList. The two differ in parameters and tag,
        // so mallnew and mallviewpageproduct answers never mix on the event.
        toRequestApi("basic/product/Listss", news, new Callback<PageData<ProductEntity>>("mallnew", event) {
            @Override
            public void onSuccess(PageData<ProductEntity> data) {
                event.dispatchValue(new EventData<>(tag, 1, data == null ? null : data.getData()));
            }
        });
        Map<String, Object> top = new HashMap<>();
        top.put("category_id", "0");
        top.put("is_tree", "no");
        toRequestApi("basic/category/Lists", top, new Callback<List<CategoryBean>>("malloneclass", event) {
        });
    }

    public void loadProductList(StickyLiveData<EventData> event, int page, String name) {
        Map<String, Object> params = new HashMap<>();
        // page goes out as a decimal string, so 2 becomes "2", and name is sent as cid.
        params.put("page", String.valueOf(page));
        params.put("cid", name);
        toRequestApi("basic/product/Listss", params, new Callback<PageData<ProductEntity>>("mallviewpageproduct", event) {
            @Override
            public void onSuccess(PageData<ProductEntity> data) {
                // Failures and errors keep the shared Callback behaviour: the tag with a message
                // only.
                event.dispatchValue(new EventData<>(tag, 1, data == null ? null : data.getData()));
            }
        });
    }
}
