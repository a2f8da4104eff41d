/*
 * Shows a paged list of notices fetched from the mall repository, with pull-to-refresh and
 * load-more. The refresh listener resets page to 1 and the load-more listener raises it. Both then
 * call fetchNotices, which sends the page number and passes each successful response to
 * updateNoticeList. updateNoticeList either replaces or extends noticeList, switches between the
 * list and the empty view, and notifies the adapter. Tapping a row opens the notice detail screen,
 * and onDestroy releases the view bindings and disposes the composite of request subscriptions.
 */
package com.shop.app.mall;

import app.ui.widget.LoadingDialog;

import module.mall.main.R;
import module.mall.main.R2;
import app.mall.data2.MallRepository;

import app.mall.api.JsonHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.bus.AppContext;
import app.net.error.ErrorObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.app.mall.adapter.GongGaoListAdapter;
import com.shop.app.model.MallDataRepository;
import com.shop.app.my.noticeweb.NoticeDetailWeb;

import common.app.base.fragment.mall.model.NoticeBean;
import common.app.im.model.base.ResponseBody;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GongGaoListActivity extends BaseActivity{
    @BindView(R2.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R2.id.list_view)
    public PullableListView mListView;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout mRefreshView;
    @BindView(R2.id.data_view)
    public LinearLayout mDataView;
    @BindView(R2.id.no_data_view)
    public NoDataView mNoDataView;

    public GongGaoListAdapter adapter;
    public List<NoticeBean.DataBean> noticeList;

    public Unbinder unbinder;
    public LoadingDialog progressDialog4;
    public MallRepository mallApi;
    /**
     * Page requested next: starts at 1, is reset to 1 on refresh, and is raised by one before each
     * load-more request.
     */
    public int page = 1;

    public Account account;
    /**
     * Given to every request observer and disposed in onDestroy.
     */
    public CompositeDisposable subscription;

    public GongGaoListActivity() {
        MallDataRepository.getInstance();
        noticeList = new ArrayList<>();
        account = AppContext.getInstance().getAccount();
        subscription = new CompositeDisposable();
        mallApi = new MallRepository();
        new JsonHelper();
    }

    /**
     * 获取公告数据
     */
    public final void fetchNotices(){
        // The page is sent as a string, so page 3 becomes "3".
        Map<String,Object> map = new TreeMap<>();
        map.put("page",""+page);
        // Dismissed once the request ends, whether it succeeds or fails.
        progressDialog4.show();
        // Results are observed on the main thread because the handlers touch views and the loading
        // dialog.
        mallApi.getNoticeList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(progressDialog4::dismiss)
                .subscribe(new ErrorObserver<ResponseBody<NoticeBean>>(this,subscription) {
                    @Override
                    public void handleNext(ResponseBody<NoticeBean> noticeBeanResponseBody) {
                        progressDialog4.dismiss();
                        // Both indicators are finished whichever gesture started the request. A
                        // response that is not ok still finishes them as succeeded but leaves the
                        // list unchanged.
                        mRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        mRefreshView.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                        if(noticeBeanResponseBody.isOk()){
                            NoticeBean data = noticeBeanResponseBody.getData();
                            if (data!=null){
                                // Only an ok response with a non-null body reaches the list
                                // update.
                                updateNoticeList(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then both indicators are
                        // marked failed; the list and the page counter are left as they were.
                        super.onError(e);
                        mRefreshView.refreshFinish(PullToRefreshLayout.FAIL);
                        mRefreshView.loadMoreFinish(PullToRefreshLayout.FAIL);
                    }
                });
    }

    /**
     * Merges one page of notices into noticeList, and the page field decides between replacing and
     * appending.
     */
    public final void updateNoticeList(List<NoticeBean.DataBean> newsList){
        // Page 1 is a fresh load, so earlier items are dropped even when the new page is empty.
        // For example, a refresh that returns zero items shows the no-data view.
        if(page == 1){
            noticeList.clear();
        }else{
            // An empty later page shows a toast and returns before any view changes. page keeps
            // the value onLoadMore set, so after an empty page 3 the next load-more asks for page
            // 4.
            if(newsList==null || newsList.size()==0){
                showToast(getString(R.string.mall_167));
                return;
            }
        }
        if(newsList!=null){
            if(newsList.size() > 0){
                noticeList.addAll(newsList);
            }
        }
        // Visibility follows the whole accumulated list, not only the page just received.
        if(noticeList!=null && noticeList.size()>0){
            mDataView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }else{
            mDataView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binding fills the @BindView fields, and the unbinder is kept so onDestroy can clear
        // them.
        unbinder = ButterKnife.bind(this);
        progressDialog4 = new LoadingDialog(this, getResources().getString(R.string.hold_on));
        // The adapter is built over noticeList, which updateNoticeList changes in place before it
        // calls notifyDataSetChanged.
        adapter = new GongGaoListAdapter(this,noticeList);
    }

    @Override
    public void initData() {
        super.initData();

        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                finish();
            }
        });

        mRefreshView.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The counter is raised before the request, so the request carries the next page.
                page+=1;
                fetchNotices();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                fetchNotices();
            }
        });

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes noticeList directly, the same list the adapter was built over.
            NoticeBean.DataBean data = noticeList.get(position);
            if (data!=null){
                Intent intent = new Intent(this, NoticeDetailWeb.class);
                intent.putExtra("title",data.getTitle());
                intent.putExtra("id",data.getId());
                startActivity(intent);
            }
        });

        // The first page is loaded once the listeners and adapter are in place, while page is
        // still 1.
        fetchNotices();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_gonggao_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and disposes the composite so subscriptions added to it
        // stop.
        if (unbinder!=null){
            unbinder.unbind();
        }
        if (subscription!=null){
            subscription.dispose();
        }
    }
}
