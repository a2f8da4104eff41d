/*
 * Shows a screen where the user enters one specification name plus its candidate values for a
 * commodity, then posts them to the server. The screen starts with two empty rows, and the add
 * button appends further empty rows to the shared specValues list that the SpecAdapter displays.
 * Tapping the title bar's right action first checks that no entry is empty, then sends the first
 * entry as the name and the remaining entries as one joined value string. A non-null server reply
 * closes the screen with RESULT_OK.
 */
package com.shop.app.merchants.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.shop.mall.merchant.R;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.SpecAdapter;
import app.util.ToastUtil;
import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增规格值
 * @class AddCommoditySpecification
 */
public class AddCommoditySpecification extends BaseActivity implements View.OnClickListener,BusinessResponse {
    public TitleBarView titleBar;
    public OkHttps okHttps;
    public ListView listView;

    //候选的规格信息
    public List<String> specValues = new ArrayList<>();

    //规格适配器
    public SpecAdapter specAdapter;

    //商品ID
    public String commodityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_addcommodityspecification);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.listview);
        findViewById(R.id.zengjiaButton).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // The commodity id comes from the "id" extra of the launching intent and is later sent as
        // the "cid" parameter.
        commodityId = intent.getStringExtra("id");
        /*
         * 标题
         */
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Every entry, including the name at index 0, must be non-empty before anything is
                // posted; the check only sees what is held in specValues.
                if (allSpecsFilled()) {
                    postSpecifications();
                } else {
                    showMessage("不能为空！");
                }
            }
        });
        //新增两条规格候选数据
        specValues.add("");
        // Index 0 is later sent as the specification name and every later index as a value, so
        // these two rows give one name and one value.
        specValues.add("");

        //设置规格适配
        specAdapter = new SpecAdapter(this,specValues);
        listView.setAdapter(specAdapter);

        okHttps = new OkHttps(this);
        okHttps.addResponseListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.zengjiaButton) {
            //最多增加10条
            if (specValues.size() > 10) {
                ToastUtil.showToast("最多增加10个规格值");
                return;
            }
            //新增一个为空的规格候选数据
            specValues.add("");
            // The adapter shares specValues, so it only needs a refresh to show the new row.
            specAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 上传规格值
     */
    public final void postSpecifications() {
        List<String> paixuSpecValues = new ArrayList<>();
        // The work is done on a copy so that removing index 0 below leaves specValues itself
        // unchanged.
        paixuSpecValues.addAll(specValues);
        //获取规格值名称，并去掉方括号
        paixuSpecValues.remove(0);
        String s = paixuSpecValues.toString();
        // List.toString gives "[Red, Blue]" for the values Red and Blue, and cutting the first and
        // last characters leaves "Red, Blue".
        s = s.substring(1, s.length() - 1);
        String[] keyArr = new String[] { "spec_name", "spec_value_data","cid" };
        String[] valueArr = new String[] { specValues.get(0),s,commodityId};
        // Request code 1 is passed here, but OnMessageResponse ignores the code.
        okHttps.httppost(ApiUrls.productInsertSpecUrl,okHttps.getCanshuPaixu(keyArr, valueArr),true,1);
    }

    /**
     * 判断是否所有输入框已填写
     */
    public final boolean allSpecsFilled() {
        for (int i = 0,length = specValues.size(); i < length; i++) {
            if (TextUtils.isEmpty(specValues.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void OnMessageResponse(int what, String msgContent) {
        // Any non-null reply counts as success, and RESULT_OK tells the caller it can reload.
        if(msgContent!=null){
            showMessage("操作成功！");
            setResult(RESULT_OK);
            finish();
        }
    }
}
