/*
 * Lets a merchant check specification values for a product, fill in price and stock fields for
 * each combination, and send the rows back to the caller with RESULT_OK. initData reads the id,
 * the mode flags and any saved price rows, then requests the field template (tag 2). Only when
 * that reply arrives are the specification groups requested (tag 1), because building rows needs
 * the template in fieldBeans and the adapters made in the tag-2 branch. Checking values calls
 * rebuildEditBeans, which turns the checked values into rows in editBeans and restores saved
 * values by matching ids. On confirm, a validator fills valueRows in step with editBeans, and
 * onClick turns both into JSON and a parcelable list for the result intent.
 */
package com.shop.app.merchants.merchants.ui;

import app.util2.Logger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.merchants.R;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.SpecificationsAdapter;
import app.merchants.adapter.SpecificationsEditAdapter;
import app.merchants.adapter.SpecificationsGroupAdapter;
import app.ui.callback.ItemActionCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;

import com.shop.app.merchants.merchants.beans.ChooseSpecIdBean;
import com.shop.app.merchants.merchants.beans.SpecAttributeBean;
import com.shop.app.merchants.merchants.beans.SpecificationsBean;
import com.shop.app.merchants.merchants.beans.SpecificationsEditBean;
import com.shop.app.merchants.merchants.beans.SpecificationsFieldBean;
import com.shop.app.merchants.merchants.beans.SpecificationsTiXiBean;
import com.shop.app.merchants.merchants.beans.SpecificationsTopBean;
import com.shop.app.merchants.merchants.ui.releases.Releases;

import common.app.ActivityRouter;
import common.app.base.view.SlideSwitchButton;
import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.view.NoDataView;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*** 规格管理 */
public class Specifications extends BaseActivity implements View.OnClickListener, BusinessResponse {

    /**
     * Group list; each SpecificationsBean holds child values whose select flags decide which rows
     * rebuildEditBeans builds.
     */
    private NoScrollListView specListView;//规格列表
    private List<SpecificationsBean> specGroups = new ArrayList<>();
    private SpecificationsGroupAdapter specAdapter;

    /**
     * Rows built from the checked values; row i here lines up with child i of editListView and,
     * after validation, with valueRows index i.
     */
    private NoScrollListView editListView;//填写的数据
    private List<SpecificationsEditBean> editBeans = new ArrayList<>();
    private SpecificationsAdapter editAdapter;
    /**
     * Id extra from the launcher; sent as category_id when loading groups and passed on to
     * AddCommoditySpecification.
     */
    private String specId;
    /**
     * Open means one row per combination of values; closed means a single row taken from the batch
     * fields (see validateFields).
     */
    private SlideSwitchButton formatSwitch;
    /**
     * One list of values per row of editBeans, in fieldBeans order; each validator clears and
     * refills it, and only the confirm branch of onClick reads it.
     */
    private List<List<String>> valueRows = new ArrayList<>();

    private ScrollView dataScrollView;
    private NoDataView noDataView;

    private TitleBarView titleBar;

    /**
     * Saved price rows from the launcher, never null after initData. rebuildEditBeans removes
     * entries for unchecked values, and confirm replaces the list with the rows being returned.
     */
    private ArrayList<SpecAttributeBean> editedSpecPrices = new ArrayList<>();
    /**
     * Group id and value id pairs parsed from saved spec_value strings; used when the groups
     * arrive to pre-check those values.
     */
    private List<ChooseSpecIdBean> chosenSpecIds = new ArrayList<>();
    /**
     * Field template from the tag-2 reply; it is null until then, so any code that reads it must
     * run after that reply. Its values also hold what is entered in the batch grid, which plain
     * mode returns.
     */
    private List<SpecificationsFieldBean> fieldBeans;
    private NoScrollGridView batchGridView;
    private SpecificationsEditAdapter fieldAdapter;

