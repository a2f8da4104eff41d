/*
 * Lists experience coupons and starts the purchase of one. Tapping a row in TiYanQuanViewBinder
 * opens BuyTiYanQuanDialog for that coupon, and confirming a quantity sends buyQuan with the
 * coupon id. Answers come back to onDataChange: the list answer replaces the rows. The buy answer
 * opens PaymentOptions with the new order's id, amount and type, marked as coming from the coupon
 * page.
 */
package com.app.yipinlife.ui.activity;

import com.drakeet.multitype.MultiTypeAdapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.yipinlife.adapter.TiYanQuanViewBinder;
import com.app.yipinlife.bean.OrderPayBean;
import com.app.yipinlife.bean.TiYanQuanBean;
import com.app.yipinlife.ui.dialog.BuyTiYanQuanDialog;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

import common.app.mall.PaymentOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验券: the coupons on sale (yipin/experience/ExperienceList); buying asks the quantity, creates
 * the order (yipin/experience/CreatExperienceOrder) and opens its payment.
 */
public class TiYanQuanListActivity extends BaseActivity<YPViewModle> {
    /**
     * The same list object is handed to the adapter, so replacing its contents and notifying is
     * all a reload needs.
     */
    public List<TiYanQuanBean> list = new ArrayList<>();
    public MultiTypeAdapter adapter;

    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_ti_yan_quan_list;
    }

    public void initData(Bundle savedInstanceState) {
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        // The lambda captures bean, so the quantity chosen in the dialog is bought for the coupon
        // whose row was tapped.
        adapter.register(TiYanQuanBean.class, new TiYanQuanViewBinder(bean -> BuyTiYanQuanDialog.newInstance().setQuan(bean)
                .setOnBuyQuanListener(num -> {
                    showLoading();
                    getViewModel().getmRespository().buyQuan(bean.getId(), num);
                }).showDialog(getSupportFragmentManager(), "buy")));
        adapter.setItems(list);
        rvList.setAdapter(adapter);
        // Only page 1 is requested; this screen has no load-more.
        getViewModel().getmRespository().getTiYanQuanList(1);
    }

    @Override
    public void onDataChange(String key, Object data) {
        if (key.equals("API_GET_TIYANQUAN_LIST")) {
            list.clear();
            list.addAll((List<TiYanQuanBean>) data);
            adapter.notifyDataSetChanged();
        } else if (key.equals("API_BUY_QUAN")) {
            // The order's three fields go to PaymentOptions unchanged, and PAGE_TIYANQUAN tells it
            // which page started the payment.
            OrderPayBean order = (OrderPayBean) data;
            Intent intent = new Intent(this, PaymentOptions.class);
            intent.putExtra(PaymentOptions.EXTRA_ID, order.order_id);
            intent.putExtra(PaymentOptions.EXTRA_MONEY, order.money);
            intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, order.order_type);
            intent.putExtra(PaymentOptions.EXTRA_FROM_PAGE, PaymentOptions.PAGE_TIYANQUAN);
            startActivity(intent);
        }
    }

    @Override
    public boolean onInterceptDataError(String msg, String tag) {
        return false;
    }
}
