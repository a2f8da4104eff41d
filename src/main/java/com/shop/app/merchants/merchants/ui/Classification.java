/*
 * Lists the product categories under one parent id and lets the user add, rename and delete them,
 * or pick one and return it to the caller. Each instance loads its list with request code 1 and
 * handles all four operations in OnMessageResponse, keyed by request code (1 list, 2 insert, 3
 * delete, 4 update); codes 2 to 4 reload the list when the reply is "true". Tapping a row opens a
 * new instance of the same activity for that row's children with request code 7. In pick mode,
 * choosing a row sets the result and finishes, and onActivityResult hands that result up through
 * each parent instance. The normalMode flag switches the adapter between normal use and
 * multi-select deletion.
 */
package com.shop.app.merchants.merchants.ui;

import app.share.ConfirmDialog;
import app.share.InputDialog;

import com.shop.mall.merchant.R;
import app.merchants.adapter.ClassificationAdapter;
import app.merchants.api.ApiUrls;
import app.ui.callback.ItemActionCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.shop.app.merchants.merchants.beans.ClassificationBean1;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.view.NoDataView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目进入
 * @class Classification
 */
public class Classification extends BaseActivity implements View.OnClickListener, BusinessResponse {
    public TitleBarView titleBar;
    public ListView listView;
    public NoDataView noDataView;
    /**
     * The adapter keeps this same list, so loads clear and refill it in place instead of replacing
     * it.
     */
    public List<ClassificationBean1.ClassificationDataBean> classifications = new ArrayList<>();
    public ClassificationAdapter categoryAdapter;

    //是否是单选模式
    public boolean normalMode = true;
    public OkHttps okHttps;
    /**
     * The field is reused: it holds the launch intent first and is later overwritten with each
     * child or result intent.
     */
    public Intent intent;
    //编辑状态下删除按钮
    public Button confirmButton;
    //编辑状态下其他按钮布局
    public LinearLayout editLayout;


    /**
     * "0" is kept when no parent_id extra is given; it is the parent sent with both the list
     * request and new categories.
     */
    public String parentId = "0";

