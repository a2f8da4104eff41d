/*
 * Shows a list of SinceBean entries loaded for the order described in its launching intent and
 * returns the one the user taps. initData wires the title bar, the adapter over beanList and the
 * item click, starts the load from the addrid, peids, nums, suid and duid extras, and registers
 * the observer that fills beanList from ziti_info events. Tapping an entry sends it back as the
 * Serializable data extra with RESULT_OK; leaving through the title bar needs a confirmation and
 * finishes without setting a result.
 */
package com.shop.app.mall.since;

import app.share.ConfirmDialog;

import androidx.lifecycle.Observer;

import shop.mall.module.R;
import app.address.adapter.SinceAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.shop.app.mall.bean.SinceBean;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.shop.app.mall.since.viewmodel.SinceModel;

import common.app.base.model.EventData;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.NoDataView;
import common.app.ui.view.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Since extends BaseActivity<SinceModel> {

    SinceAdapter adapter;
    /**
     * Shared with the adapter: the observer appends into this list and calls notifyDataSetChanged,
     * so the list must never be replaced by a new instance.
     */
    List<SinceBean> beanList = new ArrayList<>();
    ListView listView;
    TitleBarView titleBar;
    NoDataView noDataView;

    /**
     * Holds the launching intent until an item is tapped, then holds the result intent.
     */
    Intent intent;

    @Override
    public void initView(View view) {
        super.initView(view);
        listView = findViewById(R.id.listview);
        titleBar = findViewById(R.id.title_bar);
        noDataView = findViewById(R.id.no);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_since;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                // Leaving asks for confirmation first; only onConfirm closes the screen, and
                // cancelling just dismisses the dialog.
                ConfirmDialog dialog = new ConfirmDialog(Since.this,getString(R.string.ziti_finish));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void rightClick() {

            }
        });
        adapter = new SinceAdapter(Since.this,beanList);
        listView.setAdapter(adapter);

        intent = getIntent();

        // The list is shown from the start and is swapped for noDataView only when a loaded result
        // turns out empty.
        setListVisibility(true);
        loadZiTi(intent.getStringExtra("addrid"),intent.getStringExtra("peids"),intent.getStringExtra("nums"),intent.getStringExtra("suid"),intent.getStringExtra("duid"));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ConfirmOrderNewActivity only serves as the component of the intent; the intent
                // is returned as the result and never started.
                intent = new Intent(Since.this, ConfirmOrderNewActivity.class);
                // position indexes beanList directly, which holds because the adapter was built
                // over the same list.
                intent.putExtra("data",(Serializable) beanList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        observeData();
    }

    /**
     * 获取自提点信息
     */
    private void loadZiTi(String addrid,String peids,String nums,String suid,String duid) {
        getViewModel().getZiTi(addrid,peids,nums,suid,duid);
    }

    void observeData(){
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData eventData) {
                if (eventData.status== 1){
                    // Failure events and null data are ignored, which leaves the list visible and
                    // empty.
                    if (eventData.data==null){
                        return;
                    }
                    if (eventData.tag.equals("ziti_info")){
                        List<SinceBean> list = (List<SinceBean>) eventData.data;
                        // Appends rather than replaces, so a second ziti_info event adds its
                        // entries after the first ones.
                        beanList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The check runs after appending, so noDataView appears only when no
                        // entries have arrived at all.
                        if (beanList.size() == 0) {
                            setListVisibility(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据商品信息的数量控制界面的里面展示
     *
     * @param isVisibility
     */
    private void setListVisibility(boolean isVisibility) {
        if (isVisibility) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
