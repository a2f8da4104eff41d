/*
 * Drives a checkout screen: it reads order parameters from the launching intent, asks
 * ConfirmOrderViewModel for a preview order, and lists the returned supplier groups. A header
 * shows the delivery address and a footer holds the anonymity, invoice and coupon choices. All
 * ViewModel results come through the single observer in observeViewModel4, which branches on the
 * event tag. A create_order result starts a coupon lookup and either an address lookup or an
 * address prompt, and address changes run createOrder again. Public fields hold the current
 * address id, the ext id and count strings, the chosen coupon, invoice and logistics ids, and
 * submitOrder reads them all when the user submits through checkBeforeSubmit.
 */
package com.shop.app.mall.confirmorder;

import app.bus.RxBus;
import app.ui.dialog.SimpleListDialog;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.ui.callback.ItemActionCallback;
import app.util2.ClickThrottle;
import app.util2.PriceUtils;
import app.util.ToastUtil;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.app.invoice.EnterInvoiceActivity;
import com.shop.app.invoice.bean.InvoiceBean;
import com.shop.app.mall.ChoiceAddress;
import com.shop.app.mall.adapter.ConfirmOrderNewAdapter;
import com.shop.app.mall.bean.ConfirmOrderBean;
import com.shop.app.mall.bean.ConfirmOrderBean_list;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products_product_list;
import com.shop.app.mall.bean.ConfirmOrderBean_list_products_wuliu;
import com.shop.app.mall.bean.PushWholesale;
import com.shop.app.mall.bean.QuanBean;
import com.shop.app.mall.bean.SinceBean;
import com.shop.app.mall.bean.pushExt;
import com.shop.app.mall.confirmorder.viewmodel.ConfirmOrderViewModel;
import com.shop.app.mall.dialog.TuiJianGuanXiDialog;
import com.shop.app.mall.dialog.YouHuiQuanDialog;
import com.shop.app.mall.since.Since;
import com.shop.app.my.beans.AddressBean;
import com.shop.app.my.beans.PayOrderBean;

import common.app.ActivityRouter;
import common.app.base.model.EventData;
import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.pojo.UserInfo;
import common.app.mall.PaymentOptions;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick serves the submit button, the address row, the anonymity checkbox and the coupon
 * row. Results from the screens it starts come back to onActivityResult by request code: 1 address
 * list, 2 address management, 3 pickup point, 4 invoice entry.
 */
public class ConfirmOrderNewActivity extends BaseActivity<ConfirmOrderViewModel> implements View.OnClickListener {

    public TitleBarView titleBar;
    public ListView listView;

    /**
     * initData reads titleBar, type and the price views set here, so this method must run first.
     * Missing extras fall back to nopay false, type 0, video_type 0 and buy_type 1.
     */
    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // With no logged-in user, the login fragment is opened and this activity is asked to
        // finish.
        if (!isLogined()) {
            ActivityRouter.startEmptyContentActivity(this, "com.app.lg4e.ui.fragment.login.LoginFragment");
            this.finish();
        }

