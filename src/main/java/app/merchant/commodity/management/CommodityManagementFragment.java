/*
 * Shows a merchant's product list with pull-to-refresh paging and batch actions on the rows the
 * user has ticked. onCreateView binds the views, and initData wires the refresh, empty-state and
 * adapter callbacks, creates the OkHttps client and requests page 1. Each request goes out through
 * http.httppost with a request code, and OnMessageResponse routes each reply by that code. List
 * pages fill the shared items list, while delete, off-shelf and category-move replies reload from
 * page 1. The page counter and the items list are shared by all these paths, and the selection
 * flags on items drive every batch action.
 */
package app.merchant.commodity.management;

import app.bus.RxBus;
import app.shop.module.merchants.IdRes;
import app.shop.module.merchants.LayoutRes;
import app.shop.module.merchants.StringRes;
import app.merchants.adapter.CommodityManagementAdapter;
import app.merchants.api.ApiUrls;
import app.region.IdHolder;
import app.region.scroll.DataCallbacks;
import app.share.ConfirmDialog;
import app.ui.callback.ItemActionCallback;

import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.shop.app.merchants.merchants.beans.CommodityManagementFragmentBean;
import com.shop.app.merchants.merchants.beans.CommodityManagementFragmentDataBean;
import com.shop.app.merchants.merchants.ui.releases.Releases;

