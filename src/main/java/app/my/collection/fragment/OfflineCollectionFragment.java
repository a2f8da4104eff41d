/*
 * Shows a paged list of collection entries fetched through the view model, with pull-to-refresh
 * restarting at page 1, load-more asking for the next page, and a delete action on each row.
 * Requests leave through loadCollectionPage and results return through the LiveData observers set
 * up in observeViewModel. The fields page, canLoadMore and reloadPending together keep at most one
 * page request in flight and queue a restart asked for meanwhile. An empty first page swaps in the
 * no-data view, whose left button opens BusinessActivity.
 */
package app.my.collection.fragment;

import app.bus.RxBus;
import app.region.IdHolder;
import app.ui.callback.ItemActionCallback;
import app.region.scroll.DataCallbacks;
import app.ui.base2.BaseFragment;
import app.ui.widget.ImageToast;

import androidx.lifecycle.Observer;

import mall.shop.app.R;
import app.history.adapter.CollectionAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.shop.app.my.beans.Collection2Bean_data;
import com.shop.app.my.beans.Collection2Bean_list;
import com.shop.app.my.fragment.viewmodel.CollectionOfflineViewModel;
import com.shop.app.offlineshop.business.BusinessActivity;

import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OfflineCollectionFragment extends BaseFragment<CollectionOfflineViewModel> implements DataCallbacks.DataListener{
    /**
     * Number of the last requested page; 0 makes the next request ask for page 1.
     */
    public int page = 0;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public List<Collection2Bean_data> dataList = new ArrayList<>();
    /**
     * False while a page request is out; the list observer sets it back on any response, even a
     * null one.
     */
    public boolean canLoadMore = true;
    public CollectionAdapter adapter;
    public View contentView;
    public NoDataView noDataView;
    public int deletePosition;
    /**
     * Set when a restart from page 1 is asked for while a request is out.
     */
    private boolean reloadPending;
    // Row of the latest delete; a failed delete emits nothing, so only the latest is kept.
    private Collection2Bean_data deleteItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collectionfragment2, container,false);
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refresh_view);
        listView = rootView.findViewById(R.id.list_view);
        contentView = rootView.findViewById(R.id.yes);
        noDataView = rootView.findViewById(R.id.no);
    }

    @Override
    public void initData() {
        observeViewModel();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 0 makes loadCollectionPage request page 1, or queue a restart if a
                // request is still out.
                page = 0;
                loadCollectionPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadCollectionPage();
            }
        });

        noDataView.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
            @Override
            public void leftClick() {
                startActivity(new Intent(getActivity(), BusinessActivity.class));
            }

            @Override
            public void rightClick() {

            }
        });

        // The adapter is built on dataList itself, so the observers edit that list in place and
        // only notify.
        adapter = new CollectionAdapter(getActivity(),dataList);
        adapter.setType(1);
        adapter.setItemActionCallback(new ItemActionCallback() {
            @Override
            public void setDelete(int position) {
                deletePosition = position;
                // Keeping the row object lets the delete observer remove it by equality even if
                // the list was reloaded in between.
                deleteItem = dataList.get(position);
                getViewModel().delCollectById(dataList.get(position).getUser_id(),"1");
            }

            @Override
            public void setChecked(int position) {

            }

            @Override
            public void setEdit(int position) {

            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1; the old rows stay until that page's response clears
        // them.
        page = 0;
        loadCollectionPage();
    }

    /**
     * Example: page 2 is shown and a load-more sends page 3; a refresh during it sets page to 0
     * and reloadPending. The page 3 response is dropped and page 1 is requested, so the list
     * restarts cleanly. A load-more made while a request is out is ignored.
     */
    public final void loadCollectionPage(){
        if (canLoadMore){
            page++;
            getViewModel().getCollect4List(page+"","1");
            canLoadMore = false;
        } else if (page == 0) {
            reloadPending = true;
        }
    }

    public void observeViewModel() {
        getViewModel().observe(getViewModel().collect2LiveData, new Observer<Collection2Bean_list>() {
            @Override
            public void onChanged(Collection2Bean_list data) {
                // Any response, failed or not, frees the slot for the next request.
                canLoadMore = true;
                // This response belongs to the sequence the restart replaced, so its data is
                // discarded.
                if (reloadPending) {
                    reloadPending = false;
                    page = 0;
                    loadCollectionPage();
                    return;
                }
                // A null result is a failure: page steps back so the next load-more retries it,
                // e.g. a failed page 3 leaves page at 2.
                if (null == data) {
                    page--;
                    refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    refreshLayout.loadMoreFinish(PullToRefreshLayout.FAIL);
                } else {
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                    List<Collection2Bean_data> list = data.getData();
                    // Page 1 replaces the whole list, and whether it has rows decides between
                    // content and no-data view.
                    if(page == 1) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        dataList.clear();
                        if(list.size()>0){
                            showContent(true);
                        }else{
                            showContent(false);
                        }
                    } else {
                        refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                    if(list.size() > 0) {
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Only a non-null result updates the list; other listeners are told through RxBus.
        getViewModel().observe(getViewModel().delCollectLiveData, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                if(null != data){
                    ImageToast toast = new ImageToast(getActivity(), "移除成功！");
                    toast.hideIcon();
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    RxBus.getInstance().post(new IdHolder(10));
                    // Removes the item captured in setDelete, if it is still in the list.
                    dataList.remove(deleteItem);
                    adapter.notifyDataSetChanged();
                    //显示有内容
                    if(dataList.size()>0){
                        showContent(true);
                    }else{
                        showContent(false);
                    }
                }
            }
        });
    }

    /**
     * Exactly one of the list container and the no-data view is visible after each call.
     */
    public final void showContent(boolean has){
        if(has){
            contentView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }else{
            contentView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