        // type later decides, in both initData and submitOrder, whether the order is described by
        // ext ids and counts or by an id plus ext JSON.
        noPay = getIntent().getBooleanExtra("nopay", false);
        type = getIntent().getIntExtra("type", 0);
        videoType = getIntent().getIntExtra("video_type", 0);
        buyType = getIntent().getIntExtra("buy_type", 1);
        mRoomVideoId = getIntent().getStringExtra("mRoomVideoId");

        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.listview);
        findViewById(R.id.go).setOnClickListener(this);

        mAllMoneyTextView = findViewById(R.id.allmoney);
        mXiaoshuTextView = findViewById(R.id.xiaoshu);
        mBiaozhiTextView = findViewById(R.id.biaozhi);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_confirmorder_new;
    }

    @Override
    public void initData() {
        super.initData();
        //监听回调结果
        observeViewModel4();
        intent = getIntent();
        //用户优惠券
        quanList = new ArrayList<QuanBean>();
        // Types 0, 2 and 3 are built from spec ids and counts. Any other type uses id and the ext
        // JSON, matching the split in submitOrder.
        if ( type == 0 || type == 2 || type == 3) {
            nums = intent.getStringExtra("nums");
            extIds = intent.getStringExtra("ext_ids");
        } else {
            id = intent.getStringExtra("id");
            ext = intent.getStringExtra("ext");
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        LayoutInflater inflater = LayoutInflater.from(this);
        View headView = inflater.inflate(R.layout.confirmorder_head_new, null);
        nameAddressLayout = headView.findViewById(R.id.name_phone_layout);
        nameTextView = headView.findViewById(R.id.name);
        phoneTextView = headView.findViewById(R.id.phone);
        addressTextView = headView.findViewById(R.id.dizhi);
        headView.findViewById(R.id.dizhionclick).setOnClickListener(this);
        View footView = inflater.inflate(R.layout.confirmorder_foot_new, null);
        //checkbox
        privateCheckBox = footView.findViewById(R.id.is_private);
        invoiceLayout = footView.findViewById(R.id.invoice_rel);
        invoiceTypeTextView = footView.findViewById(R.id.invoice_type);
        //查询优惠券
        quanLayout = footView.findViewById(R.id.rlQuan);
        quanNameTextView = footView.findViewById(R.id.tvQuanName);
        quanLayout.setOnClickListener(this);
        privateCheckBox.setOnClickListener(this);
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        adapter = new ConfirmOrderNewAdapter(this, products);
        // The adapter calls setChecked when a group's pickup choice is tapped. It opens Since
        // under request code 3 and passes the address id, the current extIds and nums, the group's
        // supplier id and the uid of its first delivery entry. The position is stored so
        // onActivityResult knows which group receives the pickup point.
        adapter.setCheckListener(new ItemActionCallback() {
            @Override
            public void setChecked(int position) {
                // Without an address the tap is ignored, because the pickup search needs addrid.
                if (TextUtils.isEmpty(addressId)) {
                    return;
                }
                selectedPosition = position;
                intent = new Intent(ConfirmOrderNewActivity.this, Since.class);
                intent.putExtra("addrid", addressId);
                intent.putExtra("peids", extIds);
                intent.putExtra("nums", nums);
                intent.putExtra("suid", products.get(position).getSupply_id());
                intent.putExtra("duid", products.get(position).getDelivery_list().get(0).getUid());
                startActivityForResult(intent, 3);
            }

            @Override
            public void setDelete(int position) {

            }

            @Override
            public void setEdit(int position) {

            }
        });
        // The dialog offers two rows. Row 0 clears invoiceBean, so submitOrder sends is_invoice
        // "0". Row 1 opens EnterInvoiceActivity under request code 4, and the choice is applied in
        // onActivityResult.
        invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.bcbkfp));
                list.add(getString(R.string.kfp));
                SimpleListDialog dialog = new SimpleListDialog(ConfirmOrderNewActivity.this, "", list);
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        switch (position) {
                            case 0:
                                invoiceBean = null;
                                invoiceTypeTextView.setText(R.string.bcbkfp);
                                break;
                            case 1:
                                intent = new Intent(ConfirmOrderNewActivity.this, EnterInvoiceActivity.class);
                                startActivityForResult(intent, 4);
                                break;
                            default:
                                break;
                        }

                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
        listView.setAdapter(adapter);
        // At this point addressId is still its initial empty string unless a field was set
        // elsewhere, so the first preview is requested without an address.
        createOrder();
    }


    /**
     * 监听viewmodel
     */
    public void observeViewModel4() {
        // Every ViewModel event passes through here. Only status 1 events reach the tag branches,
        // and a status 1 event with null data is dropped before any tag is checked.
        this.<ConfirmOrderViewModel>getViewModel()
                .getData()
                .observe(this, new Observer<EventData>() {
                    @Override
                    public void onChanged(EventData o) {
                        // The loading indicator is hidden for every event, successful or not,
                        // before the tag is checked. It pairs with showLoading in submitOrder.
                        disLoading();
                        if (o.status == 1) {
                            if (o.data == null) {
                                return;
                            }
                            // Rebuilds the product groups from the response. It resets sellType to
                            // 0 before reading the first line's sell type, requests coupons for
                            // the sell-price total, updates the price views and clears any earlier
                            // coupon choice, because the totals may have changed.
                            if (o.tag.equals("create_order")) {
                                if (o.data != null) {
                                    products.clear();
                                    ConfirmOrderBean data = (ConfirmOrderBean) o.data;
                                    sellType = 0;
                                    loadQuanList(data.getList().getSell_price_total());
                                    products.addAll(data.getList().getProducts());
                                    // sellType takes the first product's sell type only when the
                                    // first group's first delivery entry has products. Otherwise
                                    // it stays 0, and checkBeforeSubmit then submits without the
                                    // sell type 13 profile check.
                                    if (products.get(0).getDelivery_list().get(0).getProduct_list() != null && products.get(0).getDelivery_list().get(0).getProduct_list().size() > 0) {
                                        sellType = products.get(0).getDelivery_list().get(0).getProduct_list().get(0).getSell_type();
                                    }
                                    mBiaozhiTextView.setText(getFirstSymbolPrice(data.getList()));
                                    addressId = data.getAddress_id();
                                    updatePrices(data.getList());
                                    // Resetting the coupon id keeps the request in line with the
                                    // label, which now shows the same text as the -1 no-coupon
                                    // entry.
                                    deductionCouponUserId = "";
                                    quanNameTextView.setText(getString(R.string.no_user_quan));
                                    adapter.notifyDataSetChanged();
                                    // A null address_id shows a prompt. Confirming opens address
                                    // management under request code 2, and on return
                                    // loadDefaultAddr runs, whose get_defaultaddr branch calls
                                    // createOrder again. With an id present, only the address
                                    // details are fetched for the header.
                                    if (addressId == null) {
                                        ConfirmDialog confirmDialog = new ConfirmDialog(ConfirmOrderNewActivity.this, ConfirmOrderNewActivity.this.getString(R.string.noaddress));
                                        confirmDialog.show();
                                        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {

                                            @Override
                                            public void onConfirm() {
                                                confirmDialog.dismiss();
                                                intent = ActivityRouter.getIntent(ConfirmOrderNewActivity.this, "com.app.my.Address");
                                                startActivityForResult(intent, 2);
                                            }

                                            @Override
                                            public void onCancel() {
                                                confirmDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        loadAddrData();
                                    }
                                    // is_can_invoice 0 hides the invoice row, and any other value
                                    // shows it.
                                    if (data.getIs_can_invoice() == 0) {
                                        invoiceLayout.setVisibility(View.GONE);
                                    } else {
                                        invoiceLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ConfirmOrderNewActivity.this.finish();
                                }


                            } else if (o.tag.equals("get_quanlist")) {
                                //优惠券查询
                                if (o.data != null) {
                                    // The coupon row is visible only when the server list has
                                    // entries. The kept list gets the server coupons plus one
                                    // entry with id -1 at index 0, so two server coupons give
                                    // three choices in the dialog.
                                    List<QuanBean> qclist = (List<QuanBean>) o.data;
                                    if (qclist != null && qclist.size() > 0) {
                                        quanLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        quanLayout.setVisibility(View.GONE);
                                    }
                                    quanList.clear();
                                    quanList.addAll(qclist);
                                    QuanBean quanBean = new QuanBean();
                                    quanBean.setId(-1);
                                    quanBean.setLimit_amount_str(getString(R.string.no_user_quan));
                                    quanList.add(0, quanBean);
                                }

                            } else if (o.tag.equals("get_defaultaddr")) {
                                //获取默认地址后重新生成订单
                                if (o.data != null) {
                                    // An AddressBean fills the header and becomes addressId. Any
                                    // other payload clears the header and sets addressId to empty.
                                    // In both cases createOrder runs again so prices and delivery
                                    // options match the address.
                                    if (o.data instanceof AddressBean) {
                                        AddressBean bean = (AddressBean) o.data;
                                        nameAddressLayout.setVisibility(View.VISIBLE);
                                        nameTextView.setText(bean.getName());
                                        phoneTextView.setText(bean.getMobile());
                                        addressTextView.setText(getString(R.string.order_rec_addr) + bean.getProvince() + "-" + bean.getCity() + "-" + bean.getCounty() + "-" + bean.getTown() + "-" + bean.getDetail());
                                        addressId = bean.getId();
                                    } else {
                                        nameAddressLayout.setVisibility(View.GONE);
                                        nameTextView.setText("");
                                        phoneTextView.setText("");
                                        addressTextView.setText(ConfirmOrderNewActivity.this.getString(R.string.noaddress));
                                        addressId = "";
                                    }
                                    createOrder();
                                }
                            } else if (o.tag.equals("get_addrdata")) {
                                // Only refreshes the header text; addressId is left as the
                                // create_order response set it.
                                if (o.data != null) {
                                    AddressBean bean = (AddressBean) o.data;
                                    nameAddressLayout.setVisibility(View.VISIBLE);
                                    nameTextView.setText(bean.getName());
                                    phoneTextView.setText(bean.getMobile());
                                    addressTextView.setText(getString(R.string.order_rec_addr) + bean.getProvince() + "-" + bean.getCity() + "-" + bean.getCounty() + "-" + bean.getTown() + "-" + bean.getDetail());
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (o.tag.equals("submit_order")) {
                                // o.data is taken as the created order id. With nopay, an IdHolder
                                // carrying 1101 is posted on RxBus, a toast is shown and the
                                // screen closes. Otherwise a non-null id opens PaymentOptions and
                                // this screen finishes.
                                String msg = (String) o.data;
                                if (noPay) {
                                    RxBus.getInstance().post(new IdHolder(1101));
                                    ToastUtil.showToast("\u63d0\u4ea4\u6210\u529f");
                                    finish();
                                } else {
                                    if (msg != null) {
                                        intent = new Intent(ConfirmOrderNewActivity.this, PaymentOptions.class);
                                        intent.putExtra(PaymentOptions.EXTRA_ID, msg);
                                        // The amount passed is the text currently shown in
                                        // mAllMoneyTextView and mXiaoshuTextView, which already
                                        // includes any coupon deduction.
                                        intent.putExtra(PaymentOptions.EXTRA_MONEY, mAllMoneyTextView.getText().toString() + mXiaoshuTextView.getText().toString());
                                        // The flag is set when every selected logistics option in
                                        // the submit was id "2", meaning nothing is shipped.
                                        if (zitiLogisIds.size() > 0 && logisIds.size() == 0) {
                                            intent.putExtra("noSendProduct", true);
                                        }
                                        startActivity(intent);
                                        ConfirmOrderNewActivity.this.finish();
                                    }
                                }


                            }
                        } else {
                            ToastUtil.showToast(o.info);
                        }
                    }
                });
    }

    /*
     * 生成订单
     */
    public final void createOrder() {
        // Sends all six values whatever the type. The ViewModel receives ext and id as null for
        // types 0, 2 and 3, and nums and extIds as null for other types until submitOrder rebuilds
        // them.
        this.<ConfirmOrderViewModel>getViewModel()
                .createOrder(type, ext, id, addressId, nums, extIds);
    }

    /**
     * 获取优惠券
     *
     * @param price 总金额
     */
    public void loadQuanList(String price) {
        // The price passed in is the sell-price total only, without freight, together with the
        // current extIds.
        this.<ConfirmOrderViewModel>getViewModel()
                .getQuanList(price, extIds);
    }

    /**
     * Follows data to the first product group, its first delivery entry and that entry's first
     * product, checking each link for null or emptiness. It returns that product's symbol price;
     * any missing link gives a single space, so the result can go straight into setText.
     */
    public final String getFirstSymbolPrice(ConfirmOrderBean_list data) {
        if (data != null && data.getProducts() != null && data.getProducts().size() != 0) {
            ConfirmOrderBean_list_products products = data.getProducts().get(0);
            if (products != null && products.getDelivery_list() != null && products.getDelivery_list().size() > 0 && products.getDelivery_list().get(0) != null && products.getDelivery_list().get(0).getProduct_list() != null && products.getDelivery_list().get(0).getProduct_list().size() > 0) {
                return products.getDelivery_list().get(0).getProduct_list().get(0).getSymbol_price();
            }
        }
        return " ";
    }

    /**
     * Called only when address management returns under request code 2.
     */
    public final void loadDefaultAddr() {
        this.<ConfirmOrderViewModel>getViewModel()
                .getDefaultAddr();
    }

    /**
     * 提交前检查收货地址与推荐关系
     */
    public final void checkBeforeSubmit() {
        // Codes from an earlier attempt are cleared first, so submitOrder sends only codes entered
        // in this attempt.
        isanzhi = null;
        anzhima = null;
        // Rapid repeat taps are rejected before any check or request runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (addressId == null || "".equals(addressId)) {
            ToastUtil.showToast(this.getString(R.string.noaddress));
            return;
        } else if (sellType == -1) {
            return;
        }
        // For sell type 13 the user profile is fetched first. If getIsanzhi() is 0,
        // TuiJianGuanXiDialog collects two codes into isanzhi and anzhima before submitting;
        // otherwise the order is submitted directly. Every other sell type submits at once.
        if (sellType == 13) {
            CommonApiRepository.getInstance().getUserInfo(null, new ApiNetResponse<UserInfo>(null) {
                @Override
                public void onSuccess(UserInfo item) {
                    if (item.getIsanzhi() == 0) {
                        TuiJianGuanXiDialog dialog = TuiJianGuanXiDialog.newInstance();
                        dialog.setListener(new TuiJianGuanXiDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String tuijianma, String anzhima) {
                                isanzhi = tuijianma;
                                ConfirmOrderNewActivity.this.anzhima = anzhima;
                                submitOrder();
                            }
                        });
                        dialog.showIfNotAdded(ConfirmOrderNewActivity.this.getSupportFragmentManager(), "tuijian");
                    } else {
                        submitOrder();
                    }
                }

            });
        } else {
            submitOrder();
        }
    }

    /**
     * 加载收货地址
     */
    public final void loadAddrData() {
        // Fetches details for the current addressId, and the observer shows them through the
        // get_addrdata branch.
        this.<ConfirmOrderViewModel>getViewModel()
                .getAddrData(addressId);
    }

    /**
     * 提交订单
     */
    public final void submitOrder() {
        // extIds and nums are rebuilt here from the lines the server returned, overwriting the
        // intent values, so a later createOrder also sends these rebuilt lists. Each id and count
        // gets a trailing comma, for example ext ids 11 and 12 with counts 1 and 2 give "11,12,"
        // and "1,2,".
        extIds = "";
        nums = "";
        // mapDesc maps supplier id to the group's note. logistypeMap maps supplier id to a
        // one-entry map from the first delivery uid to the selected logistics id. zitiUserMap uses
        // the same shape, holding the pickup point's user id for groups that have one.
        Map<String, String> mapDesc = new HashMap<String, String>();
        Map<String, Map<String, String>> logistypeMap = new HashMap<String, Map<String, String>>();
        Map<String, Map<String, String>> zitiUserMap = new HashMap<String, Map<String, String>>();
        for (int i = 0, len = products.size(); i < len; i++) {
            // Only the first delivery entry of each group is read, both for products and for
            // logistics options.
            List<ConfirmOrderBean_list_products_product_list> prolist = products.get(i).getDelivery_list().get(0).getProduct_list();
            for (int j = 0, jlen = prolist.size(); j < jlen; j++) {
                extIds += prolist.get(j).getProduct_ext_id() + ",";
                nums += prolist.get(j).getTotal_num() + ",";
            }
            List<ConfirmOrderBean_list_products_wuliu> wuliulist = products.get(i).getDelivery_list().get(0).getLogis_type();
            if (wuliulist != null && wuliulist.size() > 0) {
                for (int m = 0, wmax = wuliulist.size(); m < wmax; m++) {
                    // The key is the supplier id, so if several options in a group are selected,
                    // the last one replaces the earlier ones in logistypeMap, while both are still
                    // added to the id lists below.
                    if (wuliulist.get(m).isselect()) {
                        Map<String, String> logistypetemp = new HashMap<String, String>();
                        logistypetemp.put(products.get(i).getDelivery_list().get(0).getUid(), wuliulist.get(m).getLogis_id());
                        logistypeMap.put(products.get(i).getSupply_id(), logistypetemp);
                        if (products.get(i).getZiti() != null) {
                            Map<String, String> zitiuserTemp = new HashMap<String, String>();
                            zitiuserTemp.put(products.get(i).getDelivery_list().get(0).getUid(), products.get(i).getZiti().getUser_id());
                            zitiUserMap.put(products.get(i).getSupply_id(), zitiuserTemp);
                        }
                        // Logistics id "2" is counted as self pickup. Every other selected id goes
                        // into logisIds.
                        if (!TextUtils.isEmpty(wuliulist.get(m).getLogis_id()) && "2".equals(wuliulist.get(m).getLogis_id())) {
                            zitiLogisIds.add(wuliulist.get(m).getLogis_id());
                        } else {
                            logisIds.add(wuliulist.get(m).getLogis_id());
                        }
                    }
                }
            }
            // Every group adds its note, even when there is no selected logistics option.
            mapDesc.put(products.get(i).getSupply_id(), products.get(i).getDesc());
        }
        PayOrderBean data = new PayOrderBean();
        if ( type == 0 || type == 2 || type == 3) {
            // Drops the trailing comma added above, so "11,12," becomes "11,12" and "1,2," becomes
            // "1,2".
            data.op_ids = extIds.substring(0, extIds.length() - 1);
            data.num = nums.substring(0, nums.length() - 1);
        } else {
            // For the other types, the ext JSON from the intent is parsed into a list of pushExt,
            // packed with id into PushWholesale and serialized again as wholesale_params, with
            // order_name "wholesale".
            PushWholesale pushWholesale = new PushWholesale();
            pushWholesale.setExt((List<pushExt>) new Gson().fromJson(ext, new TypeToken<List<pushExt>>() {
            }.getType()));
            pushWholesale.setId(id);
            data.order_name = "wholesale";
            data.wholesale_params = new Gson().toJson(pushWholesale);
        }
        // Video fields are sent only for video_type 1 or 2 and are left unset otherwise.
        if (videoType == 1 || videoType == 2) {
            data.video_type = videoType;
            data.video_type_id = mRoomVideoId;
        }
        data.buy_type = buyType;

        data.address_id = addressId;
        data.logtype = logistypeMap;
        // logtype_duid is set only when at least one group with a selected option has a pickup
        // point.
        if (zitiUserMap.size() > 0) {
            data.logtype_duid = zitiUserMap;
        }
        data.desc = mapDesc;
        data.is_private = isPrivate;
        // is_invoice is "1" exactly when invoiceBean is set, and in that case the invoice type,
        // header, tax number, bank and company fields are copied as well.
        if (invoiceBean != null) {
            data.is_invoice = "1";
        } else {
            data.is_invoice = "0";
        }
        if (invoiceBean != null) {
            data.type = invoiceBean.type + "";
            data.header = invoiceBean.header;
            data.tax_no = invoiceBean.tax_no;
            data.bank_name = invoiceBean.bank_name;
            data.bank_account = invoiceBean.bank_account;
            data.license_address = invoiceBean.license_address;
            data.company_phone = invoiceBean.company_phone;
        }
        // An empty coupon id, including the one left after picking the -1 entry, means no coupon
        // field is sent.
        if (!TextUtils.isEmpty(deductionCouponUserId)) {
            data.deduction_coupon_user_id = deductionCouponUserId;
        }
        if (isanzhi != null) {
            data.tuijianma = isanzhi;
        }
        if (anzhima != null) {
            data.anzhima = anzhima;
        }
        // The request is sent as a field map made from the bean by HttpMethods.
        showLoading();
        Map<String, Object> params = HttpMethods.getInstance().convertToMap(data);
        //提交订单
        this.<ConfirmOrderViewModel>getViewModel()
                .submitOrder(params);
    }

    /**
     * The total is sell price plus freight plus a fixed "0"; for example "100.5" and "12" give
     * 112.5. splitPrice gets that total and the score total, and its three strings go to the
     * symbol, whole-part and fraction views. totalPrice keeps the undiscounted sum for the coupon
     * handler.
     */
    public final void updatePrices(ConfirmOrderBean_list data) {
            /*交易金额   积分  运费*/
        String price = data.getSell_price_total();
        String yunfei = data.getYunfei_total();
        mScoreTotal = data.getScore_total();
        totalPrice = PriceUtils.sumDecimals(new String[]{price, yunfei, "0"});
        String[] temp = PriceUtils.splitPrice("\u00a5", totalPrice.toPlainString(), mScoreTotal);
        mBiaozhiTextView.setText(temp[0]);
        mAllMoneyTextView.setText(temp[1]);
        mXiaoshuTextView.setText(temp[2]);
    }

    public TextView nameTextView;

    public TextView phoneTextView;
    public TextView addressTextView;

    public LinearLayout nameAddressLayout;


    /**
     * Reused for every outgoing intent; initData first sets it to the launching intent.
     */
    public Intent intent;

    public ConfirmOrderNewAdapter adapter;

    public String nums;//数量

    public String extIds;//规格的id

    /**
     * The same list object is given to the adapter in initData and is only cleared and refilled,
     * never reassigned.
     */
    public List<ConfirmOrderBean_list_products> products = new ArrayList<ConfirmOrderBean_list_products>();

    /**
     * Empty means no address is chosen; a null value comes only from a create_order response
     * without address_id.
     */
    public String addressId = "";//地址
    //是否匿名购买0不是，1是
    public String isPrivate = "0";
    public String id;

    public String ext;

    public CheckBox privateCheckBox;

    //发票
    public RelativeLayout invoiceLayout;
    public TextView invoiceTypeTextView;
    public InvoiceBean invoiceBean;

    /**
     * Set in setChecked and read when the pickup picker returns under request code 3.
     */
    public int selectedPosition;

    /**
     * -1 until the first create_order result; then 0 or the first product's sell type.
     */
    public int sellType = -1;


    public TextView mAllMoneyTextView, mXiaoshuTextView, mBiaozhiTextView;
    public String mScoreTotal;

    /**
     * From the nopay extra; when true, a successful submit closes the screen instead of opening
     * payment.
     */
    public boolean noPay;

    //优惠券相关
    public RelativeLayout quanLayout;
    public TextView quanNameTextView;
    /**
     * Non-null from initData on. Index 0 is the -1 no-coupon entry once a coupon list has arrived.
     */
    public List<QuanBean> quanList;


    public int type;
    public int videoType;
    public String mRoomVideoId;
    public int buyType;
    //优惠券id
    public String deductionCouponUserId = "";

    public List<String> zitiLogisIds = new ArrayList<>();//物流方式为"2"的id
    public List<String> logisIds = new ArrayList<>();//其余物流方式的id

    /**
     * Codes from the referral dialog. Null means none were entered, and submitOrder then leaves
     * them out.
     */
    public String isanzhi;
    public String anzhima;

    /*总金额*/
    public BigDecimal totalPrice;


    @Override
    public void onClick(View v) {
        // This local id hides the field of the same name inside onClick.
        int id = v.getId();
        if (id == R.id.go) {
            checkBeforeSubmit();
        } else if (id == R.id.dizhionclick) {
            //地址列表
            intent = new Intent(ConfirmOrderNewActivity.this, ChoiceAddress.class);
            intent.putExtra("selectAddressID", addressId);
            startActivityForResult(intent, 1);
        } else if (id == R.id.is_private) {
            // isPrivate is "1" when checked and "0" otherwise, the string form that submitOrder
            // sends.
            if (privateCheckBox.isChecked()) {
                isPrivate = "1";
            } else {
                isPrivate = "0";
            }
        } else if (id == R.id.rlQuan) {
            // A null quanList leaves the tap without effect; otherwise the coupon dialog opens
            // with the current list.
            if (quanList == null) {
                return;
            } else {
                YouHuiQuanDialog dialog = YouHuiQuanDialog.newInstance();
                dialog.showIfNotAdded(getSupportFragmentManager(), "quan");
                dialog.setQuanList(quanList);
                dialog.setListener(new YouHuiQuanDialog.OnQuanSelectListener() {
                    @Override
                    public void onSelect(QuanBean o) {
                        // Each choice first restores the undiscounted total from totalPrice, so
                        // picking coupons one after another never subtracts twice.
                        String[] temp = PriceUtils.splitPrice("\uffe5", totalPrice.toPlainString(), mScoreTotal);
                        mAllMoneyTextView.setText(temp[1]);
                        mXiaoshuTextView.setText(temp[2]);
                        Log.v("fsefsfsefs", o.getId() + o.getLimit_amount_str());
                        quanNameTextView.setText(o.getLimit_amount_str());
                        deductionCouponUserId = "";
                        // Id -1 is the "no coupon" entry added at the top of the list. Choosing it
                        // leaves deductionCouponUserId empty, so submitOrder sends no coupon.
                        if (o.getId() != -1) {
                            deductionCouponUserId = o.getId() + "";
                            //若选中优惠券，减去对应金额
                            String money = mAllMoneyTextView.getText().toString() + mXiaoshuTextView.getText().toString();
                            BigDecimal totalPrice = new BigDecimal(money);
                            BigDecimal quanPrice = new BigDecimal(o.getAmount());
                            BigDecimal finalPriceBigDecimal = totalPrice.subtract(quanPrice);
                            String finalPrice = finalPriceBigDecimal.toPlainString();
                            String finalPrices[] = finalPrice.split("\\.");
                            if (finalPrices != null && finalPrices.length == 2) {
                                mAllMoneyTextView.setText(finalPrices[0]);
                                mXiaoshuTextView.setText("." + finalPrices[1]);
                            } else if (finalPrices != null && finalPrices.length == 1) {
                                mAllMoneyTextView.setText(finalPrices[0]);
                                mXiaoshuTextView.setText(".00");
                            }
                        }

                    }
                });
            }
        }
    }

    //handles address, pickup point and invoice results
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:// 选择收货地址
                // -1 is Activity.RESULT_OK. An empty id clears the header without a new preview;
                // any other id becomes addressId and createOrder runs again.
                if (-1 == resultCode) {
                    Bundle b = intent.getExtras();
                    String str = b.getString("id");
                    if ("".equals(str)) {
                        nameAddressLayout.setVisibility(View.GONE);
                        nameTextView.setText("");
                        phoneTextView.setText("");
                        addressTextView.setText(this.getString(R.string.noaddress));
                        addressId = "";
                    } else {
                        addressId = str;
                        createOrder();
                    }
                }
                break;
            case 2:// 地址管理返回后加载默认地址
                // Runs for any result code, so even a cancelled trip to address management reloads
                // the default address.
                loadDefaultAddr();
                break;
            case 3:
                // The chosen pickup point is attached to the group at selectedPosition. Any non-OK
                // result removes that group's pickup point.
                if (-1 == resultCode) {
                    SinceBean sinceBean = (SinceBean) intent.getExtras().getSerializable("data");
                    products.get(selectedPosition).setZiti(sinceBean);
                } else {
                    products.get(selectedPosition).setZiti(null);
                }
                adapter.notifyDataSetChanged();
                break;
            case 4:
                // A missing intent or missing data is treated as no invoice. Otherwise the
                // returned InvoiceBean is kept for submitOrder.
                if (intent == null || intent.getSerializableExtra("data") == null) {
                    invoiceBean = null;
                    invoiceTypeTextView.setText(R.string.bcbkfp);
                } else {
                    invoiceBean = (InvoiceBean) intent.getSerializableExtra("data");
                    invoiceTypeTextView.setText(R.string.kfp);
                }
                break;
        }
    }

    /**
     * Adds nothing to the BaseActivity teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
