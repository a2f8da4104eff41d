/*
 * Shows the user's collected items in a paged, pull-to-refresh list whose rows can be deleted.
 * List and delete results both arrive on one LiveData and are told apart by the tags collect_list
 * and del_collect. The page and canLoadMore fields let only one list request run at a time:
 * loadCollectData advances the page and closes the gate, and the next collect_list answer reopens
 * it. A reload asked for during a request waits in reloadRequested until that request ends.
 * initData uses the views that initView looks up, so initView must run first.
 */
package app.my.collection.fragment;

import app.bus.RxBus;
import app.region.IdHolder;
import app.region.scroll.DataCallbacks;
import app.ui.base2.BaseFragment;
import app.ui.widget.ImageToast;
import app.util.ToastUtil;

import androidx.lifecycle.Observer;

import shop.mall.app.IdRes;
import shop.mall.app.LayoutRes;
import app.history.adapter.CollectionOfflineAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.shop.app.mall.CommodityList;
import com.shop.app.my.beans.Collection1Bean_data;
import com.shop.app.my.beans.Collection1Bean_list;
import com.shop.app.my.fragment.viewmodel.CollectionViewModel;

import common.app.base.model.EventData;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment<CollectionViewModel> implements DataCallbacks.DataListener {
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public View contentView;
    public NoDataView noDataView;

    /**
     * Row index of the latest delete request. The del_collect result removes the row recorded in
     * pendingDeletes, oldest first.
     */
    public int deletePosition;

    /**
     * Rows queued for removal, one per delete request still waiting for an answer. Rows are kept
     * as objects, so removal still finds a row whose index has shifted. A row no longer in the
     * list is simply not removed.
     */
    private final List<Collection1Bean_data> pendingDeletes=new ArrayList<>();

    /**
     * Set when a reload from page 1 is asked for while a list request is running. The end of that
     * request, whether it succeeds or fails, clears the flag and starts the reload.
     */
    private boolean reloadRequested;

    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged updates the rows on screen.
     */
    public List<Collection1Bean_data> collectList=new ArrayList<>();
    public CollectionOfflineAdapter adapter;

    /**
     * Number of the last page requested. 0 means none yet, so the first load asks for page 1.
     */
    public int page=0;
    /**
     * Guards against overlapping list requests. Only a collect_list result sets it true
     * again.
     */
    public boolean canLoadMore=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.collectionfragment1,container,false);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(IdRes.refresh_view);
        listView = view.findViewById(IdRes.list_view);
        contentView = view.findViewById(IdRes.yes);
        noDataView = view.findViewById(IdRes.no);
    }

    @Override
    public void initData() {
        observeData();
        // Pull-down restarts from page 1, and pull-up asks for the page after the last one
        // requested.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout v) {
                reloadFromFirstPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout v) {
                loadCollectData();
            }
        });
        noDataView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
            @Override
            public void leftClick() {
                Intent intent = new Intent(getActivity(), CommodityList.class);
                startActivity(intent);
            }

            @Override
            public void rightClick() {

            }
        });

        adapter = new CollectionOfflineAdapter(getActivity(),collectList);
        listView.setAdapter(adapter);
        adapter.setOnDeleteListener(new CollectionOfflineAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int p, String id) {
                // The row object is queued before the request goes out, so the answer can remove
                // it even if other rows have moved in the meantime.
                deletePosition=p;
                pendingDeletes.add(collectList.get(p));
                getViewModel().delCollectById(id,"0");
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    public final void loadCollectData(){
        // Example: from page 0 this requests page 1 and closes the gate, and a second call before
        // the answer arrives does nothing.
        if (canLoadMore) {
                page++;
                getViewModel().getCollect1List(String.valueOf(page),"0");
                // Further loads are ignored until a collect_list response arrives.
                canLoadMore=false;
        }
    }

    public void observeData() {
        // Observed with the fragment as lifecycle owner, so results are delivered only while it is
        // active.
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData eventData) {
                // status 1 marks a successful response
                if (eventData.status == 1) {
                    // A collect_list success with no data counts as an empty answer. This check
                    // must come before the cast below, which would otherwise read a null.
                    if (eventData.data == null && eventData.tag.equals("collect_list")) {
                        endListRequestWithoutRows();
                        return;
                    }
                    if (eventData.tag.equals("collect_list")) {
                        // The gate reopens before any waiting reload below runs, so that reload
                        // can start at once.
                        canLoadMore=true;
                        Collection1Bean_list collect1Bean_list =(Collection1Bean_list)eventData.data;
                        List<Collection1Bean_data>orderList= collect1Bean_list.getData();
                        // A page-1 answer replaces the list and picks the view. For example, page
                        // 1 with no rows shows the no-data view, while a later page with no rows
                        // leaves the list as it was and only ends the load-more indicator.
                        if (page == 1) {
                            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                            collectList.clear();
                            if (orderList.size() > 0) {
                                toggleContent(true);
                            } else {
                                toggleContent(false);
                            }

                        } else {
                            refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                        if (orderList.size() > 0) {
                            collectList.addAll(orderList);
                            adapter.notifyDataSetChanged();
                        }
                        // A reload asked for while this page was loading starts now, after the
                        // page has been applied.
                        if (reloadRequested) {
                            reloadRequested=false;
                            reloadFromFirstPage();
                        }

                    } else if (eventData.tag.equals("del_collect")) {
                        ImageToast toast = new ImageToast(getActivity(), "移除成功！");
                        toast.hideIcon();
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        RxBus.getInstance().post(new IdHolder(10));
                        if (!pendingDeletes.isEmpty()) {
                            collectList.remove(pendingDeletes.remove(0));
                        }
                        adapter.notifyDataSetChanged();
                        if (collectList.size() > 0) {
                            toggleContent(true);
                        } else {
                            toggleContent(false);
                        }
                    }
                } else {
                    // A failed delete drops its queued row without touching the list, so the queue
                    // stays paired with the requests still waiting.
                    if ("del_collect".equals(eventData.tag) && !pendingDeletes.isEmpty()) {
                        pendingDeletes.remove(0);
                    }
                    if ("collect_list".equals(eventData.tag)) {
                        // A failed list request ends like an empty answer: same page next time.
                        endListRequestWithoutRows();
                    }
                    // Any status other than 1 ends here and shows the server's info text.
                    ToastUtil.showToast(eventData.info);
                }
            }
        });
    }

    /**
     * Undoes the increment so the next load asks for the same page. Both indicators are finished
     * because the request may have been a refresh or a load-more.
     */
    private void endListRequestWithoutRows() {
        // Example: a load-more for page 3 that fails leaves page at 2, so the next pull-up asks
        // for 3 again. A failed first page returns page to 0.
        page--;
        canLoadMore=true;
        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
        if (reloadRequested) {
            reloadRequested=false;
            reloadFromFirstPage();
        }
    }

    /**
     * Reloads at once when no list request is running. Otherwise it only sets the flag, and
     * several calls in that time still give a single reload.
     */
    private void reloadFromFirstPage() {
        if (canLoadMore) {
            page=0;
            loadCollectData();
        } else {
            reloadRequested=true;
        }
    }

    /**
     * Shows exactly one of the list container and the no-data view.
     */
    public final void toggleContent(boolean isShow) {
        if (isShow) {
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
        // Returning to the fragment restarts from page 1. While a list request is still pending,
        // the restart runs once it answers.
        reloadFromFirstPage();
    }
}
