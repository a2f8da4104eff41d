/*
 * Shows one order's details. onCreate reads the order id from the intent extra keyed by
 * orderIdExtra and binds the annotated views, and every onResume calls loadOrderDetail, which asks
 * MallDataRepository for the order and hands a successful result to showOrderDetail.
 * showOrderDetail fills the receiver, shop, product rows, totals and timestamps, and stores
 * sellerId and sellerTel for the contact-seller click to read later. Views are bound in onCreate
 * and nulled in onDestroy, so the asynchronous callback checks a bound view before it touches the
 * screen. The date format built in initViews and the loading dialog built in onCreate must both
 * exist before a result arrives.
 */
package com.shop.app.my;

import app.bus.AppContext;
import app.ui.widget.LoadingDialog;
import app.util2.ChatLauncher;
import app.util2.CommonUtils;
import app.util2.ImageLoader;

import mall.module.res.ColorRes;
import mall.module.res.IdRes;
import mall.module.res.LayoutRes;
import mall.module.res.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.StoreDetails;
import com.shop.app.model.MallDataRepository;
import com.shop.app.pojo.Order;

import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.my.Web;
import common.app.ui.view.TitleBarView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R2.id.rec_name) public TextView mRecName;
    @BindView(R2.id.rec_mobile) public TextView mRecMobile;
    @BindView(R2.id.rec_addr) public TextView mRecAddr;
    @BindView(R2.id.contact_seller) public LinearLayout mContactSeller;
    @BindView(R2.id.shopname) public TextView mShopname;
    @BindView(R2.id.order_status) public TextView mOrderStatus;
    @BindView(R2.id.ll_product_list) public LinearLayout mLlProductList;//产品详情
    @BindView(R2.id.product_num_info) public TextView mProductNumInfo;//总数量
    @BindView(R2.id.product_price_info) public TextView mProductPriceInfo;//总款额
    @BindView(R2.id.product_email_info) public TextView mProductEmailInfo;//配送费
    @BindView(R2.id.order_no) public TextView mOrderNo;//订单号
    @BindView(R2.id.order_time) public TextView mOrderTime;//订单成交时间
    @BindView(R2.id.order_remark) public TextView mOrderRemark;//备注
    @BindView(R2.id.pay_time_layout) public LinearLayout mPayTimeLayout;
    @BindView(R2.id.trans_time) public TextView mTransTime;
    @BindView(R2.id.trans_time_layout) public LinearLayout mTransTimeLayout;//发货时间
    @BindView(R2.id.return_time) public TextView mReturnTime;
    @BindView(R2.id.return_time_layout) public LinearLayout mReturnTimeLayout;//退货时间
    @BindView(R2.id.pay_time) public TextView mPayTime;//支付时间
    @BindView(R2.id.app_time) public TextView mAppTime;
    @BindView(R2.id.app_time_layout) public LinearLayout mAppTimeLayout;

    @BindView(R2.id.wallet_info) public TextView mWalletInfo;

    @BindView(R2.id.app_shouhuotime) public TextView app_shouhuotime;
    @BindView(R2.id.app_shouhuo_layout) public LinearLayout app_shouhuo_layout;


    /**
     * Found in initViews; its back button gets its finish handler in initData.
     */
    public TitleBarView titleBar;
    public String orderId;//订单号码
    public Intent intent;

    /**
     * Intent extra key under which callers pass the order id; OrderRejectActivity uses the same
     * key string.
     */
    public static String orderIdExtra="orderId";

    public MallDataRepository dataRepository = MallDataRepository.getInstance();

    public Account account = AppContext.getInstance().getAccount();

    public Unbinder unbinder;



    /**
     * Built in initViews and reused for every formatted timestamp in showOrderDetail, so it must
     * exist before the first result is rendered.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Created in onCreate before initLayout, so it is ready when onResume triggers the first load.
     */
    public LoadingDialog loadingDialog;

    /**
     * Filled only by showOrderDetail; until a detail has loaded, sellerId is null and the
     * contact-seller click shows a toast instead of opening a chat.
     */
    public String sellerId, sellerTel;


    @Override
    public void initViews() {
        super.initViews();


        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        // The contact-seller row is wired by id here rather than through its bound field, and made
        // visible regardless of the layout default.
        findViewById(IdRes.contact_seller).setOnClickListener(this);
        findViewById(IdRes.contact_seller).setVisibility(View.VISIBLE);



        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    }

    @Override
    public void initData() {
        super.initData();

        intent = getIntent();

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Runs on every onResume, so returning from a store, product or refund page refetches the
     * order. It shows the dialog, requests the detail for orderId with the fixed second argument
     * "0", and in the callback either renders a non-null detail or passes a failed or null result
     * to showResult.
     */
    public final void loadOrderDetail(){
        loadingDialog.show();

        dataRepository.getOrderDetail(orderId, "0", result -> {
            // Views are null once onDestroy has unbound them.
            if(mRecName == null){
                return;
            }
            loadingDialog.dismiss();

            if(result != null && result.isSuccess()){
                Order.OrderDetail detail = result.getData();
                if(detail != null){
                    showOrderDetail(detail);
                }

            }else{
                showResult(result);
            }
        });
    }

    /**
     * Renders a loaded detail. logistics may be null and then leaves the receiver fields
     * untouched, but supply, order and order_list must be non-null. Score and price strings go
     * through Double.parseDouble, so they must hold numbers: null throws NullPointerException and
     * other text throws NumberFormatException.
     */
    public final void showOrderDetail(final Order.OrderDetail detail){
        if(detail == null){
            return ;
        }
        Order.Logistics log = detail.logistics;
        if(log != null){
            mRecName.setText(log.rec_name);
            mRecMobile.setText(detail.logistics.rec_tel);
            mRecAddr.setText(detail.logistics.rec_addr);
        }

        mShopname.setText(detail.supply.name);

        // Tapping the shop name opens StoreDetails with the order's supplyId under the "shopId"
        // extra.
        mShopname.setOnClickListener(view -> {
            Intent intent = new Intent(OrderDetailActivity.this, StoreDetails.class);
            intent.putExtra("shopId",detail.order.supplyId);
            startActivity(intent);
        });

        mOrderStatus.setText(detail.orderStatus);

        // Old rows are cleared first because each onResume reloads and would otherwise append the
        // same products again.
        mLlProductList.removeAllViews();
        for(Order.OrderProduct product :detail.order_list){
            // Inflated without attaching so the row can be configured fully before the addView at
            // the end of the loop.
            View view = LayoutInflater.from(this).inflate(LayoutRes.order_product_item,mLlProductList,false);
            TextView product_name = (TextView)view.findViewById(IdRes.product_name);
            TextView product_attri = (TextView)view.findViewById(IdRes.product_attri);
            TextView product_price = (TextView)view.findViewById(IdRes.product_price);
            TextView product_num = (TextView)view.findViewById(IdRes.product_num);
            TextView evluate = (TextView)view.findViewById(IdRes.evluate_btn);
            ImageView product_img = (ImageView) view.findViewById(IdRes.product_img);
            product_name.setText(product.productName);
            product_attri.setText(product.specName);
            product_num.setText(String.format(getString(StringRes.order_product_num_info),product.productNum));
            view.setBackgroundColor(getResources().getColor(ColorRes.default_top_background_color));
            // Score-paid products show the score unless they also carry a cash total, in which
            // case the second setText overrides it: scoreTotal "20" with sellPriceTotal "0" shows
            // mall_sorce plus score, while scoreTotal "20" with sellPriceTotal "5" shows "¥ " plus
            // sellPrice.
            if(Double.parseDouble(product.scoreTotal)>0){
                product_price.setText(getString(StringRes.mall_sorce)+product.score);
                if(Double.parseDouble(product.sellPriceTotal)>0){
                    product_price.setText("¥ "+product.sellPrice);
                }
            }else{
                product_price.setText(String.format(getString(StringRes.order_product_price),product.sellPrice));

            }
            ImageLoader.loadImageWithDefaults(OrderDetailActivity.this, product.image,product_img);
            view.setOnClickListener(clicked -> {
                // An empty active value or "second" opens the native CommodityDetails screen; any
                // other value opens the product's web page through Web with the product name as
                // title.
                if(TextUtils.isEmpty(product.active) || "second".equals(product.active)){
                    Intent intent = new Intent(OrderDetailActivity.this, CommodityDetails.class);
                    intent.putExtra("productId", product.productId);
                    startActivity(intent);
                }else {
                    String url = "https://store.example/wap/#/product/detail/" +product.productId;
                    Web.start(OrderDetailActivity.this, url, product.productName, null);
                }


            });
            evluate.setVisibility(View.GONE);

            // The button starts hidden; can_refund 1 links to the refund request page for this
            // orderId and productExtId, 0 links to the existing refund's detail by refund_id, and
            // any other value keeps it hidden. Both visible cases label it with refund_status_cn.
            if(product.can_refund==1){
                evluate.setVisibility(View.VISIBLE);
                evluate.setText(product.refund_status_cn);


                evluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = HttpMethods.BASE_SITE + "/wap/#/order/refund?oid=" + product.orderId +"&sid=" + product.productExtId;
                                Web.start(OrderDetailActivity.this, url, getString(StringRes.order_refund_shouhoutuikuan), null);


                    }
                });
            }else if(product.can_refund==0){
                evluate.setVisibility(View.VISIBLE);
                evluate.setText(product.refund_status_cn);
                evluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = HttpMethods.BASE_SITE + "/wap/#/order/refund/detail?id=" + product.refund_id;
                        Web.start(OrderDetailActivity.this, url, getString(StringRes.order_refund_shouhoutuikuan), null);


                    }
                });
            }else{
                evluate.setVisibility(View.GONE);
            }




            mLlProductList.addView(view);
        }

        mProductNumInfo.setText(String.format(getString(StringRes.order_product_num),detail.order.numberTotal));// number

        // Same score-versus-cash rule at order level: scoreTotal "100" with sellPriceTotal "0"
        // shows mall_410 plus "100", and a positive sellPriceTotal replaces that with mall_410
        // plus "¥ " and the cash total.
        if(Double.parseDouble(detail.order.scoreTotal)>0){
            mProductPriceInfo.setText(getString(StringRes.mall_410)+detail.order.scoreTotal);
            if(Double.parseDouble(detail.order.sellPriceTotal)>0){
                mProductPriceInfo.setText(getString(StringRes.mall_410)+"¥ "+detail.order.sellPriceTotal);
            }
        }else {
            // Cash orders add yunfei with BigDecimal so decimal strings sum exactly:
            // sellPriceTotal "12.50" plus yunfei "3" gives "15.50". An empty yunfei leaves the
            // total as sent.
            String price =detail.order.sellPriceTotal;
            if(!TextUtils.isEmpty(detail.order.yunfei)){
                price = new BigDecimal(detail.order.sellPriceTotal).add(new BigDecimal(detail.order.yunfei)).toString();
            }
            mProductPriceInfo.setText(String.format(getString(StringRes.order_pay_total),price));

        }


        // yunfei is shown as received, independent of whether it was added to the total above.
        mProductEmailInfo.setText(String.format(getString(StringRes.order_email_pay),detail.order.yunfei));
        mOrderNo.setText(detail.order.orderNo);// 订单号码
        // Order times are seconds since the epoch; multiplying by 1000L gives the milliseconds
        // Date expects in long arithmetic, so a value of 1 becomes 1000.
        Date date = new Date(detail.order.wTime*1000L);
        String createtime = dateFormat.format(date);
        mOrderTime.setText(createtime);//成交时间

        // Each optional time row is only made visible when its value is positive; a zero leaves
        // the row as the layout or an earlier load left it.
        if(detail.order.payTime>0){
            Date paydate = new Date(detail.order.payTime*1000L);
            String paytime = dateFormat.format(paydate);

            mPayTimeLayout.setVisibility(View.VISIBLE);
            mPayTime.setText(paytime);
        }
        if(detail.order.transTime>0){
            Date paydate = new Date(detail.order.transTime*1000L);
            String paytime = dateFormat.format(paydate);

            mTransTimeLayout.setVisibility(View.VISIBLE);
            mTransTime.setText(paytime);
        }
        if(detail.order.appTime>0){
            Date paydate = new Date(detail.order.appTime*1000L);
            String paytime = dateFormat.format(paydate);

            mAppTimeLayout.setVisibility(View.VISIBLE);
            mAppTime.setText(paytime);
        }
        if(detail.order.returnTime>0){
            Date paydate = new Date(detail.order.returnTime*1000L);
            String paytime = dateFormat.format(paydate);

            mReturnTimeLayout.setVisibility(View.VISIBLE);
            mReturnTime.setText(paytime);
        }

        if(!TextUtils.isEmpty(detail.order.desc)){
            mOrderRemark.setText(detail.order.desc);
        }else {
            mOrderRemark.setText(getString(StringRes.order_remark_null));
        }

        String shopman =detail.order.supplyUsername;
        // Kept for onClick: sellerId decides whether a chat may start, and sellerTel is what
        // ChatLauncher receives.
        sellerId = detail.order.supplyId;
        sellerTel = detail.supply.tel;
        String shop = detail.supply.name;

        // Unlike the rows above, the confirmation row is hidden explicitly when confirm_time is
        // not positive; the value is passed to CommonUtils.formatFullDateTime as a string.
        if(detail.order.confirm_time>0){
            app_shouhuo_layout.setVisibility(View.VISIBLE);

            app_shouhuotime.setText(CommonUtils.formatFullDateTime(detail.order.confirm_time+""));

        }else {
            app_shouhuo_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the contact-seller row is handled; other clicks are ignored.
        if(v.getId() == IdRes.contact_seller){
            if(TextUtils.isEmpty(sellerId)){
                showToast(getString(StringRes.seller_name_null));
            }else{
                ChatLauncher.startChat(this, sellerTel, null);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Leaves at once without an order id; finishing inside onCreate makes Android skip
        // onResume, so loadOrderDetail never runs without an id or dialog.
        orderId = getIntent().getStringExtra(orderIdExtra);
        if(TextUtils.isEmpty(orderId)){
            finish();
            return ;
        }


        loadingDialog = new LoadingDialog(this, getString(StringRes.hold_on));


        // The layout must be in place before ButterKnife.bind, which looks up
        // OrderDetailActivity_ViewBinding and fills the annotated fields from the content view.
        initLayout(LayoutRes.activity_order_detail);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null when onCreate returned early. Unbinding nulls the view fields, which
        // is what a pending request callback tests before rendering.
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOrderDetail();
    }


}
