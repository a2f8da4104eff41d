/*
 * Shows a merchant's logistics cost entries as a paged list, with pull-to-refresh, load-more, an
 * edit mode, deletion, and editing through AddLogisticsCost. Each request is sent through the view
 * model: loadCostList for a page, deleteCost for a removal and loadCostItem for one entry. The
 * results come back through the observed costList, deleteResult and costItem fields. The fields
 * page, beans and deleteIndex carry state between a request and its observer. initView must run
 * before initData, because initData uses views that initView looks up.
 */
package com.shop.app.merchants.merchants.ui.logisticscost;

import app.ui.callback.ItemActionCallback;

import androidx.lifecycle.Observer;

import shop.merchants.module.base.R;
import app.merchants.adapter.LogisticsCostAdapter2;
import merchants.logistics.costlist.LogisticsCostListViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;
import com.shop.app.merchants.merchants.ui.addlogisticscost.AddLogisticsCost;

import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.config.HttpMethods;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogisticsCost extends BaseActivity<LogisticsCostListViewModel> implements View.OnClickListener {

    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    /**
     * Backing list handed to the adapter; the costList and deleteResult observers change it and
     * then call notifyDataSetChanged.
     */
    public List<LogisticsCostListBean> beans = new ArrayList<>();
    public LogisticsCostAdapter2 adapter;
    public LinearLayout editLayout;
    public Button okButton;
    public NoDataView noDataView;
    /**
     * Reused for both the add and the edit launch; both start AddLogisticsCost with request code
     * 1.
     */
    public Intent addIntent;
    /**
     * Starts true, and toggleEditMode passes the current value to the adapter before flipping it,
     * so the first tap turns edit mode on.
     */
    public boolean editMode = true;
    /**
     * Page number of the most recent request; the costList observer reads it to choose between
     * replacing and appending rows.
     */
    public int page = 1;
    /**
     * Only the last tapped position is kept, so a deleteResult arriving later removes whatever row
     * this then points at.
     */
    public int deleteIndex;


    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        listView = (ListView) findViewById(R.id.list_view);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Both buttons, and okButton in initData, are dispatched by id in onClick.
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.guanli).setOnClickListener(this);
        okButton = (Button) findViewById(R.id.ok);
        editLayout = (LinearLayout) findViewById(R.id.edit);
        noDataView = (NoDataView) findViewById(R.id.no);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_logisticscost;
    }

    @Override
    public void initData() {
        super.initData();

        // okButton is assigned in initView, so this needs initView to have run first.
        okButton.setOnClickListener(this);

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resets to page 1 so the observer clears beans before adding the fresh rows.
                page = 1;
                loadPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Incremented before the request; the observer's null branch steps it back so a
                // later load-more asks for the same page again.
                page++;
                loadPage();
            }
        });

        adapter = new LogisticsCostAdapter2(this, beans);
        adapter.setListener(new ItemActionCallback() {
            @Override
            public void setChecked(int position) {}
            @Override
            public void setEdit(int position) {
                // Goes through deleteItem, which calls loadCostItem; the costItem observer then
                // opens the editor with the fetched entry.
                deleteItem(position); //编辑
            }
            @Override
            public void setDelete(int position) {
                // Saved before the request because the deleteResult observer receives only a
                // Boolean, not the position.
                deleteIndex = position;
                setItemDefault(deleteIndex); //删除
            }
        });

        listView.setAdapter(adapter);

        getViewModel().observe(getViewModel().costList, new Observer<PageData<LogisticsCostListBean>>() {
            @Override
            public void onChanged(PageData<LogisticsCostListBean> logisticsCostListBeanPageData) {
                if (logisticsCostListBeanPageData != null) {
                    // Page 1 replaces the list and any other page appends to it: after a load-more
                    // with page 3, the rows are added after the existing ones.
                    if (1 == page) {
                        refreshLayout.refreshFinish(0);
                        beans.clear();
                    } else {
                        refreshLayout.loadMoreFinish(0);
                    }

                    if (logisticsCostListBeanPageData.getData() != null)
                        beans.addAll(logisticsCostListBeanPageData.getData());

                    //无数据处理
                    if (beans.size() == 0) {
                        updateVisibility(false);
                    } else {
                        updateVisibility(true);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // A null result is treated as failure; both indicators are finished with 1,
                    // whichever gesture started the load.
                    page--;
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                }
            }
        });

        getViewModel().observe(getViewModel().deleteResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean logisticsCostListBeanPageData) {
                if (logisticsCostListBeanPageData) {
                    // Runs only when the result is true; on false the row stays.
                    beans.remove(deleteIndex);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        getViewModel().observe(getViewModel().costItem, new Observer<LogisticsCostListBean>() {
            @Override
            public void onChanged(LogisticsCostListBean logisticsCostListBeanPageData) {
                if (logisticsCostListBeanPageData != null) {
                    addIntent = new Intent(LogisticsCost.this, AddLogisticsCost.class);
                    // Sends the fetched bean under the "freightId" key, and uses request code 1 so
                    // onActivityResult reloads after an edit just as after an add.
                    addIntent.putExtra("freightId", logisticsCostListBeanPageData);
                    startActivityForResult(addIntent, 1);
                }
            }
        });
        // Initial load of page 1, issued after all observers are registered.
        loadPage();
    }
    /**
     * Builds a one-entry map from the key "id" and the row's id, then calls deleteCost; position
     * must be a valid index into beans.
     */
    public final void setItemDefault(int position) {
        String ids[] = new String[]{"id"};
        String values[] = new String[]{beans.get(position).getId()};
        Map<String, String> map = HttpMethods.getInstance().convertToMap(ids, values);
        getViewModel().deleteCost(map);
    }

    /**
     * true shows the list and hides the no-data view; false does the reverse.
     */
    public final void updateVisibility(boolean v) {
        if (v) {//有数据
            refreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the current page as a string, so page 3 goes out as "3" under the key "page".
     */
    public final void loadPage() {
        String ids[] = new String[]{"page"};
        String values[] = new String[]{String.valueOf(page)};
        Map<String, String> map = HttpMethods.getInstance().convertToMap(ids, values);
        getViewModel().loadCostList(map);
    }

    /**
     * Asks the view model for one entry by its id; the costItem observer reacts to the answer.
     */
    public final void deleteItem(int position) {
        String ids[] = new String[]{"id"};
        String values[] = new String[]{beans.get(position).getId()};
        Map<String, String> map = HttpMethods.getInstance().convertToMap(ids, values);
        getViewModel().loadCostItem(map);
    }

    /**
     * First call: the adapter gets true, okButton shows and editLayout hides. Second call: the
     * adapter gets false and the two views swap back.
     */
    public final void toggleEditMode() {
        adapter.setEditMode(editMode);
        if (editMode) {
            okButton.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            editMode = false;
        } else {
            editLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            editMode = true;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add) {
            addIntent = new Intent(LogisticsCost.this, AddLogisticsCost.class);
            startActivityForResult(addIntent, 1);
        } else if (view.getId() == R.id.guanli) {
            // The guanli and ok buttons both toggle, so either one leaves edit mode after the
            // other entered it.
            toggleEditMode();
        } else if (view.getId() == R.id.ok) {
            toggleEditMode();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);//添加成功，刷新数据
        // Both the add and the edit screens use request code 1; a RESULT_OK from either reloads
        // from page 1.
        if (resultCode == RESULT_OK && requestCode == 1) {
            page = 1;
            loadPage();
        }
    }

}
