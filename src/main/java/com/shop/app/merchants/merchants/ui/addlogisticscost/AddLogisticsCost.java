/*
 * Android screen for building a shipping cost template: the user picks a pricing type, fills rows
 * of first/last quantity and price, picks a region per row, then names and submits the template.
 * initView wires the list, adapter and footer button. initData reads the "freightId" extra to
 * choose between creating and editing, seeds the rows, requests the pricing-type config and
 * observes the save and update results. Typed row values live in the row EditTexts and reach
 * costItems only through readItemsFromViews, so that method runs before validation and before
 * leaving for the region picker. submitCost serializes costItems and calls the view model, and a
 * successful result finishes with RESULT_OK.
 */
package com.shop.app.merchants.merchants.ui.addlogisticscost;

import app.util2.Logger;
import app.util.ToastUtil;
import app.share.InputDialog;
import app.ui.callback.ItemActionCallback;

import com.google.gson.Gson;
import core.merchant.module.logistics.R;
import app.merchants.adapter.LogisticsCostAdapter;
import merchants.logistics.costconfig.LogisticsCostConfigViewModel;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.AddLogisticsCostBean;
import com.shop.app.merchants.merchants.beans.FreightTypeBean;
import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;
import com.shop.app.merchants.merchants.beans.LogisticsCostconfigBean;
import com.shop.app.merchants.merchants.ui.Region.Region;

