/*
 * Shows one pin order and lets the user join it with the pay password. The id from the intent
 * drives both the detail request and the join request. Joining goes through UserVerifier first;
 * the password dialog appears only when a pay password is set, and a non-empty password is sent
 * with the id. Answers arrive in onDataChange by key: the detail fills four text views, and a join
 * success posts IdHolder(101) on RxBus before finishing.
 */
package com.app.yipinlife.ui.activity;

import app.bus.RxBus;
import app.pay.verify.UserVerifier;
import app.region.IdHolder;
import app.ui.widget.PayPasswordDialog;
import app.util.ToastUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.yipinlife.bean.CanyuPinTuanDetailBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

/**
 * 参与拼吧: the pin order given by extra "id" (block/common/BlockSubInfo); joining asks for the pay
 * password (block/common/BlockSubBuy), then the centre reloads (IdHolder 101) and the screen closes.
 */
public class CanYuPinDanActivity extends BaseActivity<YPViewModle> {
    public String id;

    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_can_yu_pin_dan;
    }

    public void initData(Bundle savedInstanceState) {
        // Stored in a field so the join callback, which runs later, sends the same id as the
        // detail request.
        id = getIntent().getStringExtra("id");
        findViewById(R.id.tvBt).setOnClickListener(v -> new UserVerifier(this).verifyAccount(new UserVerifier.PayPwdCallback() {
            @Override
            public void hasSetPayPwd(boolean hasPayPwd) {
                // When no pay password is set, this callback does nothing further.
                if (hasPayPwd) {
                    PayPasswordDialog.create(CanYuPinDanActivity.this).showDialog(new PayPasswordDialog.PwdCompleteListener() {
                        @Override
                        public void onPwdComplete(String psw) {
                            // An empty password only shows a toast and sends no request.
                            if (!TextUtils.isEmpty(psw)) {
                                showLoading();
                                getViewModel().getmRespository().pindanSubmit(id, psw);
                            } else {
                                ToastUtil.showToast(getString(R.string.pay_pwd_null));
                            }
                        }
                    });
                }
            }

            @Override
            public void hasRenZheng(int type, boolean hasPayPwd) {
            }
        }, true));
        getViewModel().getmRespository().getCanyuPinTuanDetail(id);
    }

    @Override
    public void onDataChange(String key, Object data) {
        if (key.equals("API_CANYU_PINTUAN_DETAIL") && data != null) {
            CanyuPinTuanDetailBean bean = (CanyuPinTuanDetailBean) data;
            ((TextView) findViewById(R.id.tvName)).setText(bean.getName());
            ((TextView) findViewById(R.id.tvJinE)).setText(bean.getMin_money());
            ((TextView) findViewById(R.id.tvTime)).setText(bean.getWtime());
            ((TextView) findViewById(R.id.tvStatus)).setText(bean.getStatustxt());
        } else if (key.equals("API_PINDAN_SUBMIT")) {
            ToastUtil.showToast("参与成功");
            RxBus.getInstance().post(new IdHolder(101));
            finish();
        }
    }

    @Override
    public boolean onInterceptDataError(String msg, String tag) {
        return false;
    }
}
