/*
 * Merchant after-sales hub screen. On every resume it posts to the refund-info endpoint and shows
 * two things from the reply: the count of refunds waiting to be handled and, when present, the
 * most recent refund. Each status entry opens RetreatList with a title and a status key. Tapping
 * the recent-refund time opens Auditing for that refund. The http client is created in initData
 * and must exist before onResume calls requestCounts.
 */
package com.shop.app.merchants.merchants.ui;

import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bus.ui.helper.ActivityHelper;
import app.merchants.api.ApiUrls;
import com.shop.app.merchants.merchants.beans.Retreatbean;
import app.merchants.module.core.ColorRes;
import app.merchants.module.core.IdRes;
import app.merchants.module.core.LayoutRes;
import app.merchants.module.core.StringRes;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;

public class Retreat extends BaseActivity implements View.OnClickListener,
        BusinessResponse {

    /**
     * Registered with this activity as its response listener, so every reply comes back through
     * OnMessageResponse with the request code passed to httppost.
     */
    public OkHttps http;
    public TextView numText, timeText, typeText;
    public LinearLayout lastRefundLayout;
    /**
     * Number of the most recent refund from the last reply that carried a non-empty one. It stays
     * null until such a reply arrives and is what the time text opens.
     */
    public String lastRefundNo;

    /**
     * Shared by every navigation branch in onClick; each branch builds a fresh Intent into it
     * before starting the activity.
     */
    public Intent i;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(LayoutRes.activity_retreat);
        ActivityHelper.setStatusBarColor(this,
                getResources().getColor(ColorRes.default_button_color));
    }

    @Override
    public void initViews() {
        super.initViews();

        // The status entries, the back button and the two text views share this activity as click
        // listener, and onClick tells them apart by view id.
        findViewById(IdRes.fahuo).setOnClickListener(this);
        findViewById(IdRes.btn_titlebar_left).setOnClickListener(this);
        findViewById(IdRes.shouhuo).setOnClickListener(this);
        findViewById(IdRes.jujuetuikuan).setOnClickListener(this);
        findViewById(IdRes.daishouhuo).setOnClickListener(this);
        findViewById(IdRes.pingzheng).setOnClickListener(this);
        findViewById(IdRes.guanbi).setOnClickListener(this);
        findViewById(IdRes.kefu).setOnClickListener(this);
        findViewById(IdRes.quanbu).setOnClickListener(this);
        findViewById(IdRes.wancheng).setOnClickListener(this);
        findViewById(IdRes.tuikuanchenggong).setOnClickListener(this);
        numText = (TextView) findViewById(IdRes.numTextView);
        numText.setOnClickListener(this);
        timeText = (TextView) findViewById(IdRes.timeTextView);
        timeText.setOnClickListener(this);
        typeText = (TextView) findViewById(IdRes.typeTextView);
        lastRefundLayout = (LinearLayout) findViewById(IdRes.zuijinLinearLayout);
    }

    @Override
    public void initData() {
        super.initData();
        http = new OkHttps(this);
        http.addResponseListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched again on each return to this screen, so numbers changed in a list or
        // detail screen appear after coming back.
        requestCounts();
    }

    public final void requestCounts() {
        // Request code 1 is the value OnMessageResponse checks to route this reply.
        http.httppost(ApiUrls.refundInfoUrl,
                http.getCanshuPaixu(), false, 1);
    }

    @Override
    public void OnMessageResponse(int what, String response) {
        if (what == 1) {// 显示退款个数
            if (!TextUtils.isEmpty(response)) {
                try {

                    // The whole body is parsed into one Retreatbean. Any failure in parsing or in
                    // the setters below lands in the catch, which shows a count of 0.
                    Retreatbean retreatbean = http
                            .getGson()
                            .fromJson(response,
                                    new TypeToken<Retreatbean>() {
                                    }.getType());

                    numText.setText(retreatbean.getWait_deal_num());
                    // The recent-refund row is made visible only when the reply has a last refund
                    // with a non-empty number. Otherwise it keeps whatever visibility the layout
                    // or an earlier reply gave it.
                    if (retreatbean.getLast_refund() != null
                            && !TextUtils.isEmpty(retreatbean.getLast_refund()
                            .getRefund_no())) {
                        lastRefundLayout.setVisibility(View.VISIBLE);
                        lastRefundNo = retreatbean.getLast_refund().getRefund_no();
                        // The time line is the prefix string followed by that refund's formatted
                        // time.
                        timeText.setText(getString(StringRes.app_string_351)
                                + retreatbean.getLast_refund()
                                .getFormat_time());
                        typeText.setText(retreatbean.getLast_refund()
                                .getRefund_type());

                    }

                } catch (Exception e) {
                    numText.setText("0");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each status entry opens RetreatList with a display title and a status key that
        // RetreatList sends as its search status. RetreatList closes itself only on a null status,
        // so the empty string used for the all-entries case still loads.
        int id = v.getId();
        if (id == IdRes.btn_titlebar_left) {
            finish();
        } else if (id == IdRes.pingzheng) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_344));
            i.putExtra("status", "waitSay");
            startActivity(i);
        } else if (id == IdRes.shouhuo) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_341));
            i.putExtra("status", "confirmRefused");
            startActivity(i);
        } else if (id == IdRes.jujuetuikuan) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_342));
            i.putExtra("status", "refundRefused");
            startActivity(i);
        } else if (id == IdRes.fahuo) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_340));
            i.putExtra("status", "waitSend");
            startActivity(i);
        } else if (id == IdRes.daishouhuo) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_343));
            i.putExtra("status", "waitConfirm");
            startActivity(i);
        } else if (id == IdRes.numTextView) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_348));
            i.putExtra("status", "waitDeal");
            startActivity(i);
        } else if (id == IdRes.kefu) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_347));
            i.putExtra("status", "waitCs");
            startActivity(i);
        } else if (id == IdRes.guanbi) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_345));
            i.putExtra("status", "closed");
            startActivity(i);
        } else if (id == IdRes.tuikuanchenggong) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_346));
            i.putExtra("status", "success");
            startActivity(i);
        } else if (id == IdRes.quanbu) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.me_corder_all));
            i.putExtra("status", "");
            startActivity(i);
        } else if (id == IdRes.wancheng) {
            i = new Intent(Retreat.this, RetreatList.class);
            i.putExtra("title", getString(StringRes.app_string_350));
            i.putExtra("status", "completed");
            startActivity(i);
        } else if (id == IdRes.timeTextView) {
            // Opens the detail of the most recent refund. lastRefundNo is still null here if no
            // reply has supplied one yet.
            i = new Intent(this, Auditing.class);
            i.putExtra("refundid", lastRefundNo);
            startActivity(i);
        }

    }


}
