/*
 * Shows a paged browsing-history list with pull-to-refresh, load-more and an edit mode for
 * deleting checked items. Paging requests go through requestNextPage to the view model, and every
 * answer comes back on one observed EventData stream, which observeData sorts by status and tag.
 * page, canLoadMore and historyList are shared across the refresh listener, the observer and
 * onResume. Each bean's check flag drives both the select-all box and the id list sent on delete.
 * A delete success removes the checked rows locally, reloads if the list is left empty, and leaves
 * edit mode.
 */
package com.shop.app.my.history;

import app.bus.RxBus;
import app.region.IdHolder;

import androidx.lifecycle.Observer;

import mall.shop.main.R;
import app.history.adapter.HistoryAdapter;

import app.util.ToastUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shop.app.my.beans.HistoryproductsBean;
import com.shop.app.my.beans.HistoryproductsBean_data;
import com.shop.app.my.history.viewmodel.HistoryModel;

import common.app.base.model.EventData;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class History extends BaseActivity<HistoryModel> implements View.OnClickListener {

    public HistoryAdapter adapter;

    public List<HistoryproductsBean_data>historyList = new ArrayList<>();

    public TitleBarView title_bar;

    public LinearLayout btm;

    public CheckBox all;

    public PullToRefreshLayout refresh_view;

    public  View yes;

    public NoDataView no;

    public ListView list_view;

    /**
     * True while the delete bar is hidden and the list is in plain browsing mode.
     */
    public boolean isHidden=true;

    /**
     * Number of the last page requested; 0 means none yet, so the next request asks for page 1.
     */
    public int page=0;

    // Guards against starting a new page request before the previous one answered
    public boolean canLoadMore=true;
    public boolean needsRefresh=false;


    @Override
    public void initView(View v) {
        super.initView(v);
        title_bar = (TitleBarView) findViewById(R.id.title_bar);
        refresh_view = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        list_view = (ListView) findViewById(R.id.list_view);
        btm = (LinearLayout) findViewById(R.id.btm);
        all = (CheckBox) findViewById(R.id.all);
        yes = findViewById(R.id.yes);
        no = (NoDataView) findViewById(R.id.no);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.quxiao).setOnClickListener(this);
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_history;
    }

    @Override
    public void initData() {
        super.initData();
        title_bar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                toggleEdit();
            }
        });
        no.setOnNodataViewClickListener(new NoDataView.NoDataViewClickListener() {
            @Override
            public void leftClick() {
                // Makes the next onResume reload from page 1 before this screen finishes.
                needsRefresh = true;
                RxBus.getInstance().post(new IdHolder(17));
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 0 makes requestNextPage ask for page 1, which the observer then
                // treats as a fresh load that clears the list.
                page=0;
                requestNextPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestNextPage();
            }
        });
        adapter=new HistoryAdapter(this,historyList);
        list_view.setAdapter(adapter);
        adapter.setCheckedListener(new HistoryAdapter.OnCheckedListener() {
            @Override
            public void onCheckChanged() {
                // Counts checked rows so the select-all box matches them; with an empty list both
                // counts are 0, so the box ends up checked.
                int totalNum=0;
                for (int i = 0; i < historyList.size(); i++) {
                    if(historyList.get(i).isCheck()){
                        totalNum++;
                    }
                }
                // 判断是否全选
                if(totalNum==historyList.size()){
                    all.setChecked(true);
                }else{
                    all.setChecked(false);
                }
                //刷新视图
                adapter.notifyDataSetChanged();
            }
        });
        all.setOnClickListener(this);
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        observeData();
        refresh_view.autoRefresh();
    }

    public void observeData(){

        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData eventData) {
                // status 1 is handled as a success; any other status goes to the else branch.
                if(eventData.status==1){
                    if(eventData.data==null){
                        // A success with no data rolls back the page increment and reopens
                        // loading, so the next pull asks for the same page again, e.g. a failed
                        // page 3 leaves page at 2.
                        page--;
                        canLoadMore=true;
                        refresh_view.finishRefresh(1);
                        refresh_view.finishLoadMore(1);
                        return;
                    }
                    if(eventData.tag.equals("history_list")){
                        canLoadMore=true;
                        List<HistoryproductsBean_data> datas = ((HistoryproductsBean)eventData.data).getList().getData();
                        // Page 1 means a refresh: old rows are dropped and the empty view is shown
                        // or hidden by whether this first page has items.
                        if(page==1){
                            refresh_view.finishRefresh(0);
                            historyList.clear();
                            if(datas.size()>0){
                                setContentVisibility(true);
                            }else {
                                setContentVisibility(false);
                            }
                        }else {
                            refresh_view.finishLoadMore(0);
                        }
                        if(datas.size()>0){
                           // New rows are appended and the select-all box is cleared, since
                           // freshly added rows are not checked.
                           historyList.addAll(datas);
                           adapter.notifyDataSetChanged();
                            all.setChecked(false);
                        }
                        return;
                    }
                    if(eventData.tag.equals("delhistory_byid")){
                        // Stepping i back after each removal keeps the row that moves into slot i
                        // from being skipped.
                        for(int i = 0; i<historyList.size(); i++) {
                            if(historyList.get(i).isCheck()) {
                                historyList.remove(i);
                                i--;
                            }
                        }
                        if(historyList.size()<1){
                            // An emptied list is reloaded from page 1 so later pages, if any, can
                            // fill it.
                            page=0;
                            requestNextPage();
                        }
                        RxBus.getInstance().post(new IdHolder(11));
                       // toggleEdit only flips the mode, so this leaves edit mode on the
                       // assumption that the delete was issued from it.
                       toggleEdit();
                       return;
                    }
                }else {
                    // Only list failures undo paging state; delete failures just show the message.
                    if("history_list".equals(eventData.tag)){
                        page--;
                        canLoadMore=true;
                        refresh_view.finishRefresh(1);
                        refresh_view.finishLoadMore(1);
                    }
                    ToastUtil.showToast(eventData.info);
                }
            }
        });
    }

    public final void requestNextPage(){
        // While a request is outstanding further calls are ignored, so page is not incremented
        // twice for one answer.
        if(canLoadMore){
            page++;
            // The page number is sent as a decimal string, e.g. page 2 becomes "2".
            getViewModel().getHistoryList( ""+ page);
            canLoadMore=false;
        }
    }

    // Switches between browsing and selecting items for deletion
    public final void toggleEdit(){
        // Both branches clear all checks, so entering or leaving edit mode never carries old
        // selections over.
        if(isHidden){
            btm.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
            uncheckAll();
            isHidden=false;
        }else{
            btm.setVisibility(View.GONE);
            adapter.setEditMode(false);
            uncheckAll();
            isHidden=true;
        }
    }


    /**
     * Sets each bean's flag first, then redraws once and syncs the select-all box.
     */
    public final void checkAll(){
        int count = historyList.size();
        for (int i = 0; i < count; i++) {
            historyList.get(i).setCheck(true);
        }

        adapter.notifyDataSetChanged();
        all.setChecked(true);
    }

    public final void uncheckAll(){
        int count = historyList.size();
        for (int i = 0; i < count; i++) {
            historyList.get(i).setCheck(false);
        }
        adapter.notifyDataSetChanged();
        all.setChecked(false);
    }

    /**
     * Exactly one of the content view and the no-data view is visible after each call.
     */
    public final void setContentVisibility(boolean isShow){
        if(isShow){
            yes.setVisibility(View.VISIBLE);
            no.setVisibility(View.GONE);
        }else{
            yes.setVisibility(View.GONE);
            no.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.all){
            // The box has already changed state when the click arrives, so its new state decides
            // whether to check or clear all rows.
            if(all.isChecked()){
                checkAll();
            }else{
                uncheckAll();
            }
        }else if(id==R.id.quxiao){
            toggleEdit();

        }else if(id==R.id.delete){
            int calReadCount = historyList.size();
            HistoryproductsBean_data calSool = null;
            String goodIds="";
            // Builds a comma-separated id list from checked rows; for checked ids 12 and 34 this
            // gives "12,34," and the trailing comma is cut below to "12,34".
            for (int i = 0; i < calReadCount; i++) {
                calSool = historyList.get(i);
                if(calSool.isCheck()){
                    if("0".equals(calSool.getType())){
                        goodIds+=calSool.getId()+",";
                    }else{
                        goodIds+=calSool.getId()+",";
                    }
                }
            }

            // An empty string means nothing was checked, so no request is sent and the user is
            // told to pick items.
            if(goodIds.length()>0){
                String sss = goodIds.substring(0,goodIds.length()-1);
                getViewModel().delHistoryById(sss);
            }else{
                ToastUtil.showToast("请选择要删除的商品!!");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the reload happens once per request.
        if(needsRefresh){
            needsRefresh=false;
            page=0;
            requestNextPage();
        }

    }


}