    private Gson jsonConverter = new Gson();
    /**
     * -1 sends a scan result to the batch grid's first field; any other value is the index of the
     * row whose first field receives it.
     */
    private int pendingEditPosition;
    private Intent intent;
    /**
     * Sent to the server as operate_type "edit" or "add" and passed to SpecificationsAdapter.
     */
    private boolean isEdit = false;
    private String sellType;
    private OkHttps http;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_specifications);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        specListView = (NoScrollListView) findViewById(R.id.listview);
        editListView = (NoScrollListView) findViewById(R.id.listviews);
        formatSwitch = (SlideSwitchButton) findViewById(R.id.have_format);
        // //确定按钮
        findViewById(R.id.okButton).setOnClickListener(this);
        //无数据  有数据 显示
        dataScrollView = (ScrollView) findViewById(R.id.dataScrollView);
        noDataView = (NoDataView) findViewById(R.id.no);
        //平时输入框
        batchGridView = (NoScrollGridView) findViewById(R.id.piliangNoScrollGridView);
        //批量更新
        findViewById(R.id.piliangButton).setOnClickListener(this);
        findViewById(R.id.saomaTextView).setOnClickListener(this);
        // The switch only shows or hides the group list, the rows and the batch button here; the
        // confirm branch reads its state again to choose a validator.
        formatSwitch.setSlideListener((isOpen, view) -> {
            if (isOpen) {
                specListView.setVisibility(View.VISIBLE);
                editListView.setVisibility(View.VISIBLE);
                findViewById(R.id.piliangButton).setVisibility(View.VISIBLE);
            } else {
                specListView.setVisibility(View.GONE);
                editListView.setVisibility(View.GONE);
                findViewById(R.id.piliangButton).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        intent = this.getIntent();
        specId = intent.getStringExtra("id");
        isEdit = intent.getBooleanExtra("isEdit", false);
        sellType = intent.getStringExtra("sell_type");
        // A missing extra becomes an empty list, so later code can call size() on it without a
        // null check.
        editedSpecPrices = intent.getParcelableArrayListExtra("edit_spec_price");
        if (editedSpecPrices == null) {
            editedSpecPrices = new ArrayList<>();
        }
        Logger.logMessage("logN", specId + "        " + jsonConverter.toJson(editedSpecPrices));
        if (null != editedSpecPrices && editedSpecPrices.size() > 0) {
            for (int i = 0; i < editedSpecPrices.size(); i++) {

                String[] data;
                String value = editedSpecPrices.get(i).getSpec_value();
                // A saved spec_value looks like "g1:v1;g2:v2": ';' separates pairs and ':' splits
                // each pair into group id and value id. For "3:7;5:9" this adds (3,7) and (5,9).
                // An empty spec_value, which plain mode saves, adds nothing; a segment without ':'
                // still adds a bean whose ids are left unset.
                if (!TextUtils.isEmpty(value)) {
                    data = value.split(";");
                    for (int j = 0; j < data.length; j++) {
                        ChooseSpecIdBean bean = new ChooseSpecIdBean();//要打勾的规格
                        String[] datas = data[j].split(":");
                        if (datas.length >= 2) {
                            bean.setpId(datas[0]);
                            bean.setCid(datas[1]);
                        }
                        chosenSpecIds.add(bean);
                    }
                }
            }
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                //添加规格
                Intent intent = new Intent(Specifications.this, AddCommoditySpecification.class);
                intent.putExtra("id", specId);
                startActivityForResult(intent, 2);
            }
        });
        // The adapter gets specGroups itself, so the group reply refills that list in place with
        // clear and addAll rather than replacing it.
        specAdapter = new SpecificationsGroupAdapter(Specifications.this, specGroups);
        specListView.setAdapter(specAdapter);

        specAdapter.setListener(new ItemActionCallback() {
            @Override
            public void setEdit(int position) {

            }

            @Override
            public void setDelete(int position) {

            }

            // Every check change rebuilds all rows from scratch, using the current template values
            // and the saved rows.
            @Override
            public void setChecked(int position) {
                rebuildEditBeans();
            }
        });

        http = new OkHttps(this);
        http.addResponseListener(this);
        intent = this.getIntent();
        // Only the template is requested here; its reply then sends the group request, which keeps
        // the order the rows depend on.
        requestSpecAttributes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Code 1 is a scan result and code 2 is a return from adding a
        // specification.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String dataStr = data.getExtras().getString("content");
                    // -1 was set by the batch scan button, so the text goes into the template's
                    // first field and the batch grid redraws.
                    if (-1 == pendingEditPosition) {
                        fieldBeans.get(0).setValue(dataStr);
                        fieldAdapter.notifyDataSetChanged();
                    } else {
                        // Otherwise the scanned text goes into the first EditText of the chosen
                        // row's grid, found through the list's child views by position.
                        GridView gridView = editListView.getChildAt(pendingEditPosition).findViewById(R.id.gridview);
                        View view = gridView.getChildAt(0);
                        EditText editText = view.findViewById(R.id.editEditText);
                        editText.setText(dataStr);
                    }
                    break;
                case 2:
                    // Requests the template again, which rebuilds both adapters and reloads the
                    // groups so the new specification shows up.
                    requestSpecAttributes();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.okButton) {
            boolean isPass;
            // Switch open checks what was typed into the rows; closed checks the batch template
            // and replaces editBeans with one blank row.
            if (formatSwitch.isOpen()) {
                isPass = validateGridInputs();
            } else {
                isPass = validateFields();
            }

            if (isPass) {
                JSONArray specPrices = new JSONArray();
                try {
                    // Each row becomes one object: every template field name maps to the value at
                    // the same index in valueRows, plus spec_group_name and spec_group from the
                    // row's name and combined id. For a row with id "3:7;5:9" and sell_price 10
                    // this gives {"sell_price":"10",…,"spec_group":"3:7;5:9"}. It relies on the
                    // validator having just filled one value list per row.
                    for (int i = 0; i < editBeans.size(); i++) {
                        JSONObject gridData = new JSONObject();
                        for (int j = 0; j < fieldBeans.size(); j++) {
                            gridData.put(fieldBeans.get(j).getField(), valueRows.get(i).get(j));
                        }
                        gridData.put("spec_group_name", editBeans.get(i).getProduct_name());
                        gridData.put("spec_group", editBeans.get(i).getProduct_id());
                        specPrices.put(gridData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent = new Intent(Specifications.this, Releases.class);
                intent.putExtra("spec_price", specPrices.toString());
                Log.i("logN", specPrices.toString());
                editedSpecPrices.clear();
                // The same JSON is parsed back into SpecAttributeBean objects for the parcelable
                // extra, so both extras hold the same rows.
                editedSpecPrices = jsonConverter.fromJson(specPrices.toString(), new TypeToken<ArrayList<SpecAttributeBean>>() {
                }.getType());
                // spec_value is taken from spec_group so that a reopened screen can match rows by
                // id. In plain mode spec_group is the empty string, so spec_value stays empty, and
                // that is how the group reply later spots plain mode.
                for (int i = 0; i < editedSpecPrices.size(); i++) {
                    if (TextUtils.isEmpty(editedSpecPrices.get(i).getSpec_value())) {
                        editedSpecPrices.get(i).setSpec_value(editedSpecPrices.get(i).getSpec_group());
                    }
                }
                Log.i("logN", jsonConverter.toJson(editedSpecPrices));
                intent.putParcelableArrayListExtra("spec_price_value", editedSpecPrices);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (id == R.id.piliangButton) {
            // Copies each batch field value into the same field index of every row, overwriting
            // what the rows held; each row's field list is copied from fieldBeans, so the indexes
            // line up.
            if (editBeans.size() > 0) {
                for (int i = 0; i < editBeans.size(); i++) {
                    for (int j = 0; j < fieldBeans.size(); j++) {
                        editBeans.get(i).getField().get(j).setValue(fieldBeans.get(j).getValue());
                    }
                }
                editAdapter.notifyDataSetChanged();
            } else {
                // With no rows, the prompt appears only in format mode; in plain mode the press
                // does nothing.
                if (formatSwitch.isOpen()) {
                    showMessage("请选择规格！");
                }
            }
        } else if (id == R.id.saomaTextView) {
            // -1 sends the scan result to the batch grid instead of a row.
            pendingEditPosition = -1;
            startActivityForResult(ActivityRouter.getStrContentActivity(this, "common.app.im.ui.fragment.qrcode.QRCodeFragment", "content"), 1);
        }
    }

    @Override
    public void OnMessageResponse(int what, String jo) {
        // Empty replies are ignored. Tag 2 is the field template and tag 1 is the group list.
        if (!TextUtils.isEmpty(jo)) {
            List<SpecificationsTopBean> child;
            switch (what) {
                case 2:
                    SpecificationsTiXiBean tiXiBean = http.getGson().fromJson(jo, new TypeToken<SpecificationsTiXiBean>() {
                    }.getType());
                    // Both adapters are rebuilt here, which drops the current rows; loadSpecGroups
                    // then fills them again.
                    fieldBeans = tiXiBean.getField();
                    fieldAdapter = new SpecificationsEditAdapter(Specifications.this, fieldBeans, false);
                    batchGridView.setAdapter(fieldAdapter);
                    //设置规格
                    editBeans.clear();
                    // editBeans is cleared before this adapter is made, and the adapter gets the
                    // same list that rebuildEditBeans and validateFields change in place.
                    editAdapter = new SpecificationsAdapter(Specifications.this, editBeans, isEdit);
                    editAdapter.setEditor(new ItemActionCallback() {
                        @Override
                        public void setEdit(int position) {
                            // Stores the row index so that onActivityResult can put the scan into
                            // that row's first field.
                            pendingEditPosition = position;
                            Intent intent = ActivityRouter.getStrContentActivity(Specifications.this, "common.app.im.ui.fragment.qrcode.QRCodeFragment", "content");
                            startActivityForResult(intent, 1);
                        }

                        @Override
                        public void setDelete(int position) {

                        }

                        @Override
                        public void setChecked(int position) {

                        }
                    });
                    editListView.setAdapter(editAdapter);
                    // Groups are requested only now that fieldBeans and both adapters exist.
                    loadSpecGroups(specId);
                    break;
                case 1:
                    List<SpecificationsBean> dataLists = http.getGson().fromJson(jo, new TypeToken<List<SpecificationsBean>>() {
                    }.getType());
                    // A null parse shows the empty view; an empty list still shows the data view.
                    specGroups.clear();
                    if (dataLists != null) {
                        setDataVisible(true);//有规格值
                        specGroups.addAll(dataLists);
                        //设置默认选项
                        for (int i = 0; i < specGroups.size(); i++) {
                            for (int j = 0; j < chosenSpecIds.size(); j++) {
                                if (specGroups.get(i).getId().equals(chosenSpecIds.get(j).getpId())) {
                                    child = specGroups.get(i).getChild();
                                    for (int k = 0; k < child.size(); k++) {
                                        if (chosenSpecIds.get(j).getCid().equals(child.get(k).getId())) {
                                            child.get(k).setSelect(true);
                                        }
                                    }
                                }
                            }
                        }
                        //普通填写配置后的列表展示
                        if (null != editedSpecPrices && editedSpecPrices.size() > 0 && TextUtils.isEmpty(editedSpecPrices.get(0).getSpec_value())) {
                            //普通配置选项
                            formatSwitch.setDefaultState(false);
                            specListView.setVisibility(View.GONE);
                            editListView.setVisibility(View.GONE);
                            findViewById(R.id.piliangButton).setVisibility(View.GONE);
                            //编辑界面
                            if (null != editedSpecPrices && editedSpecPrices.size() > 0) {
                                SpecAttributeBean bean = editedSpecPrices.get(0);
                                // Each listed field name takes the value from the saved row's
                                // matching getter; any other name keeps its template value.
                                for (SpecificationsFieldBean fieldBean : fieldBeans) {
                                    String field = fieldBean.getField();
                                    if ("product_no".equals(field)) {
                                        fieldBean.setValue(bean.getProduct_no());
                                    }
                                    if ("supply_price".equals(field)) {
                                        fieldBean.setValue(bean.getSupply_price());
                                    }
                                    if ("sell_price".equals(field)) {
                                        fieldBean.setValue(bean.getSell_price());
                                    }
                                    if ("market_price".equals(field)) {
                                        fieldBean.setValue(bean.getMarket_price());
                                    }
                                    if ("pv".equals(field)) {
                                        fieldBean.setValue(bean.getPv());
                                    }
                                    if ("coupon".equals(field)) {
                                        fieldBean.setValue(bean.getCoupon());
                                    }
                                    if ("product_weight".equals(field)) {
                                        fieldBean.setValue(bean.getProduct_weight());
                                    }
                                    if ("asset_price".equals(field)) {
                                        fieldBean.setValue(bean.getAsset_price());
                                    }
                                    if ("stock".equals(field)) {
                                        fieldBean.setValue(bean.getStock());
                                    }
                                    if ("delivery_price".equals(field)) {
                                        fieldBean.setValue(bean.getDelivery_price());
                                    }
                                    fieldBean.setValue(fieldBean.getValue());
                                }
                                fieldAdapter.notifyDataSetChanged();
                            }
                        } else {
                            //展示编辑的规格
                            if (fieldBeans.size() > 0 && specGroups.size() > 0) {
                                rebuildEditBeans();
                            }
                        }
                        // Redraws the group list so the pre-checked values appear checked.
                        specAdapter.notifyDataSetChanged();
                    } else {
                        setDataVisible(false);//无规格值
                    }
                    break;
            }
        }
    }

    private void loadSpecGroups(String category_id) {

        String[] keys1 = {"category_id"};
        String[] values1 = {category_id};
        // The reply comes back as tag 1 in OnMessageResponse.
        http.httppost(ApiUrls.productSpecByCategoryUrl, http.getCanshuPaixu(keys1, values1), true, 1);
    }

    private void setDataVisible(boolean show) {
        if (show) {
            dataScrollView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            dataScrollView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public void rebuildEditBeans() {
        List<SpecificationsTopBean> child;
        // childs gets one bean per checked value, in group order and then value order, each with
        // its own copy of the template fields so rows never share field objects.
        List<SpecificationsEditBean> childs = new ArrayList<>();
        for (int i = 0; i < specGroups.size(); i++) {
            child = specGroups.get(i).getChild();
            for (int j = 0; j < child.size(); j++) {
                if (child.get(j).isSelect()) {
                    SpecificationsEditBean bean = new SpecificationsEditBean();
                    bean.setSpec_group_name(specGroups.get(i).getName());
                    bean.setSpec_group_id(specGroups.get(i).getId());
                    bean.setProduct_name(child.get(j).getName());
                    bean.setProduct_id(child.get(j).getId());
                    List<SpecificationsFieldBean> list = new ArrayList<>();
                    for (SpecificationsFieldBean rowField : fieldBeans) {
                        SpecificationsFieldBean field = new SpecificationsFieldBean();
                        field.setEdit(rowField.getEdit());
                        field.setField(rowField.getField());
                        field.setName(rowField.getName());
                        field.setRequire(rowField.getRequire());
                        field.setValue(rowField.getValue());
                        list.add(field);
                    }
                    bean.setField(list);
                    childs.add(bean);
                } else {
                    // An unchecked value removes any saved row whose spec_value is exactly
                    // "groupId:valueId", so a row for that value alone is not restored later.
                    if (editedSpecPrices.size() > 0) {
                        for (int k = 0; k < editedSpecPrices.size(); k++) {
                            if ((specGroups.get(i).getId() + ":" + child.get(j).getId()).equals(editedSpecPrices.get(k).getSpec_value())) {
                                editedSpecPrices.remove(k);
                            }
                        }

                    }
                }
            }
        }
        // Pairs each checked value with every later checked value from a different group. For
        // childs [A:a1, A:a2, B:b1] this gives row "a1,b1" with id "A:a1;B:b1" and row "a2,b1"
        // with id "A:a2;B:b1"; a1 and a2 are not paired because they share group A. Each row joins
        // exactly two values.
        editBeans.clear();
        for (int i = 0; i < childs.size(); i++) {
            SpecificationsEditBean bean = childs.get(i);
            for (int j = i; j < childs.size(); j++) {
                if (!bean.getSpec_group_id().equals(childs.get(j).getSpec_group_id())) {
                    Log.d("xccv", "(" + i + "," + j + ")" + bean.hashCode() + "," + bean.getField().hashCode());
                    SpecificationsEditBean cbean = new SpecificationsEditBean();
                    cbean.setProduct_name(bean.getProduct_name() + "," + childs.get(j).getProduct_name());
                    cbean.setProduct_id(bean.getSpec_group_id() + ":" + bean.getProduct_id() + ";" + childs.get(j).getSpec_group_id() + ":" + childs.get(j).getProduct_id());
                    List<SpecificationsFieldBean> list = new ArrayList<>();
                    for (SpecificationsFieldBean rowField : fieldBeans) {
                        SpecificationsFieldBean field = new SpecificationsFieldBean();
                        field.setEdit(rowField.getEdit());
                        field.setField(rowField.getField());
                        field.setName(rowField.getName());
                        field.setRequire(rowField.getRequire());
                        field.setValue(rowField.getValue());
                        list.add(field);
                    }
                    cbean.setField(list);
                    editBeans.add(cbean);
                }
            }
        }
        // A saved row restores field values when its spec_value equals the row id exactly, so
        // order inside the id matters: "B:b1;A:a1" would not match "A:a1;B:b1".
        if (editedSpecPrices.size() > 0) {
            for (int i = 0; i < editBeans.size(); i++) {
                for (int j = 0; j < editedSpecPrices.size(); j++) {
                    if (editedSpecPrices.get(j).getSpec_value().equals(editBeans.get(i).getProduct_id())) {
                        for (int k = 0; k < editBeans.get(i).getField().size(); k++) {
                            String field = editBeans.get(i).getField().get(k).getField();
                            if ("product_no".equals(field)) {
                                Log.d("xccc", editBeans.get(i).getField().hashCode() + "data(" + i + ")(" + k + ")=(" + j + ")" + editedSpecPrices.get(j).getProduct_no());
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getProduct_no());
                            }
                            if ("supply_price".equals(field)) {
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getSupply_price());
                            }
                            if ("sell_price".equals(field)) {
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getSell_price());
                            }
                            if ("market_price".equals(field)) {
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getMarket_price());
                            }
                            if ("pv".equals(field)) {
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getPv());
                            }
                            if ("coupon".equals(field)) {
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getCoupon());
                            }
                            if ("product_weight".equals(field)) {
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getProduct_weight());
                            }
                            if ("asset_price".equals(field)) {
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getAsset_price());
                            }
                            if ("stock".equals(field)) {
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getStock());
                            }
                            if ("delivery_price".equals(field)) {
                                editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getDelivery_price());
                            }
                        }
                    }
                }
            }
        }
        // No pairs means checked values come from at most one group. Each checked value then
        // becomes its own row with id "groupId:valueId", for example "A:a1", and saved rows are
        // matched against that id in the same way.
        if (editBeans.size() == 0) {
            for (int i = 0; i < childs.size(); i++) {
                SpecificationsEditBean bean = childs.get(i);
                bean.setProduct_name(bean.getProduct_name());
                bean.setProduct_id(bean.getSpec_group_id() + ":" + bean.getProduct_id());
                editBeans.add(bean);
            }
            if (editedSpecPrices.size() > 0) {
                for (int i = 0; i < editBeans.size(); i++) {
                    for (int j = 0; j < editedSpecPrices.size(); j++) {
                        if (editedSpecPrices.get(j).getSpec_value().equals(editBeans.get(i).getProduct_id())) {
                            for (int k = 0; k < editBeans.get(i).getField().size(); k++) {
                                String field = editBeans.get(i).getField().get(k).getField();
                                if ("product_no".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getProduct_no());
                                }
                                if ("supply_price".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getSupply_price());
                                }
                                if ("sell_price".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getSell_price());
                                }
                                if ("market_price".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getMarket_price());
                                }
                                if ("pv".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getPv());
                                }
                                if ("coupon".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getCoupon());
                                }
                                if ("product_weight".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getProduct_weight());
                                }
                                if ("asset_price".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getAsset_price());
                                }
                                if ("stock".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getStock());
                                }
                                if ("delivery_price".equals(field)) {
                                    editBeans.get(i).getField().get(k).setValue(editedSpecPrices.get(j).getDelivery_price());
                                }
                            }
                        }
                    }
                }
            }
        }
        // The adapter holds editBeans itself, so a redraw is enough to show the new rows.
        editAdapter.notifyDataSetChanged();
    }

    /**
     * Plain mode: checks the template values, where require "1" marks a mandatory field, and stops
     * with a message at the first empty mandatory one. On success editBeans becomes one row with
     * empty name and id and valueRows holds its single value list, so confirm returns exactly one
     * object.
     */
    private boolean validateFields() {
        valueRows.clear();
        List<String> returnV = new ArrayList<>();
        for (int j = 0; j < fieldBeans.size(); j++) {
            if (TextUtils.isEmpty(fieldBeans.get(j).getValue()) && "1".equals(fieldBeans.get(j).getRequire())) {
                showMessage(fieldBeans.get(j).getName() + "未填写！");
                return false;
            } else {
                returnV.add(fieldBeans.get(j).getValue());
            }
        }
        editBeans.clear();
        SpecificationsEditBean editBean = new SpecificationsEditBean();
        editBean.setProduct_name("");
        editBean.setProduct_id("");
        editBeans.add(editBean);

        valueRows.add(returnV);
        return true;
    }

    private void requestSpecAttributes() {
        String operateType = isEdit ? "edit" : "add";
        String[] keys2 = {"sell_type", "operate_type"};
        String[] values2 = {sellType, operateType};
        // operate_type is "edit" or "add" from isEdit; the reply comes back as tag 2.
        http.httppost(ApiUrls.productPriceFieldUrl, http.getCanshuPaixu(keys2, values2), true, 2);
    }

    /**
     * Reads the text in each row's grid by position: row i is the list's i-th child and field j is
     * the grid's j-th child, in fieldBeans order. Values are trimmed, and an empty mandatory value
     * stops the check with that field's name.
     */
    private boolean validateGridInputs() {
        String value;
        valueRows.clear();

        GridView grid;
        EditText editText;
        View rowView;
        for (int i = 0; i < editBeans.size(); i++) {
            rowView = editListView.getChildAt(i);
            grid = rowView.findViewById(R.id.gridview);
            List<String> returnV = new ArrayList<>();
            for (int j = 0; j < fieldBeans.size(); j++) {
                View view = grid.getChildAt(j);
                editText = view.findViewById(R.id.editEditText);
                value = editText.getText().toString().trim();
                if (TextUtils.isEmpty(value) && "1".equals(fieldBeans.get(j).getRequire())) {
                    showMessage(fieldBeans.get(j).getName() + "未填写！");
                    return false;
                } else {
                    returnV.add(value);
                }
            }
            valueRows.add(returnV);
        }

        // Having no rows at all also fails, with its own message, so confirm never returns an
        // empty array in format mode.
        if (valueRows.size() == 0) {
            showMessage("信息不能为空！");
            return false;
        }
        return true;
    }
}
