/*
 * Lists, page by page, the commodities the server returns for is_show "1" and status "1", and lets
 * the user select, delete, move them to a category or take them off sale. onCreateView binds the
 * views, then initData wires the listeners and adapter and sends the first request. All server
 * calls share one OkHttps instance and a request code (1 list, 2 delete, 3 show flag, 4 category)
 * that OnMessageResponse switches on. Successful changes and returns from the edit screen reload
 * from page one. bindHeaderViews must run before the first list reply or checkbox tap.
 */
package app.merchant.commodity.management;

import app.bus.RxBus;

import com.google.gson.reflect.TypeToken;

import app.merchant.commodity.management.R;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.CommodityManagementAdapter;

import app.region.IdHolder;
import app.region.scroll.DataCallbacks;
import app.ui.callback.ItemActionCallback;
import app.share.ConfirmDialog;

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

/**
 * Registers itself with OkHttps, so every request result for this fragment comes back through
 * OnMessageResponse.
 */
public class OnShelfCommodityFragment extends Fragment implements DataCallbacks.DataListener, BusinessResponse {
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public CommodityManagementAdapter adapter;
    public OkHttps okHttps;
    /**
     * Shared with the adapter and only cleared or appended here, so adapter redraws reflect it
     * directly.
     */
    public List<CommodityManagementFragmentDataBean> commodities = new ArrayList<>();
    /**
     * Holds the last requested page; starting at 0 makes the first requestPage send page 1.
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
     * Caller-supplied header views; countText is written on the page 1 reply and selectAllBox on
     * every item check, so both must be bound first.
     */
    public void bindHeaderViews(CheckBox selectAllBox, TextView countText) {
        this.selectAllBox = selectAllBox;
        this.countText = countText;
    }

    /**
     * Applies the flag to all loaded items, then redraws; needs the adapter built in initData.
     */
    public void selectAll(boolean select) {
        int size = commodities.size();
        for (int i = 0; i < size; i++) {
            commodities.get(i).setSelect(select);
        }
        adapter.notifyDataSetChanged();
    }

    public void setEditMode(boolean isEdit) {
        // The adapter receives the negation of the argument.
        adapter.setEditMode(!isEdit);
    }

    public final void initData() {
        // Pull-down resets to page one; pull-up requests the next page.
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
                // Opens a screen named by a class-name string through ActivityRouter.
                Intent intent = ActivityRouter.getIntent(getActivity(), "com.shop.app.mall.Category");
                startActivity(intent);

            }
        });
        adapter = new CommodityManagementAdapter(getActivity(), commodities);
        adapter.setListener(new ItemActionCallback() {
            @Override
            public void setEdit(int position) {
                Intent intent = new Intent(getActivity(), Releases.class);
                // Launches the edit screen with the bean as a Serializable extra; code 1 is
                // matched in onActivityResult.
                intent.putExtra("data", (Serializable) commodities.get(position));
                startActivityForResult(intent, 1);
            }


            @Override
            public void setDelete(int position) {
                // One product is deleted only after the confirmation dialog; bulk delete skips it.
                String product_id = commodities.get(position).getProduct_id();
                showDeleteDialog(product_id);
            }

            @Override
            public void setChecked(int position) {
                // Checks the header box only when no item is unselected; an empty list leaves
                // isAll true, so the box is checked.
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
        // Keeps the list visible until the page 1 reply decides on the empty view.
        toggleEmptyView(true);
        requestPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return from the edit screen (code 1) reloads the list from page one; other
        // results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    refresh();
                    break;
            }
        }
    }

    public void refresh() {
        // Reset to 0 so the following increment requests page 1, which the reply handler treats as
        // a full reload.
        page = 0;
        requestPage();
    }

    //商品列表
    public final void requestPage() {
        ++page;
        // Besides the page, asks for is_show "1" and status "1"; reply code 1.
        String[] key = {"page", "is_show", "status"};
        String[] values = {page + "", "1", "1"};
        okHttps.httppost(ApiUrls.productListUrl, okHttps.getCanshuPaixu(key, values), true, 1);
    }

    //删除商品
    public final void requestDelete(String id) {
        // Used for a single id and for the comma-joined ids from deleteSelected; reply code 2.
        String[] key = {"id"};
        String[] values = {id};
        okHttps.httppost(ApiUrls.productDeleteUrl, okHttps.getCanshuPaixu(key, values), true, 2);
    }

    //商品放入仓库
    public void takeOffShelf() {
        // Builds a comma-separated id list from selected items, e.g. ids 3 and 8 give "3,8,",
        // trimmed below to "3,8"; no selection leaves it empty and only a toast is shown.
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
            String[] values = {ids, "0"};
            // Sends is_show "0" for the joined ids; reply code 3.
            okHttps.httppost(ApiUrls.productOnOffUrl, okHttps.getCanshuPaixu(key, values), true, 3);
        } else {
            Toast.makeText(getActivity(), getString(R.string.choose_xia), Toast.LENGTH_SHORT).show();
        }
    }

    //移动分类
    public void moveToCategory(String categoryId) {
        // Joins selected ids the same way and sends them with categoryId as scategory_id, reply
        // code 4.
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
                // The delete request is sent before the dialog closes; its reply triggers a
                // reload.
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
        // Bulk delete of all selected items, without a confirmation dialog.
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
     * true shows the list and hides the empty view; false swaps them.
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
                    // The total label and empty-view choice happen only on page 1; later pages
                    // just finish the load-more and append.
                    if (page == 1) {
                        //设置总数
                        countText.setText(getString(R.string.app_string_1148)+"(" + bean.getTotal() + ")");
                        // Drops items from earlier pages, since page 1 here means a refresh or
                        // first load.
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
                    commodities.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    // Undoes the increment so the next load-more retries the same page; both
                    // finish calls run because either gesture may be pending.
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
                    // Posts an IdHolder carrying 14 on the shared RxBus, then reloads from page
                    // one.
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
