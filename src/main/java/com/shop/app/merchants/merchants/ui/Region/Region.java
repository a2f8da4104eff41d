/*
 * Lets the user pick a delivery region and returns the choice to the calling screen. Regions come
 * from the view model's observed list. They are copied into allRegions and mirrored as province
 * entries behind a leading "all" entry, so grid position p maps to allRegions index p - 1. Tapping
 * a province fills the child list with its children. The save button gathers the selected codes
 * and display names, sets them as the result extras "name" and "uiname", and finishes.
 */
package com.shop.app.merchants.merchants.ui.Region;

import androidx.lifecycle.Observer;

import merchant.app.core.module.Ids;
import merchant.app.core.module.Layouts;
import merchant.app.core.module.Strings;
import app.merchants.adapter.RegionAdapter;
import app.merchants.adapter.RegionAdapter2;
import app.merchant.region.viewmodel.RegionViewModel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.shop.app.merchants.merchants.beans.RegionBean;
import com.shop.app.merchants.merchants.ui.addlogisticscost.AddLogisticsCost;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class Region extends BaseActivity<RegionViewModel> implements View.OnClickListener {
    private TitleBarView titleBar;
    private GridView gridView;
    private RegionAdapter2 adapter;
    /**
     * Index 0 is always the "all" entry added in initData; later entries line up with allRegions
     * shifted by one.
     */
    private List<RegionBean> provinces = new ArrayList<>();
    private List<RegionBean> allRegions = new ArrayList<>();
    /**
     * Shared with childAdapter and refilled in place, so notifyDataSetChanged is enough to redraw
     * the list.
     */
    private List<RegionBean> cities = new ArrayList<>();
    private RegionAdapter childAdapter;
    private NoScrollListView listView;
    /**
     * Set only as a side effect of getAllSelectCode, so it must be read after that call.
     */
    String uiname="";

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(Ids.title_bar);
        gridView = findViewById(Ids.content_view);
        listView = findViewById(Ids.explistview);
        findViewById(Ids.preservationButton).setOnClickListener(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return Layouts.activity_region;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Added before regions are observed, so "all" keeps position 0 and the p - 1 mapping
        // holds.
        provinces.add(new RegionBean(true, getString(Strings.app_string_329), "all"));
        adapter = new RegionAdapter2(this, provinces);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) { //全部
                    cities.clear();
                    childAdapter.notifyDataSetChanged();
                } else {
                    // Skips the "all" entry; for example, tapping position 3 loads the children of
                    // allRegions.get(2).
                    loadChildren(position - 1);
                }

                for (int i = 0, len = provinces.size(); i < len; i++) {
                    provinces.get(i).setSelect(false);
                }
                // Every entry was just cleared, so this always selects the tapped one, leaving
                // exactly one province selected.
                provinces.get(position).setSelect(!provinces.get(position).isSelect());
                adapter.notifyDataSetChanged();
            }
        });

        childAdapter = new RegionAdapter(this, cities);
        listView.setAdapter(childAdapter);

        getViewModel().observe(getViewModel().regions, new Observer<List<RegionBean>>() {
            @Override
            public void onChanged(List<RegionBean> regionBeans) {
                if (regionBeans != null) {
                    allRegions.clear();
                    allRegions.addAll(regionBeans);
                    for (int i = 0, len = allRegions.size(); i < len; i++) {
                        RegionBean bean = allRegions.get(i);
                        // New entries start unselected and copy only the name and code; children
                        // stay on the matching allRegions bean.
                        provinces.add(new RegionBean(false, bean.getName(), bean.getCode()));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        requestRegions();
    }

    /**
     * 更新支持区域信息
     */
    private void loadChildren(int index) {
        cities.clear();
        // Relies on allRegions still matching the province order from the latest emission.
        RegionBean bean = allRegions.get(index);
        for (int i = 0, len = bean.getChild().size(); i < len; i++) {
            RegionBean child = bean.getChild().get(i);
            cities.add(child);
        }
        childAdapter.notifyDataSetChanged();
    }


    private String getAllSelectCode() {
        // select选中这一省，省名称以及编码
        String name = "";
        // "All" wins over any other selection and returns a fixed code with a fixed display
        // string.
        if (provinces.get(0).isSelect()) {
            uiname=getString(Strings.app_string_330);
            return "all";
        }

        // Takes the first selected province: name gets its code and uiname its name. If none is
        // selected, name stays "" and uiname keeps its previous value.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).isSelect()) {
                name = provinces.get(i).getName();
                uiname = name;
                name = provinces.get(i).getCode();
                break;
            }
        }

        // A selected city is taken whole; otherwise its selected children are taken. The first hit
        // replaces the province values, because the province name has no trailing comma. For
        // example, city B(11) selected plus child D(121) of an unselected city gives "11,121" and
        // "B,D".
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).isSelect()) {   // 有市选中
                if (!uiname.endsWith(",")) {
                    uiname = "";
                    name = "";
                }
                uiname += cities.get(i).getName() + ",";
                name += cities.get(i).getCode() + ",";
            } else {
                // 判断有没有县选中
                for (int j = 0; j < cities.get(i).getChild().size(); j++) {
                    if (cities.get(i).getChild().get(j).isSelect()) {
                        if (!uiname.endsWith(",")) {
                            uiname = "";
                            name = "";
                        }
                        uiname += cities.get(i).getChild().get(j).getName() + ",";
                        name += cities.get(i).getChild().get(j).getCode() + ",";
                    }
                }
            }
        }
        // 去掉最后一个逗号
        if (uiname.endsWith(",")) {
            uiname = uiname.substring(0, uiname.length() - 1);
            name = name.substring(0, name.length() - 1);
        }

        return name;
    }

    /**
     * 加载支持的所有区域
     */
    private void requestRegions() {
        getViewModel().loadRegions();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.preservationButton) {
            if (allRegions == null) {
                return;
            }

            Intent intent = new Intent(this, AddLogisticsCost.class);
            // The call runs before the next line, so uiname is already filled when it is put in
            // the intent.
            intent.putExtra("name", getAllSelectCode());
            intent.putExtra("uiname", uiname);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
