/*
 * Shows one order's invoice application without editing. onCreate reads the optional "orderno"
 * extra, binds the views and calls loadDetail. loadDetail posts the order number, converts the
 * response data to an InvoiceBean and writes its fields into the text views by type. For type 1,
 * only the type label, order number and header are filled, and the company rows and divider line
 * are hidden. For type 2, the five company values are filled as well.
 */
package com.shop.app.invoice;

import com.mall.module.LayoutRes;
import com.mall.module.R2;
import com.mall.module.StringRes;
import com.google.gson.Gson;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.mall.data2.MallRepository;
import app.net.error.ErrorObserver;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.invoice.bean.InvoiceBean;

import common.app.base.base.BaseActivity;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;

public class InvoiceDetilActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    public TitleBarView title_bar;
    @BindView(R2.id.lin_dh)
    public LinearLayout lin_dh;
    @BindView(R2.id.lin_dz)
    public LinearLayout lin_dz;
    @BindView(R2.id.lin_zh)
    public LinearLayout lin_zh;
    @BindView(R2.id.lin_yh)
    public LinearLayout lin_yh;
    @BindView(R2.id.lin_sh)
    public LinearLayout lin_sh;
    @BindView(R2.id.line)
    public View line;
    @BindView(R2.id.text_orderno)
    public TextView text_orderno;
    @BindView(R2.id.text_type)
    public TextView text_type;
    @BindView(R2.id.text_tt)
    public TextView text_tt;
    @BindView(R2.id.text_sh)
    public TextView text_sh;
    @BindView(R2.id.text_kh)
    public TextView text_kh;
    @BindView(R2.id.text_zh)
    public TextView text_zh;
    @BindView(R2.id.text_dz)
    public TextView text_dz;
    @BindView(R2.id.text_dh)
    public TextView text_dh;
    /**
     * Stays null without the extra, and is then sent as a null order_no value.
     */
    public String orderNo;
    /**
     * Handed to the ErrorObserver in loadDetail and disposed in onDestroy.
     */
    public CompositeDisposable requestManager = new CompositeDisposable();
    public MallRepository invoiceModel = new MallRepository();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_invoicedetil);
        if (getIntent().getStringExtra("orderno")!=null){
            orderNo=getIntent().getStringExtra("orderno");
        }
        // Placed after setContentLayout, since the bound views come from that layout.
        ButterKnife.bind(this);
        title_bar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        loadDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestManager != null) {
            requestManager.dispose();
        }
    }

    public final void showDetailRows() {

    }

    /**
     * Hides all five company rows and the divider with GONE, so they take no space for a type 1
     * invoice.
     */
    public final void hideDetailRows() {
        lin_dh.setVisibility(View.GONE);
        lin_sh.setVisibility(View.GONE);
        lin_dz.setVisibility(View.GONE);
        lin_yh.setVisibility(View.GONE);
        lin_zh.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }
    public final void loadDetail(){
        Map<String, Object> params = new HashMap<>();
        // The request carries only the order number.
        params.put("order_no", orderNo);
        invoiceModel.getInvoiceApplyView(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this,requestManager) {
                    @Override
                    public void handleNext(BaseEntity result) throws Exception {
                        // Only status 1 is read as success; any other status shows the server's
                        // info text and fills nothing.
                        if (result.getStatus() == 1) {
                            Gson jsonHelper=new Gson();
                            // The Gson round trip turns the untyped data into an InvoiceBean. Null
                            // data serializes to "null" and parses back to null, which the check
                            // below catches.
                            String data= jsonHelper.toJson(result.getData());
                            InvoiceBean invoiceBean = jsonHelper.fromJson(data, InvoiceBean.class);
                            if (invoiceBean!=null){
                                if (invoiceBean.type==1){
                                    // setText with a string resource id shows that resource's text
                                    // as the type label. Types other than 1 or 2 leave every view
                                    // unchanged.
                                    text_type.setText(StringRes.gr);
                                    text_orderno.setText(invoiceBean.order_no);
                                    text_tt.setText(invoiceBean.header);
                                    hideDetailRows();
                                }else if (invoiceBean.type==2){
                                    text_type.setText(StringRes.dw);
                                    showDetailRows();
                                    text_orderno.setText(invoiceBean.order_no);
                                    text_tt.setText(invoiceBean.header);
                                    // Each company value goes into its matching text view, the
                                    // same fields the entry screen collects.
                                    text_sh.setText(invoiceBean.tax_no);
                                    text_kh.setText(invoiceBean.bank_name);
                                    text_zh.setText(invoiceBean.bank_account);
                                    text_dz.setText(invoiceBean.license_address);
                                    text_dh.setText(invoiceBean.company_phone);
                                }
                            }
                        } else {
                            showToast(result.getInfo());
                        }
                    }
                });
    }
}