import common.app.base.model.http.config.HttpMethods;
import common.app.mvvm.base.BaseActivity;
import common.app.pojo.BottomListItemBean;
import common.app.ui.view.BottomListDialog;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddLogisticsCost extends BaseActivity<LogisticsCostConfigViewModel>
    implements View.OnClickListener {
    public ListView listView;
    //适配器
    public LogisticsCostAdapter adapter;
    /**
     * Rows shown by the adapter, which holds this same list. It is changed by addItem,
     * readItemsFromViews and onActivityResult, and serialized whole in submitCost.
     */
    public List<AddLogisticsCostBean> costItems = new ArrayList<>();

    //最近点击的第几行按钮
    public int clickedIndex;
    /**
     * Holds the incoming intent in initData and is later replaced by the region picker intent.
     */
    public Intent pendingIntent;
    // 计价方式
    public TextView freightTypeText;
    public BottomListDialog freightTypeDialog;
    /**
     * Code of the selected pricing type; when it equals "0", isInputValid accepts without checking
     * rows.
     */
    public String freightType;
    public String saveNameMessage = "";
    //标题
    public TitleBarView titleBar ;
    //线性布局
    public LinearLayout settingLayout;
    //传递过来的参数
    public LogisticsCostListBean existingCost = null;

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar=findViewById(R.id.title_bar);
        freightTypeText = findViewById(R.id.jijiafangshi);
        listView=(ListView) findViewById(R.id.listview);
        //按钮布局
        settingLayout=findViewById(R.id.setLinearLayout);
        //设置listview底部布局
        View add;
        add = LayoutInflater.from(AddLogisticsCost.this).inflate(R.layout.addlogisticscost_footview,null);
        //添加按钮点击事件
        add.findViewById(R.id.addLinearLayout).setOnClickListener(this);
        adapter=new LogisticsCostAdapter(AddLogisticsCost.this,costItems);
        adapter.setCheckListener(new ItemActionCallback() {
            @Override
            public void setChecked(int postion) {
                // Remembers which row asked for a region so onActivityResult can write the result
                // into that row; typed text is copied out first so it is kept in costItems while
                // this screen is away.
                clickedIndex = postion;
                readItemsFromViews();
                pendingIntent = new Intent(AddLogisticsCost.this, Region.class);
                startActivityForResult(
                    pendingIntent,
                    1);
            }


            @Override
            public void setEdit(int postion) {

            }

            @Override
            public void setDelete(int postion) {

            }
        });
        //listview设置适配器
        listView.setAdapter(adapter);
        listView.addFooterView(add);
        //设置保存按钮
        findViewById(R.id.preservationButton).setOnClickListener(this);
    }
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_addlogisticscost;
    }



    @Override
    public void initData() {
        super.initData();
        //设置标题监听
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // 设置计价方式
        freightTypeText.setOnClickListener(this);

        // The "freightId" extra carries a whole LogisticsCostListBean; when present the screen
        // edits that template instead of creating one.
        pendingIntent = getIntent();
        existingCost = (LogisticsCostListBean)pendingIntent.getSerializableExtra("freightId");
        //获取计量方式
        getViewModel()
            .observe(getViewModel().costConfig, new Observer<LogisticsCostconfigBean>() {
                @Override
                public void onChanged(LogisticsCostconfigBean costConfig) {


                    Logger.logMessage("logN",String.valueOf(costConfig));
                    // An empty or missing type list leaves the dialog unbuilt, so tapping the
                    // pricing type row then does nothing.
                    if (costConfig == null || costConfig.getFreight_type() == null || costConfig.getFreight_type().size() <= 0) {
                        return;
                    }
                    List<BottomListItemBean> list = new ArrayList<>();
                    // Only when no type is set yet (create mode) does the first type become the
                    // default; in edit mode the incoming code is kept and matched in the loop
                    // below.
                    if (TextUtils.isEmpty(freightType)) {
                        //默认第一个
                        freightTypeText.setText(costConfig.getFreight_type().get(0).getName());
                        freightType = costConfig.getFreight_type().get(0).getCode();
                        if (costConfig.getFreight_type().get(0).getList().size() > 0){
                            listView.setVisibility(View.VISIBLE);
                        }
                    }
                    for (int i = 0; i < costConfig.getFreight_type().size(); i++) {
                        FreightTypeBean freightTypeBean = costConfig.getFreight_type().get(i);
                        list.add(new BottomListItemBean(freightTypeBean.getName()));
                        // The entry whose code matches the current type supplies the shown name
                        // and the adapter's sub-types, e.g. an incoming type "1" selects the entry
                        // with code "1".
                        if (!TextUtils.isEmpty(freightType) && freightType.equals(freightTypeBean.getCode())) {
                            freightTypeText.setText(freightTypeBean.getName());
                            adapter.setFreightTypes(freightTypeBean.getList());
                        }
                    }
                    // Built again on each config emission; dialog positions map one to one onto
                    // the freight_type list, which the click handler relies on.
                    freightTypeDialog = new BottomListDialog(AddLogisticsCost.this,getString(R.string.app_string_1117),list);
                    freightTypeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            freightTypeDialog.dismiss();
                            freightTypeText.setText(costConfig.getFreight_type().get(position).getName());
                            freightType = costConfig.getFreight_type().get(position).getCode();
                            adapter.setFreightTypes(costConfig.getFreight_type().get(position).getList());
                            // A chosen type with no sub-entries hides the rows; otherwise they are
                            // shown.
                            if (costConfig.getFreight_type().get(position).getList().size() < 1){
                                listView.setVisibility(View.GONE);
                            }else {
                                listView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        //设置进入页面是默认隐藏listview
        listView.setVisibility(View.GONE);
        //如果这个类不为空则为修改页面
        if (existingCost != null){
            // The stored type is turned into a string so it can be compared with config codes and
            // sent as a form field.
            freightType = existingCost.getFreight_type() + "";
            freightTypeText.setText(existingCost.getFreight_type_hint());
            //存储传递过来的数据
            costItems.addAll(existingCost.getExt_list());
            // In edit mode a type other than "0" shows the loaded rows; type "0" appends one
            // default row of type "0" after them.
            if (!freightType.equals("0")){
                listView.setVisibility(View.VISIBLE);
            }else {
                //计价方式为0时添加默认一行
                addItem("0");
            }

        }else{
            //默认第一行
            addItem("0");
        }
        // 计价方式请求
        getViewModel().loadCostConfig();
        // Create and update results are handled alike: success returns RESULT_OK to the caller,
        // failure shows a toast and keeps the screen open.
        getViewModel()
            .observe(getViewModel().saveResult, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean success) {
                    //跳转页面
                    if (success) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(getString(R.string.caozuo_fail));
                    }
                }
            });

        getViewModel()
            .observe(getViewModel().updateResult, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean success) {
                    //修改页面跳转
                    if (success) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(getString(R.string.caozuo_fail));
                    }
                }
            });

    }

    /**
     * The rows go out as one JSON string in freight_ext; creating sends name, type and rows, while
     * editing also sends the existing id so the view model updates that template.
     */
    public final void submitCost(String name) {
        Gson jsonHelper = new Gson();
        String items = jsonHelper.toJson(costItems);
        //新增或修改
        if(existingCost == null) {
            Map<String,String> paraMap = HttpMethods.getInstance()
                .convertToMap(new String[]{"freight_name","freight_type","freight_ext"},new String[]{name,freightType,items});
            getViewModel().saveCost(paraMap);
        } else {
            Map<String,String> paraMap = HttpMethods.getInstance()
                .convertToMap(new String[]{"id","freight_type","freight_name","freight_ext"},
                    new String[]{existingCost.getId(),freightType,name,items});
            getViewModel().updateCost(paraMap);
        }
    }
    //增加数据方法
    public final void addItem(String type){
        // Fields start as empty strings, so a new row fails the isEmpty checks in isInputValid
        // until the user fills it.
        AddLogisticsCostBean addLogisticsCostBean = new AddLogisticsCostBean();
        addLogisticsCostBean.setEdit(false);
        addLogisticsCostBean.setId("");
        addLogisticsCostBean.setType(type);
        addLogisticsCostBean.setFirst("");
        addLogisticsCostBean.setFirst_price("");
        addLogisticsCostBean.setLast("");
        addLogisticsCostBean.setLast_price("");
        addLogisticsCostBean.setArea("");
        addLogisticsCostBean.setArea_name("");
        costItems.add(addLogisticsCostBean);
        adapter.notifyDataSetChanged();
    }
    //添加按钮点击事件
    public final void addRangeItem(){
        // A new row of type "2" is appended only when every current row passes validation, so at
        // most one incomplete row exists at a time.
        if(isInputValid()) {
            addItem("2");
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(getString(R.string.app_string_250));
        }
    }


    //校验输入
    public final boolean isInputValid(){
        // Type "0" needs no row data, so the rows are neither read nor checked.
        if("0".equals(freightType)) {
            return true;
        }
        // Text is copied out of the visible rows first, so the checks see what the user typed.
        readItemsFromViews();
        int size = costItems.size();
        boolean valid = true;
        for(int i = 0; i < size; ++i) {
            AddLogisticsCostBean costBean = costItems.get(i);
            // 检查是否未填写
            if(TextUtils.isEmpty(costBean.getFirst())){
                valid = false;
            }
            if(TextUtils.isEmpty(costBean.getLast())){
                valid = false;
            }
            // Quantities must be filled on every row, but the region only on rows whose type is
            // not "0"; prices are not checked here.
            if(TextUtils.isEmpty(costBean.getArea_name()) && !costBean.getType().equals("0")){
                valid = false;
            }
        }
        return valid;
    }
    public final void readItemsFromViews() {
        int size = costItems.size();
        for(int i = 0; i < size; ++i) {
            // getChildAt indexes only visible children, so the offset is subtracted: with first
            // visible position 3, row 5 is child 2. Rows scrolled off screen give null and keep
            // their earlier bean values.
            View itemView = listView.getChildAt(i - listView.getFirstVisiblePosition());
            if(itemView != null) {
                EditText first = itemView.findViewById(R.id.firstEditText);
                EditText last = itemView.findViewById(R.id.lastEditText);
                EditText firstPrice = itemView.findViewById(R.id.shouzhongEditText);
                EditText lastPrice = itemView.findViewById(R.id.cizhongEditText);
                costItems.get(i).setFirst(first.getText().toString());
                costItems.get(i).setFirst_price(firstPrice.getText().toString());

                costItems.get(i).setLast(last.getText().toString());
                costItems.get(i).setLast_price(lastPrice.getText().toString());
            }
        }
    }
    //保存名字弹框
    public final void showSaveNameDialog() {
        // 弹出输入框
        final InputDialog inputDialog = new InputDialog(this,
            getString(R.string.app_string_250));
        // A non-empty saved name is put into the dialog as its starting text.
        if(!"".equals(saveNameMessage)) {
            inputDialog.setInputText(saveNameMessage);
        }
        inputDialog.show();
        // 设置取消按钮
        inputDialog.setOnNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        // 设置确认按钮
        inputDialog.setOnPositiveClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                submitCost(inputDialog.getInputText());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the region picker launched from the adapter callback.
        if(resultCode == RESULT_OK && requestCode == 1){
            Bundle extras = data.getExtras();
            // "name" carries the region codes and "uiname" the display text; the row is updated
            // only when codes came back, so an empty pick leaves it unchanged.
            String gzCodes = extras.getString("name");
            //如果不为空
            if (!TextUtils.isEmpty(gzCodes)){
                costItems.get(clickedIndex).setArea_name(extras.getString("uiname"));
                costItems.get(clickedIndex).setArea(extras.getString("name"));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Saving first validates the rows, then asks for a template name, and only then submits.
        if (id == R.id.preservationButton) {//保存
            if (isInputValid()) {
                showSaveNameDialog();
            }else {
                ToastUtil.showToast(getString(R.string.app_string_250));
            }
        } else if (id == R.id.addLinearLayout) {//添加
            addRangeItem();
        } else if (id == R.id.jijiafangshi) {//计价方式
            // The dialog exists only after the pricing-type config has arrived, so a tap before
            // then is ignored.
            if (freightTypeDialog != null) {
                freightTypeDialog.show();
            }
        }
    }
}
