/*
 * Collects invoice details for one of two invoice types: type 1 with radio_gr, which needs only a
 * header, or type 2 with radio_dw, which also needs five fields shown in lin_sh and lin_dw. On
 * create it reads the optional "orderno" extra and calls loadInvoice, which fills the form from
 * the server's last saved header. Pressing enter checks the fields the chosen type requires. It
 * then either posts them through submitInvoice when orderNo is non-empty, or returns an
 * InvoiceBean to the caller under "data" with result code 4. loadInvoice may replace invoiceBean,
 * and onClick writes into that same bean.
 */
package com.shop.app.invoice;

import com.mall.module.IdRes;
import com.mall.module.LayoutRes;
import com.mall.module.R2;
import com.mall.module.StringRes;
import com.google.gson.Gson;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.mall.data2.MallRepository;
import app.net.error.ErrorObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.invoice.bean.InvoiceBean;
import com.shop.app.ui.view.ButtonStyle;

import common.app.base.base.BaseActivity;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;

public class EnterInvoiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R2.id.title_bar)
    public TitleBarView title_bar;
    @BindView(R2.id.radio_gr)
    public RadioButton radio_gr;
    @BindView(R2.id.radio_dw)
    public RadioButton radio_dw;
    @BindView(R2.id.radio_group)
    public RadioGroup radio_group;
    @BindView(R2.id.enter)
    public ButtonStyle enter;
    @BindView(R2.id.cancel)
    public ButtonStyle cancel;
    @BindView(R2.id.edit_dh)
    public EditText edit_dh;
    @BindView(R2.id.edit_dz)
    public EditText edit_dz;
    @BindView(R2.id.edit_zh)
    public EditText edit_zh;
    @BindView(R2.id.edit_kh)
    public EditText edit_kh;
    @BindView(R2.id.edit_sh)
    public EditText edit_sh;
    @BindView(R2.id.edit_tt)
    public EditText edit_tt;
    @BindView(R2.id.lin_sh)
    public LinearLayout lin_sh;
    @BindView(R2.id.lin_dw)
    public LinearLayout lin_dw;
    /**
     * Built fresh on each local submit and carries the bean under the "data" key.
     */
    public Intent resultIntent;
    /**
     * Starts empty and may be replaced by loadInvoice. onClick reuses it, so on a type 1 submit
     * any company fields loaded earlier are still on it.
     */
    public InvoiceBean invoiceBean=new InvoiceBean();
    /**
     * Null unless the launching intent carries a non-null "orderno". A non-empty value makes enter
     * post to the server instead of returning a result.
     */
    public String orderNo;

    /**
     * Handed to each ErrorObserver below and disposed in onDestroy.
     */
    public CompositeDisposable requestManager = new CompositeDisposable();
    public MallRepository invoiceModel = new MallRepository();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_enterinvoice);
        // Must stay after setContentLayout, since the annotated views come from that layout.
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("orderno")!=null){
            orderNo=getIntent().getStringExtra("orderno");
        }
        title_bar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        radio_group.setOnCheckedChangeListener(this);
        enter.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Starts the prefill request; the fields are filled later on the main thread when it
        // answers.
        loadInvoice();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i==IdRes.radio_gr){
            hideCompanyFields();
        }else if(i==IdRes.radio_dw){
            showCompanyFields();
        }
    }

    @Override
    public void onClick(View view) {
        // For enter, the checked radio button decides which fields are required; if neither is
        // checked, nothing happens.
        if (view.getId()==IdRes.enter){
            if (radio_gr.isChecked()){
                // Validation stops at the first empty field and shows a toast, so each press
                // reports one missing field.
                if (TextUtils.isEmpty(edit_tt.getText().toString())){
                    showToast(getString(StringRes.qtxfptt));
                    return;
                 }
                // With an order number the data goes to the server instead of back to the caller,
                // and the bean is left untouched.
                if (!TextUtils.isEmpty(orderNo)){
                    submitInvoice();
                    return;
                }
                // loadInvoice may have replaced the bean, so it is recreated if null before any
                // field is written.
                if (invoiceBean==null){
                    invoiceBean=new InvoiceBean();
                }
                resultIntent = new Intent();
                // Only type and header are set here; every other bean field keeps whatever
                // loadInvoice put there.
                invoiceBean.type=1;
                invoiceBean.header=edit_tt.getText().toString();
                resultIntent.putExtra("data",invoiceBean);
                // Result code 4 differs from the RESULT_OK that submitInvoice sets, so the caller
                // can tell the two paths apart.
                setResult(4,resultIntent);
                finish();
            }else if (radio_dw.isChecked()){
                // Type 2 requires all six text fields, checked in this fixed order: edit_tt,
                // edit_sh, edit_kh, edit_zh, edit_dz, edit_dh.
                if (TextUtils.isEmpty(edit_tt.getText().toString())){
                    showToast(getString(StringRes.qtxfptt));
                    return;
                }
                if (TextUtils.isEmpty(edit_sh.getText().toString())){
                    showToast(getString(StringRes.qtxsh));
                    return;
                }
                if (TextUtils.isEmpty(edit_kh.getText().toString())){
                    showToast(getString(StringRes.qsrkhyh));
                    return;
                }
                if (TextUtils.isEmpty(edit_zh.getText().toString())){
                    showToast(getString(StringRes.qsryhzh));
                    return;
                }
                if (TextUtils.isEmpty(edit_dz.getText().toString())){
                    showToast(getString(StringRes.qsrqydz));
                    return;
                }
                if (TextUtils.isEmpty(edit_dh.getText().toString())){
                    showToast(getString(StringRes.qsrqydh));
                    return;
                }
                if (!TextUtils.isEmpty(orderNo)){
                    submitInvoice();
                    return;
                }
                if (invoiceBean==null){
                    invoiceBean=new InvoiceBean();
                }
                // Each text field maps to one bean field, the same pairs submitInvoice uses as
                // request keys.
                invoiceBean.type=2;
                invoiceBean.header=edit_tt.getText().toString();
                invoiceBean.tax_no=edit_sh.getText().toString();
                invoiceBean.bank_name=edit_kh.getText().toString();
                invoiceBean.bank_account=edit_zh.getText().toString();
                invoiceBean.license_address=edit_dz.getText().toString();
                invoiceBean.company_phone=edit_dh.getText().toString();
                resultIntent = new Intent();
                resultIntent.putExtra("data",invoiceBean);
                setResult(4,resultIntent);
                finish();
            }
        }else if (view.getId()==IdRes.cancel){
            // Cancel finishes without calling setResult, so the caller gets the default cancelled
            // result.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestManager != null) {
            requestManager.dispose();
        }
    }

    /**
     * Used for type 2 by both onCheckedChanged and loadInvoice.
     */
    public final void showCompanyFields(){

        lin_sh.setVisibility(View.VISIBLE);
        lin_dw.setVisibility(View.VISIBLE);
    }
    /**
     * GONE rather than INVISIBLE, so the hidden groups take no space in the layout.
     */
    public final void hideCompanyFields(){

        lin_sh.setVisibility(View.GONE);
        lin_dw.setVisibility(View.GONE);
    }
    /**
     * Precondition: orderNo is non-empty, which onClick checks first. All six text fields are sent
     * whatever the type, and type is "1" when radio_gr is checked, otherwise "2". For example, a
     * type 1 submit with an empty edit_sh sends an empty tax_no.
     */
    public final void submitInvoice(){
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("type", radio_gr.isChecked() ? "1" : "2");
        params.put("header", edit_tt.getText().toString());
        params.put("tax_no", edit_sh.getText().toString());
        params.put("bank_name", edit_kh.getText().toString());
        params.put("bank_account", edit_zh.getText().toString());
        params.put("license_address", edit_dz.getText().toString());
        params.put("company_phone", edit_dh.getText().toString());
        invoiceModel.applyInvoice(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity result) throws Exception {
                        // Status 1 counts as success: the screen returns RESULT_OK without data.
                        // Any other status shows the server's info text and keeps the form open.
                        if (result.getStatus() == 1) {
                            showToast(getString(StringRes.sqcg));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(result.getInfo());
                        }
                    }
                });
    }
    public final void loadInvoice(){
        // Asks for the last saved invoice header, passing null as the parameter, and prefills the
        // form from the answer.
        invoiceModel.getInvoiceHeaderLast(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity result) throws Exception {
                        if (result.getStatus() == 1) {
                            // An absent or empty data payload leaves the form untouched.
                            if (result.getData() != null &&
                                    !TextUtils.isEmpty(result.getData().toString())){
                                Gson jsonHelper=new Gson();
                                // The data arrives untyped, so it is serialized back to JSON and
                                // parsed as InvoiceBean. For example, a map holding type 2 and a
                                // header becomes a bean with those two fields set.
                                String data= jsonHelper.toJson(result.getData());
                                invoiceBean = jsonHelper.fromJson(data, InvoiceBean.class);
                                if (invoiceBean!=null){
                                    // Checking radio_gr also fires onCheckedChanged, which hides
                                    // the company fields again. Types other than 1 or 2 fill
                                    // nothing.
                                    if (invoiceBean.type==1){
                                        edit_tt.setText(invoiceBean.header);
                                        hideCompanyFields();
                                        radio_gr.setChecked(true);
                                    }else if (invoiceBean.type==2){
                                        showCompanyFields();
                                        radio_dw.setChecked(true);
                                        edit_tt.setText(invoiceBean.header);
                                        edit_sh.setText(invoiceBean.tax_no);
                                        edit_kh.setText(invoiceBean.bank_name);
                                        edit_zh.setText(invoiceBean.bank_account);
                                        edit_dz.setText(invoiceBean.license_address);
                                        edit_dh.setText(invoiceBean.company_phone);
                                    }
                                }

                            }
                            } else {
                            // With a status other than 1 the form is not filled, and only the
                            // server's info text is shown.
                            showToast(result.getInfo());
                        }
                    }
                });
    }
}