import common.app.ActivityRouter;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityManagementFragment extends Fragment implements DataCallbacks.DataListener, BusinessResponse {
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public View dataView;
    public NoDataView noDataView;
    public OkHttps http;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    public List<CommodityManagementFragmentDataBean> items = new ArrayList<>();
    /**
     * Number of the last page requested, with 0 meaning none yet; loadPage increments it before
     * sending, so the first request asks for page 1.
     */
    public int page = 0;

    public CommodityManagementAdapter adapter;
    public CheckBox checkAll;
    public TextView countView;

    // Request codes: 1 list page, 2 delete, 3 take off shelf, 4 move to category
    @Override
    public void OnMessageResponse(int i, String s) {
        // The code i matches the last argument each method here passes to httppost, and a null s
        // means the request failed.
        switch (i) {
            case 1:
                if (s == null) {
                    // Undoes the increment from loadPage so the same page is asked for again; for
                    // example, a failed load of page 3 leaves page at 2, and the next load-more
                    // requests 3 again. Both spinners are ended because this branch does not track
                    // which gesture started the request.
                    page--;
                    refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    CommodityManagementFragmentBean bean = http.getGson().fromJson(s, new TypeToken<CommodityManagementFragmentBean>() {
                    }.getType());
                    // The label shows the server's total, not items.size(), and countView must
                    // already be bound through bindSelectViews.
                    countView.setText(getString(StringRes.daishenhe) + "(" + bean.getTotal() + ")");
                    // Page 1 means a refresh, so old rows are dropped and the empty view is chosen
                    // from this page alone; later pages only append and leave visibility as it
                    // was.
                    if (page == 1) {
                        items.clear();
                        if (bean.getData().size() > 0) {
                            setDataVisible(true);
                        } else {
                            setDataVisible(false);
                        }
                        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    } else {
                        refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    items.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (s != null) {
                    refresh();
                }
                break;
            case 3:
                if (s != null) {
                    // Besides reloading, posts an IdHolder event through RxBus for any other
                    // subscribers.
                    RxBus.getInstance().post(new IdHolder(14));
                    refresh();
                }
                break;
            case 4:
                if (s != null) {
                    refresh();
                }
                break;
        }
    }

    /**
     * Joins the product ids of selected rows with commas; selected ids 5 and 9 give "5,9," and the
     * trailing comma is cut to leave "5,9". With nothing selected, a toast is shown and no request
     * is sent.
     */
    public void deleteSelected() {
        int n = items.size();
        String id_str = "";
        for (int i = 0; i < n; i++) {
            if (items.get(i).isSelect()) {
                id_str += items.get(i).getProduct_id() + ",";
            }
        }
        if (id_str.length() > 0) {
            deleteProduct(id_str.substring(0, id_str.length() - 1));
        } else {
            Toast.makeText(getActivity(), getString(StringRes.choose_delete),
                    0).show();
        }
    }

    /**
     * Takes one id or a comma-joined list under the "id" key; request code 2 makes the reply
     * reload the list.
     */
    public final void deleteProduct(String product_id) {
        String ids[] = {"id"};
        String values[] = {product_id};
        http.httppost(ApiUrls.productDeleteUrl, http.getCanshuPaixu(ids, values), true, 2);
    }

    public void refresh() {
        // Resetting to 0 makes loadPage request page 1, which the response handler treats as a
        // fresh list and clears items.
        page = 0;
        loadPage();
    }

    /**
     * Uses the same id collection as deleteSelected but sends is_show "0" for the batch; code 3 on
     * the reply triggers the bus event and a reload.
     */
    public void hideSelected() {
        int n = items.size();
        String id_str = "";
        for (int i = 0; i < n; i++) {
            if (items.get(i).isSelect()) {
                id_str += items.get(i).getProduct_id() + ",";
            }
        }
        if (id_str.length() > 0) {
            id_str = id_str.substring(0, id_str.length() - 1);
            String ids[] = {"id_str", "is_show"};
            String values[] = {id_str, "0"};
            http.httppost(ApiUrls.productOnOffUrl, http.getCanshuPaixu(ids, values), true, 3);
        } else {
            Toast.makeText(getActivity(), getString(StringRes.choose_xia), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Increments before posting so page always names the page in flight; status is fixed at "0".
     * Needs http, which initData creates.
     */
    public final void loadPage() {
        page++;
        String ids[] = {"page", "status"};
        String values[] = {page + "", "0"};
        http.httppost(ApiUrls.productListUrl, http.getCanshuPaixu(ids, values), true, 1);
    }

    public void setEditMode(boolean isEdit) {
        adapter.setEditMode(!isEdit);
    }

    /**
     * Must run before the first list reply and before any row checkbox change, since
     * OnMessageResponse writes countView and the setChecked callback writes checkAll.
     */
    public void bindSelectViews(CheckBox checkAll, TextView countView) {
        this.checkAll = checkAll;
        this.countView = countView;
    }

    public final void setDataVisible(boolean isVisible) {
        if (isVisible) {
            dataView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            dataView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public final void initData() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadPage();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh();
            }
        });
        // The left button opens the category screen by class name through ActivityRouter; the
        // right button does nothing.
        noDataView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
            @Override
            public void leftClick() {
                Intent intent = ActivityRouter.getIntent(getActivity(), "com.shop.app.mall.Category");
                startActivity(intent);
            }

            @Override
            public void rightClick() {

            }
        });
        // The adapter gets the same items instance, so calling notifyDataSetChanged after changing
        // items is enough to redraw.
        adapter = new CommodityManagementAdapter(getActivity(), items);
        adapter.setListener(new ItemActionCallback() {
            @Override
            public void setEdit(int position) {
                Intent intent = new Intent(getActivity(), Releases.class);
                intent.putExtra("data", (Serializable) items.get(position));
                // The row is cast to Serializable to travel in the intent; request code 1 lets
                // onActivityResult reload after a successful edit.
                startActivityForResult(intent, 1);
            }

            @Override
            public void setDelete(int position) {
                String product_id = items.get(position).getProduct_id();
                // A single delete asks for confirmation first, while deleteSelected sends its
                // batch directly.
                showDeleteConfirm(product_id);
            }

            @Override
            public void setChecked(int position) {
                // Keeps the select-all box in step: it is cleared at the first unselected row and
                // set only when the loop counted every row as selected. With an empty list, count
                // and n are both 0, so the box is checked.
                int count = 0;
                int n = items.size();
                for (int i = 0; i < n; i++) {
                    if (!items.get(i).isSelect()) {
                        checkAll.setChecked(false);
                        break;
                    } else {
                        count++;
                    }
                }

                if (count == n) {
                    checkAll.setChecked(true);
                }
            }
        });
        listView.setAdapter(adapter);
        // The client is made after the adapter and listeners but before loadPage, which needs it;
        // registering this fragment routes replies to OnMessageResponse.
        http = new OkHttps(getActivity());
        http.addResponseListener(this);
        // The list container shows until the first page 1 reply decides between it and the empty
        // view.
        setDataVisible(true);
        loadPage();
    }

    public final void showDeleteConfirm(final String product_id) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(StringRes.sure_deleteproduct));
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteProduct(product_id);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    public final void initView(View view) {
        refreshLayout = (PullToRefreshLayout) view.findViewById(IdRes.refresh_view);
        listView = (ListView) view.findViewById(IdRes.list_view);
        dataView = view.findViewById(IdRes.yes);
        noDataView = (NoDataView) view.findViewById(IdRes.no);
    }

    /**
     * Sets the flag on every loaded row without touching checkAll; the adapter redraw shows the
     * new state.
     */
    public void selectAll(boolean isSelect) {
        int n = items.size();
        for (int i = 0; i < n; i++) {
            items.get(i).setSelect(isSelect);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the edit launch in setEdit; other codes and cancelled results are
        // ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 1)) {
            refresh();
        }
    }

    /**
     * Collects ids the same way as deleteSelected and sends scategory_id unchanged; code 4 makes
     * the reply reload the list.
     */
    public void moveToCategory(String scategory_id) {
        int n = items.size();
        String id_str = "";
        for (int i = 0; i < n; i++) {
            if (items.get(i).isSelect()) {
                id_str += items.get(i).getProduct_id() + ",";
            }
        }
        if (id_str.length() > 0) {
            id_str = id_str.substring(0, id_str.length() - 1);
            String ids[] = {"id_str", "scategory_id"};
            String values[] = {id_str, scategory_id};
            http.httppost(ApiUrls.productUpdateCategoryUrl, http.getCanshuPaixu(ids, values), true, 4);
        } else {
            Toast.makeText(getActivity(), getString(StringRes.choose_fenlei), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.mommoditymanagementfragment1, container, false);
        // initView must come first because initData uses the views it looks up.
        initView(view);
        initData();
        return view;
    }
}
