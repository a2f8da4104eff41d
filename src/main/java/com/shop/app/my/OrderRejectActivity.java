/*
 * Lets the user request a rejection for one order. The order id comes from the intent extra,
 * initData loads the selectable reasons into a spinner, and the submit button validates input
 * before sending an OrderRejectInfo. reasonNames backs the spinner adapter and rejectReasons holds
 * the matching objects in the same order, so a spinner position maps straight to a reason flag.
 * validateInput builds rejectInfo, which submitReject sends, so submission must follow a
 * successful validation; on success the activity returns RESULT_OK and finishes.
 */
package com.shop.app.my;

import app.ui.widget.LoadingDialog;

import mall.module.res.IdRes;
import mall.module.res.LayoutRes;
import mall.module.res.StringRes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.shop.app.model.MallDataRepository;
import com.shop.app.pojo.OrderRejectInfo;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class OrderRejectActivity extends BaseActivity implements View.OnClickListener{
    public TitleBarView titleBar;
    public String orderId;
    public EditText remarkEdit,moneyEdit;
    public TextView counterText;
    public Spinner reasonSpinner;
    /**
     * The same list object given to reasonAdapter; it is cleared and refilled in place so
     * notifyDataSetChanged shows the new names.
     */
    public List<String> reasonNames=new ArrayList<>();
    public List<OrderRejectInfo.RejectReason> rejectReasons;
    /**
     * Flag of the selected reason; stays null until the spinner reports a selection, and
     * validateInput rejects it while empty.
     */
    public String reasonFlag;

    public OrderRejectInfo rejectInfo;

    public static String orderIdExtra="orderId";

    public MallDataRepository dataRepository = MallDataRepository.getInstance();

    public ArrayAdapter reasonAdapter;
    public LoadingDialog loadingDialog;

    @Override
    public void initViews() {

        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        remarkEdit=(EditText)findViewById(IdRes.beizhu);
        counterText=(TextView)findViewById(IdRes.text);
        moneyEdit=(EditText)findViewById(IdRes.money);
        reasonSpinner=(Spinner)findViewById(IdRes.reason);


        findViewById(IdRes.go).setOnClickListener(this);

        // Created in initViews, so loadRejectReasons, called from initData, can show it.
        loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));
    }

    @Override
    public void initData() {

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {
                finish();
            }
        });

        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the remaining characters of a 50-character budget between mall_411 and
                // mall_412; with 12 characters typed it shows 38.
                counterText.setText(getString(StringRes.mall_411) + String.valueOf(50-s.length()) + getString(StringRes.mall_412));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Valid only because reasonNames was built from rejectReasons in the same order,
                // so positions line up.
                reasonFlag=rejectReasons.get(position).flag;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        reasonAdapter=new ArrayAdapter<String>(this, LayoutRes.simple_spinner_item,reasonNames);
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reasonSpinner.setAdapter(reasonAdapter);

        // Runs after the adapter is attached, so the loaded names appear as soon as the adapter is
        // notified.
        loadRejectReasons();
    }

    /**
     * On success it replaces the names with those of the returned reasons, leaving none if the
     * data is null or empty; on failure it keeps the old names and reports through showResult. The
     * adapter is notified in both cases.
     */
    public final void loadRejectReasons(){
        loadingDialog.show();
        dataRepository.getRejectReasons(result -> {
            loadingDialog.dismiss();

            if(result != null && result.isSuccess()){
                reasonNames.clear();
                rejectReasons = result.getData();
                if(rejectReasons != null && rejectReasons.size()>0){
                    for(OrderRejectInfo.RejectReason reason :rejectReasons){
                        reasonNames.add(reason.name);
                    }
                }
            }else{
                showResult(result);
            }

            reasonAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Requires orderId, a selected reason flag and a non-empty trimmed amount; the remark may be
     * empty. The amount is stored as the trimmed text without numeric parsing.
     */
    public final boolean validateInput(){
        String money = moneyEdit.getText().toString().trim();
        if(TextUtils.isEmpty(orderId) || TextUtils.isEmpty(reasonFlag) || TextUtils.isEmpty(money)){
            showToast(getString(StringRes.reject_info_null));
            return false;
        }
        String remark = remarkEdit.getText().toString().trim();
        rejectInfo = new OrderRejectInfo();
        rejectInfo.id = orderId;
        rejectInfo.reason = reasonFlag;
        rejectInfo.remark = remark;
        rejectInfo.money = money;

        return true;
    }

    /**
     * Sends the rejectInfo built by the last successful validateInput.
     */
    public final void submitReject(){
        loadingDialog.show();

        dataRepository.reject(rejectInfo, result -> {
            loadingDialog.dismiss();

            if(result != null && result.isSuccess()){
                // RESULT_OK tells the starting activity that the rejection went through.
                setResult(RESULT_OK);
                showToast(getString(StringRes.reject_success));
                finish();
            }else{
                showResult(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == IdRes.go){
            if(validateInput()){
                submitReject();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.order_reject_content);

        orderId = getIntent().getStringExtra(orderIdExtra);

        // Without an order id nothing can be submitted, so the screen toasts and finishes;
        // initLayout has already run by then.
        if(TextUtils.isEmpty(orderId)) {
            showToast(getString(StringRes.order_info_null));
            finish();
        }

    }


}
