/*
 * Shows the user's saved shop collection as a paged, pull-to-refresh list backed by
 * CollectionViewModel. A single EventData observer receives both list results (tag "collect_list")
 * and delete results (tag "del_collect") and routes them by tag and status. List results replace
 * the rows for page 1 and append them otherwise. Delete results remove rows in the order the
 * requests were sent, using the pendingDeletes queue, and then switch between the list and the
 * empty view. Refresh, load-more and onResume all go through loadPage, which allows one list
 * request at a time and queues a reload that is asked for meanwhile.
 */
package app.my.collection.fragment;

import app.bus.RxBus;
import app.ui.widget.ImageToast;
import app.ui.base2.BaseFragment;
import app.ui.callback.ItemActionCallback;
import app.region.IdHolder;
import app.region.scroll.DataCallbacks;
import app.util.ToastUtil;
import app.history.adapter.CollectionAdapter;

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

import com.shop.app.mall.ShopList;
import com.shop.app.my.beans.Collection2Bean_data;
import com.shop.app.my.beans.Collection2Bean_list;
import com.shop.app.my.fragment.viewmodel.CollectionViewModel;

import common.app.base.model.EventData;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des:收藏列表Fragment
 */
public class CollectionShopFragment extends BaseFragment<CollectionViewModel> implements DataCallbacks.DataListener {
    public CollectionAdapter adapter;
    /**
     * The adapter wraps this same list, so each change here needs notifyDataSetChanged before the
     * ListView shows it.
     */
    public List<Collection2Bean_data> collections=new ArrayList<Collection2Bean_data>();
    public ListView listView;
    public PullToRefreshLayout refreshLayout;
    /**
     * Number of the last page requested; 0 means the next loadPage asks for page 1.
     */
    public int page = 0;
    /**
     * False while a list request is out; only the handling of a "collect_list" event sets it back
     * to true.
     */
    public boolean canLoadMore = true;
    /**
     * Position of the latest delete. A second delete before the first response arrives
     * overwrites it; the rows themselves are kept in pendingDeletes.
     */
    public int deletePosition;
    /**
     * Rows whose delete is still pending, in the order the requests were sent.
     */
    private final List<Collection2Bean_data> pendingDeletes = new ArrayList<Collection2Bean_data>();
    /**
     * Set when a reload is asked while a list request is out; the next "collect_list" event is
     * discarded and page 1 is requested instead.
     */
    private boolean reloadPending;
    public NoDataView noDataView;
    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.collectionfragment2, container, false);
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
                // Asks for page + 1; dropped while a request is out.
                loadPage();
            }
        });

        noDataView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
            @Override
            public void leftClick() {
                // The empty view's left button opens ShopList.
                Intent intent = new Intent(getActivity(), ShopList.class);
                startActivity(intent);
            }

            @Override
            public void rightClick() {

            }
        });

        adapter = new CollectionAdapter(getActivity(), collections);
        adapter.setItemActionCallback(new ItemActionCallback() {
            @Override
            public void setChecked(int position) {

            }

            @Override
            public void setEdit(int id) {

            }

            @Override
            public void setDelete(int position) {
                deletePosition = position;
                // The row object is looked up before the request is sent. Because the queue is
                // first-in first-out, each response removes its own row only if responses come
                // back in the order they were sent.
                pendingDeletes.add(collections.get(position));
                // The row is removed locally only when the "del_collect" response arrives, taking
                // the oldest row in pendingDeletes.
                getViewModel().delCollectById(collections.get(position).getUser_id(), "1");//删除收藏店铺
            }
        });

        listView.setAdapter(adapter);
    }

    /**
     * Increments before requesting, so page 0 becomes request "1". Sends nothing while a list
     * request is outstanding; a reload from page 1 asked meanwhile runs when it answers.
     */
    public final void loadPage() {
        // Example: at page 2 with no request out, page becomes 3, "3" is sent with type "1", and
        // later calls wait for its response.
        if (canLoadMore) {
            page++;
            getViewModel().getCollect2List(page + "", "1");
            canLoadMore = false;
        } else if (page == 0) {
            reloadPending = true;
        }
    }

    /*****************************数据回调***********************************/
    public void observeViewModel() {
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData data) {
                // Both list and delete results arrive on this one LiveData and are told apart by
                // tag. Any status other than 1 shows its info text and ends the pending request.
                if (reloadPending && "collect_list".equals(data.tag)) {
                    reloadPending = false;
                    canLoadMore = true;
                    page = 0;
                    loadPage();
                    return;
                }
                if (data.status == 1) {
                    if (data.data == null && "collect_list".equals(data.tag)) {
                        // Undo the increment so the next load asks for the same page again.
                        page--;
                        canLoadMore = true;
                        // Both indicators are ended because either a refresh or a load-more may be
                        // waiting.
                        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                        refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
                        return;
                    }
                    // Reached by list and delete results alike, so a delete response also ends any
                    // running refresh or load-more indicator.
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);

                    if (data.tag.equals("collect_list")) {
                        canLoadMore = true;
                        // For this tag, data.data is cast to Collection2Bean_list; any other type
                        // would throw ClassCastException here.
                        List<Collection2Bean_data> list = ((Collection2Bean_list) data.data).getData();
                        // Page 1 replaces the rows, and the empty view appears only when the first
                        // page itself is empty.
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
                        // Later pages append; an empty page adds nothing and leaves the list as it
                        // is.
                        if (list.size() > 0) {
                            collections.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    } else if (data.tag.equals("del_collect")) {
                        ImageToast imageToast = new ImageToast(getActivity(), "移除成功！");
                        imageToast.hideIcon();
                        imageToast.setGravity(Gravity.CENTER, 0, 0);
                        imageToast.show();
                        // Posts IdHolder(10) on RxBus so other subscribers can react to the
                        // removal.
                        RxBus.getInstance().post(new IdHolder(10));
                        // The isEmpty check stops a response with nothing queued from throwing
                        // IndexOutOfBoundsException; otherwise the oldest queued row is removed
                        // first.
                        if (!pendingDeletes.isEmpty()) {
                            collections.remove(pendingDeletes.remove(0));
                        }
                        adapter.notifyDataSetChanged();
                        // Visibility follows the rows that remain, so removing the last one shows
                        // the empty view.
                        if (collections.size() > 0) {
                            showContent(true);
                        } else {
                            showContent(false);
                        }
                    }
                } else {
                    ToastUtil.showToast(data.info);
                    refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
                    if ("collect_list".equals(data.tag)) {
                        // Example: if page 3 fails, page goes back to 2 and the next load-more
                        // asks for 3 again.
                        page--;
                        canLoadMore = true;
                    } else if ("del_collect".equals(data.tag) && !pendingDeletes.isEmpty()) {
                        // A failed delete drops its queued row without touching the list, so that
                        // row stays visible.
                        pendingDeletes.remove(0);
                    }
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
        // Each return to the fragment reloads from page 1, once any pending list request has
        // answered.
        page = 0;
        loadPage();
    }
}
