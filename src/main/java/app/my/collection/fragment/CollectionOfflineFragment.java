/*
 * Shows the user's saved offline-shop collection as a paged, pull-to-refresh list backed by
 * CollectionOfflineViewModel. loadPage lets only one list request be out at a time, guarded by
 * canLoadMore. The collectLiveData observer re-opens that guard, sends any reload queued
 * meanwhile, and otherwise replaces the rows for page 1 or appends them for later pages. A delete
 * starts at the adapter's callback and calls delCollectById; the delCollectLiveData observer then
 * removes the remembered row and switches between the list and the empty view. Refresh, load-more
 * and onResume all go through loadPage.
 */
package app.my.collection.fragment;

import app.bus.RxBus;
import app.ui.widget.ImageToast;
import app.ui.base2.BaseFragment;
import app.region.IdHolder;
import app.region.scroll.DataCallbacks;
import app.history.adapter.CollectionOfflineAdapter;

import androidx.lifecycle.Observer;

import module.mall.main.IdRes;
import module.mall.main.LayoutRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.shop.app.my.beans.Collection1Bean_data;
import com.shop.app.my.beans.Collection1Bean_list;
import com.shop.app.my.fragment.viewmodel.CollectionOfflineViewModel;
import com.shop.app.offlineshop.business.BusinessActivity;

import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionOfflineFragment extends BaseFragment<CollectionOfflineViewModel> implements DataCallbacks.DataListener {

    public CollectionOfflineAdapter adapter;
    /**
     * The adapter is built over this same list, so each clear, addAll or remove here needs
     * notifyDataSetChanged before the ListView shows it.
     */
    public List<Collection1Bean_data> collections = new ArrayList<Collection1Bean_data>();
    public ListView listView;
    public PullToRefreshLayout refreshLayout;
    /**
     * Number of the last page requested; 0 means the next loadPage asks for page 1.
     */
    public int page = 0;
    /**
     * False while a list request is out; only the list observer sets it back to true.
     */
    public boolean canLoadMore = true;
    /**
     * Set when a delete is requested. Only the latest one is kept.
     */
    public int deletePosition;
    /**
     * Row of the latest delete request. A failed delete emits nothing, so only the latest is kept.
     */
    private Collection1Bean_data deleteItem;
    /**
     * Set when a reload from page 1 is asked while a list request is out; the next list response
     * is then discarded and the reload is sent instead.
     */
    private boolean reloadPending;
    public NoDataView noDataView;
    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.collectionfragment1, container, false);
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(IdRes.refresh_view);
        listView = rootView.findViewById(IdRes.list_view);
        contentView = rootView.findViewById(IdRes.yes);
        noDataView = rootView.findViewById(IdRes.no);
    }

    @Override
    public void initData() {
        //监听ViewModel数据变化
        observeViewModel();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                // Resetting to 0 makes loadPage request page 1, or queue that reload if a request
                // is still out.
                page = 0;
                loadPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                // Asks for page + 1; dropped rather than queued while a request is out.
                loadPage();
            }
        });

        noDataView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
            @Override
            public void leftClick() {
                // The empty view's left button opens BusinessActivity.
                Intent intent = new Intent(getActivity(), BusinessActivity.class);
                startActivity(intent);
            }

            @Override
            public void rightClick() {
            }
        });

        adapter = new CollectionOfflineAdapter(getActivity(), collections);
        adapter.setType(1);
        listView.setAdapter(adapter);

        adapter.setOnDeleteListener(new CollectionOfflineAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position, String user_id) {
                deletePosition = position;
                deleteItem = collections.get(position);
                getViewModel().delCollectById(user_id, "0");//删除收藏
            }
        });
    }


    /**
     * Increments before requesting, so page 0 becomes request "1". Sends nothing until the previous
     * list response arrives; a reload from page 1 asked meanwhile runs then.
     */
    public final void loadPage() {
        // Example: at page 2 with no request out, page becomes 3, "3" is sent, and later calls
        // wait for its response.
        if (canLoadMore) {
            page++;
            getViewModel().getCollect3List(page + "", "0");
            canLoadMore = false;
        } else if (page == 0) {
            reloadPending = true;
        }
    }

    public void observeViewModel() {
        getViewModel().observe(getViewModel().collectLiveData, new Observer<Collection1Bean_list>() {
            @Override
            public void onChanged(Collection1Bean_list bean) {
                // Re-opened first so the queued reload below is able to send.
                canLoadMore = true;
                if (reloadPending) {
                    reloadPending = false;
                    // The response that just arrived is thrown away and page 1 is requested in its
                    // place.
                    page = 0;
                    loadPage();
                    return;
                }
                // A null bean counts as a failure: page steps back, so a failed page 3 returns to
                // 2 and the next load asks for 3 again. Both indicators are ended because either
                // one may be waiting.
                if (bean == null) {
                    page--;
                    refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    List<Collection1Bean_data> list = bean.getData();
                    // Page 1 replaces the rows, and the empty view appears only when the first
                    // page itself is empty; an empty later page leaves the list as it is.
                    if (page == 1) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        collections.clear();
                        if (list.size() > 0) {
                            showContent(true);
                        } else {
                            showContent(false);
                        }
                    } else {
                        refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    if (list.size() > 0) {
                        collections.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Every emission is treated as a successful delete and removes the row recorded when the
        // latest request was made, wherever it now sits.
        getViewModel().observe(getViewModel().delCollectLiveData, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ImageToast imageToast = new ImageToast(getActivity(), "移除成功！");
                imageToast.hideIcon();
                imageToast.setGravity(Gravity.CENTER, 0, 0);
                imageToast.show();
                // Posts IdHolder(10) on RxBus so other subscribers can react to the removal.
                RxBus.getInstance().post(new IdHolder(10));
                collections.remove(deleteItem);
                adapter.notifyDataSetChanged();
                // Visibility follows the rows that remain, so removing the last one shows the
                // empty view.
                if (collections.size() > 0) {
                    showContent(true);
                } else {
                    showContent(false);
                }
            }
        });
    }

    /**
     * Exactly one of the list container and the empty view is visible after each call.
     */
    public final void showContent(boolean isshow) {
        if (isshow) {
            contentView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, once any pending list request has answered.
        page = 0;
        loadPage();
    }
}
