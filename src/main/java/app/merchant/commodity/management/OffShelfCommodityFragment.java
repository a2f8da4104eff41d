/*
 * Lists, page by page, the commodities the server returns for is_show "0", and lets the user
 * select, delete, move them to a category or put them back on sale. onCreateView binds the views,
 * then initData wires the listeners and adapter and sends the first page request. Every server
 * call goes through one OkHttps instance with a request code (1 list, 2 delete, 3 show flag, 4
 * category), and OnMessageResponse switches on that code. Codes 2 to 4 reload from page one on
 * success. bindHeaderViews must run before the first list reply or checkbox tap, since both use
 * the header views it stores.
 */
package app.merchant.commodity.management;

import app.bus.RxBus;

import com.google.gson.reflect.TypeToken;

import app.merchant.commodity.management.R;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.CommodityManagementAdapter2;

import app.region.IdHolder;
import app.region.scroll.DataCallbacks;
import app.ui.callback.ItemActionCallback;
import app.share.ConfirmDialog;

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

/**
 * Registers itself as the response listener, so every HTTP result for this fragment arrives in
 * OnMessageResponse.
 */
public class OffShelfCommodityFragment extends Fragment implements DataCallbacks.DataListener, BusinessResponse {
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public CommodityManagementAdapter2 adapter;
    public OkHttps okHttps;
    /**
     * The same list object is given to the adapter; here it is only cleared and appended, never
     * replaced, so notifyDataSetChanged shows its current contents.
     */
    public List<CommodityManagementFragmentDataBean> commodities = new ArrayList<>();
    /**
     * Last page requested; 0 means none yet, because requestPage increments before sending, so the
     * first request asks for page 1.
     */
    public int page = 0;
    public NoDataView noDataView;
    public View contentView;
    public CheckBox selectAllBox;
    public TextView countText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mommoditymanagementfragment1, container, false);
        initView(view);
        initData();
        return view;
    }

    public final void initView(View view) {
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        listView = (ListView) view.findViewById(R.id.list_view);
        contentView = view.findViewById(R.id.yes);
        noDataView = (NoDataView) view.findViewById(R.id.no);
    }

    /**
     * Stores header views supplied by the caller: countText is written on each successful list
     * reply and selectAllBox on each item check, so call this before data arrives.
     */
    public void bindHeaderViews(CheckBox selectAllBox, TextView countText) {
        this.selectAllBox = selectAllBox;
        this.countText = countText;
    }

    /**
     * Sets the flag on every loaded item and redraws; adapter exists only after onCreateView has
     * run.
     */
    public void selectAll(boolean select) {
        int size = commodities.size();
        for (int i = 0; i < size; i++) {
            commodities.get(i).setSelect(select);
        }
        adapter.notifyDataSetChanged();
    }

    public void setEditMode(boolean isEdit) {
        // Passes the negation of isEdit, so true here reaches the adapter as false.
        adapter.setEditMode(!isEdit);
    }

    public final void initData() {
        // Pull-down restarts from page one; pull-up asks for the page after the current counter.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestPage();
            }
        });
        noDataView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {
                // Resolves the target screen from a class-name string through ActivityRouter.
                Intent intent = ActivityRouter.getIntent(getActivity(), "com.shop.app.mall.Category");
                startActivity(intent);

            }
        });
        adapter = new CommodityManagementAdapter2(getActivity(), commodities);
        adapter.setListener(new ItemActionCallback() {
            @Override
            public void setEdit(int position) {
                Intent intent = new Intent(getActivity(), Releases.class);
                // The bean goes into the intent as a Serializable extra, launched with request
                // code 1.
                intent.putExtra("data", (Serializable) commodities.get(position));
                startActivityForResult(intent, 1);
            }
            @Override
            public void setDelete(int position) {
                // Single-item delete goes through a confirmation dialog, unlike deleteSelected.
                String product_id = commodities.get(position).getProduct_id();
                showDeleteDialog(product_id);
            }

            @Override
            public void setChecked(int position) {
                // Re-derives the header checkbox from all items: checked only when none is
                // unselected; with an empty list the loop never runs and it ends up checked.
                int size = commodities.size();
                boolean isAll = true;
                for (int i = 0; i < size; i++) {
                    if (!commodities.get(i).isSelect()) {
                        isAll = false;
                        break;
                    }
                }
                selectAllBox.setChecked(isAll);
            }
        });
        listView.setAdapter(adapter);
        okHttps = new OkHttps(getActivity());
        okHttps.addResponseListener(this);
        // Shows the list container until the page 1 reply decides whether the empty view replaces
        // it.
        toggleEmptyView(true);
        requestPage();
    }


    public void refresh() {
        // Reset to 0 so the increment in requestPage sends page 1, which OnMessageResponse treats
        // as a full reload.
        page = 0;
        requestPage();
    }

    //商品列表
    public final void requestPage() {
        ++page;
        String[] key = {"page", "is_show"};
        String[] values = {page + "", "0"};
        okHttps.httppost(ApiUrls.productListUrl, okHttps.getCanshuPaixu(key, values), true, 1);
    }

    //删除商品
    public final void requestDelete(String id) {
        String[] key = {"id"};
        String[] values = {id};
        // Takes one id or a comma-joined list from deleteSelected, both under the "id" key; reply
        // code 2.
        okHttps.httppost(ApiUrls.productDeleteUrl, okHttps.getCanshuPaixu(key, values), true, 2);
    }

    //商品上架
    public void putOnShelf() {
        // Appends each selected product id plus a comma, e.g. ids 5 and 9 give "5,9,", and the
        // substring below trims it to "5,9"; an empty string means nothing was selected and a
        // toast is shown instead.
        String id = "";
        int size = commodities.size();
        for (int i = 0; i < size; i++) {
            CommodityManagementFragmentDataBean bean = commodities.get(i);
            if (bean.isSelect()) {
                id += bean.getProduct_id() + ",";
            }
        }
        int length = id.length();
        if (length > 0) {
            String ids = id.substring(0, length - 1);
            String[] key = {"id_str", "is_show"};
            String[] values = {ids, "1"};
            // Sends is_show "1" for the joined ids, reply code 3.
            okHttps.httppost(ApiUrls.productOnOffUrl, okHttps.getCanshuPaixu(key, values), true, 3);
        } else {
            Toast.makeText(getActivity(), getString(R.string.choose_shang), Toast.LENGTH_SHORT).show();
        }
    }

    //移动分类
    public void moveToCategory(String categoryId) {
        // Same id joining as putOnShelf, with categoryId sent as scategory_id under code 4.
        String id = "";
        int size = commodities.size();
        for (int i = 0; i < size; i++) {
            CommodityManagementFragmentDataBean bean = commodities.get(i);
            if (bean.isSelect()) {
                id += bean.getProduct_id() + ",";
            }
        }
        int length = id.length();
        if (length > 0) {
            String ids = id.substring(0, length - 1);
            String[] key = {"id_str", "scategory_id"};
            String[] values = {ids, categoryId};
            okHttps.httppost(ApiUrls.productUpdateCategoryUrl, okHttps.getCanshuPaixu(key, values), true, 4);
        } else {
            Toast.makeText(getActivity(), getString(R.string.choose_fenlei), Toast.LENGTH_SHORT).show();
        }
    }

    public final void showDeleteDialog(final String id) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(R.string.sure_deleteproduct));
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                requestDelete(id);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    public void deleteSelected() {
        // Deletes every selected item with no confirmation dialog, using the same comma joining.
        String id = "";
        int size = commodities.size();
        for (int i = 0; i < size; i++) {
            CommodityManagementFragmentDataBean bean = commodities.get(i);
            if (bean.isSelect()) {
                id += bean.getProduct_id() + ",";
            }
        }
        int length = id.length();
        if (length > 0) {
            String ids = id.substring(0, length - 1);
            requestDelete(ids);
        } else {
            Toast.makeText(getActivity(), getString(R.string.choose_delete), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * true shows the list container and hides the empty view; false does the reverse.
     */
    public final void toggleEmptyView(boolean isShowList) {
        if (isShowList) {
            contentView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnMessageResponse(int url, String jo) {
        // finish state: 0 on success, 1 on failure
        switch (url) {
            case 1://列表
                if (jo != null) {
                    CommodityManagementFragmentBean bean = okHttps.getGson().fromJson(jo, new TypeToken<CommodityManagementFragmentBean>() {
                    }.getType());
                    // The total label is rewritten on every successful page, not only the first.
                    countText.setText(getString(R.string.app_string_1150)+"(" + bean.getTotal() + ")");
                    // Page 1 answers a refresh or first load: old items are dropped and the empty
                    // view is chosen from this page alone.
                    if (page == 1) {
                        commodities.clear();
                        if (bean.getData().size() > 0) {
                            toggleEmptyView(true);
                        } else {
                            toggleEmptyView(false);
                        }
                        refreshLayout.finishRefresh(PullToRefreshLayout.SUCCEED);
                    } else {
                        refreshLayout.finishLoadMore(PullToRefreshLayout.SUCCEED);
                    }
                    // Later pages append after the items already shown.
                    commodities.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolls the counter back so the next load-more asks for the same page again;
                    // both finish calls run because this branch cannot tell whether a refresh or a
                    // load-more was pending.
                    --page;
                    refreshLayout.finishRefresh(PullToRefreshLayout.FAIL);
                    refreshLayout.finishLoadMore(PullToRefreshLayout.FAIL);
                }
                break;
            case 2:
                if (jo != null) {
                    refresh();
                }
                break;
            case 3:
                if (jo != null) {
                    // Posts an IdHolder carrying 14 on the shared RxBus before reloading.
                    RxBus.getInstance().post(new IdHolder(14));
                    refresh();
                }
                break;
            case 4:
                if (jo != null) {
                    refresh();
                }
                break;
        }
    }
}