    //级别
    public int level = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_classification);

    }

    /**
     * Read from the "pd" extra and passed on to every child instance, so pick mode holds through
     * the whole drill-down.
     */
    public boolean pickMode = false;

    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.list_view);
        confirmButton = findViewById(R.id.ok);
        editLayout = findViewById(R.id.edit);

        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.fenlei).setOnClickListener(this);

        noDataView = findViewById(R.id.no);
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        pickMode = intent.getBooleanExtra("pd",false);
        // The title is changed only when a parent id was passed.
        if (!TextUtils.isEmpty(intent.getStringExtra("parent_id"))) {
            parentId = intent.getStringExtra("parent_id");
            titleBar.setText(intent.getStringExtra("title"));
        }
        confirmButton.setOnClickListener(this);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        categoryAdapter = new ClassificationAdapter(this, classifications);

        //设置监听
        categoryAdapter.setCheckListener(new ItemActionCallback() {
            @Override
            public void setChecked(int position) {
                // The level comes from the first loaded item; rows open a child list only at
                // levels 0 and 1, and other levels do nothing on tap.
                switch (level){
                    case 0:
                        intent = new Intent(Classification.this,Classification.class);
                        intent.putExtra("parent_id",classifications.get(position).getCategory_id());
                        intent.putExtra("title",classifications.get(position).getCategory_name());
                        intent.putExtra("pd",pickMode);
                        // Request code 7 is the only code onActivityResult acts on.
                        startActivityForResult(intent, 7);
                        break;
                    case 1:
                        //第二层，进入三级类目列表
                        intent = new Intent(Classification.this, Classification.class);
                        intent.putExtra("parent_id", classifications.get(position).getCategory_id());
                        intent.putExtra("title", classifications.get(position).getCategory_name());
                        intent.putExtra("pd", pickMode);
                        startActivityForResult(intent, 7);
                        break;
                }

            }

            @Override
            public void setEdit(int position) {
                // In pick mode the row's id and name go back to the caller as "parent_id" and
                // "name"; otherwise the same action renames the row.
                if (pickMode) {
                    intent = new Intent();
                    intent.putExtra("parent_id", classifications.get(position).getCategory_id());
                    intent.putExtra("name", classifications.get(position).getCategory_name());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    renameCategory(position);
                }
            }

            @Override
            public void setDelete(int position) {

            }
        });
        listView.setAdapter(categoryAdapter);

        okHttps = new OkHttps(this);
        okHttps.addResponseListener(this);

        // The empty view shows until the first list reply arrives.
        showListOrEmpty(false);
        //POST，获取数据
        loadCategories();
    }

    /**
     * 获取类目列表
     */
    public final void loadCategories(){
        String[] keyArr = new String[] { "parent_id","tree" };
        String[] valueArr = new String[] { parentId,"no" };
        // The "tree" value "no" is sent with every list request; the reply is parsed as
        // ClassificationBean1 in OnMessageResponse.
        okHttps.httppost(ApiUrls.categoryListUrl,okHttps.getCanshuPaixu(keyArr, valueArr),true,1);
    }

    /**
     * 确认删除，发请求给服务器
     * @param id 要删除的类目ID，多个以逗号分隔
     */
    public final void confirmDelete(final String id) {
        final ConfirmDialog dialog = new ConfirmDialog(this,"确认删除?");
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                //发请求删除
                toggleEditMode();
                String[] keyArr = new String[] { "id" };
                String[] valueArr = new String[] { id };
                // Request code 3; a "true" reply reloads the list.
                okHttps.httppost(ApiUrls.categoryDeleteUrl,okHttps.getCanshuPaixu(keyArr, valueArr),true,3);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 增加类目
     * @param name 类目名称
     */
    public final void addCategory(String name) {
        //发请求添加
        String[] keyArr = new String[] { "category_name","parent_id" };
        String[] valueArr = new String[] { name,parentId };
        // The category is created under this screen's parentId with request code 2.
        okHttps.httppost(ApiUrls.categoryInsertUrl,okHttps.getCanshuPaixu(keyArr, valueArr),true,2);
    }

    /**
     * 重命名类目
     * @param position 候选下标
     */
    public final void renameCategory(final int position) {
        final InputDialog dialog = new InputDialog(this, getString(R.string.app_string_302));
        dialog.show();
        dialog.setOnNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //发请求更改名字
                String[] keyArr = new String[] { "id","category_name" };
                // The id comes from the row at the position captured when the dialog opened, and
                // the dialog text is sent as entered.
                String[] valueArr = new String[] { classifications.get(position).getCategory_id(),dialog.getInputText() };
                // Request code 4; a "true" reply reloads the list.
                okHttps.httppost(ApiUrls.categoryUpdateUrl,okHttps.getCanshuPaixu(keyArr, valueArr),true,4);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.add) {
            showAddDialog();
        } else if (vId == R.id.fenlei) {
            toggleEditMode();
        } else if (vId == R.id.ok) {
            //确认将删除多个类目
            String key = "";
            // For checked ids 5 and 9 this builds "5,9,", and the trailing comma is cut below to
            // give "5,9".
            for (int i = 0; i < classifications.size(); i++) {
                //删除key
                if (classifications.get(i).isCheck()) {
                    key += classifications.get(i).getCategory_id() + ",";
                }
            }
            if (key.length() > 0) {
                confirmDelete(key.substring(0, key.length() - 1));
            } else {
                // With nothing checked, the button just leaves edit mode and sends no request.
                toggleEditMode();
            }
        }
    }

    /**
     * 切换单选、多选编辑模式
     */
    public final void toggleEditMode() {
        // The adapter receives the mode before it flips, so true here turns check selection on
        // while the confirm button shows.
        categoryAdapter.setEditMode(normalMode);
        if (normalMode) {
            confirmButton.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            normalMode = false;
        } else {
            editLayout.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.GONE);
            normalMode = true;
        }
    }

    //添加类目弹框
    public final void showAddDialog() {
        final InputDialog dialog = new InputDialog(this, getString(R.string.app_string_301));
        dialog.show();
        dialog.setOnNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addCategory(dialog.getInputText());
            }
        });
    }

    /**
     * 设置类目列表
     */
    public final void showListOrEmpty(boolean flag){
        if(flag){
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }else{
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnMessageResponse(int what, String msgContent) {
        // Null or empty replies are ignored for every request code.
        if(!TextUtils.isEmpty(msgContent)){
            switch (what){
                case 1:
                    ClassificationBean1 da = okHttps.getGson().fromJson(msgContent,new TypeToken<ClassificationBean1>(){}.getType());
                    classifications.clear();
                    classifications.addAll(da.getData());
                    if(classifications.size()==0){
                        showListOrEmpty(false);
                    }else{
                        showListOrEmpty(true);
                        // Only the first item's level is read, on the assumption that all items in
                        // one list share it.
                        level = classifications.get(0).getCeng();
                    }
                    categoryAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // The list reloads only when the reply is exactly "true"; any other reply
                    // leaves the list as it was.
                    if("true".equals(msgContent)){
                        //重新获取数据
                        loadCategories();
                    }
                    break;
                case 3:
                    if("true".equals(msgContent)){
                        //重新获取数据
                        loadCategories();
                    }
                    break;
                case 4:
                    if("true".equals(msgContent)){
                        //重新获取数据
                        loadCategories();
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick from a child is passed straight up and this screen closes, so each
        // level in the chain finishes in turn back to the caller.
        if (requestCode == 7 && RESULT_OK == resultCode) {
            if (data != null) {
                setResult(resultCode, data);
                finish();
            }
        }
    }
}
