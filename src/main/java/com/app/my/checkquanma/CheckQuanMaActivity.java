/*
 * Lets a merchant look up a voucher code and then redeem it, in a fixed order. The check button
 * asks TicketViewModel for the code's info; the quanMaInfo observer shows that info and remembers
 * the code; only after that can redeem be pressed. After a redemption result, the same code is
 * looked up again so the displayed status refreshes.
 */
package com.app.my.checkquanma;

import app.ui.ticket.TicketViewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.bean.QuanMaInfoBean;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

/**
 * 验证券码（商家）：输入券码查询，确认后核销
 */
public class CheckQuanMaActivity extends BaseActivity<TicketViewModel> {

    public TitleBarView titleBar;
    public EditText ticketEdit;
    public TextView infoText;
    public Button redeemButton;
    /**
     * Holds the code returned by the last lookup, not the text currently in the field. Redeem
     * always sends this value.
     */
    public String checkedTicket;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_check_quanma;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(R.id.title_bar);
        ticketEdit = findViewById(R.id.ticket_no);
        infoText = findViewById(R.id.ticket_info);
        redeemButton = findViewById(R.id.redeem);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        findViewById(R.id.check).setOnClickListener(v -> {
            String ticket = ticketEdit.getText().toString().trim();
            if (TextUtils.isEmpty(ticket)) {
                showToast(getString(R.string.quanma_input));
                return;
            }
            // Clearing the remembered code and disabling redeem before the lookup prevents a
            // redeem against the previous code while the new lookup is pending.
            checkedTicket = null;
            redeemButton.setEnabled(false);
            getViewModel().loadQuanMaInfo(ticket);
        });
        // Disabled from the start, because no code has been looked up yet.
        redeemButton.setEnabled(false);
        redeemButton.setOnClickListener(v -> getViewModel().redeemTicket(checkedTicket));
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(getViewModel().quanMaInfo, new Observer<QuanMaInfoBean>() {
            @Override
            public void onChanged(QuanMaInfoBean bean) {
                checkedTicket = bean.ticket_no;
                infoText.setText(getString(R.string.quanma_info, bean.ticket_no, bean.product_name, bean.status_name));
                // Redeem is enabled only when status is the string "0". Any other status,
                // including null, leaves it disabled.
                redeemButton.setEnabled("0".equals(bean.status));
            }
        });
        getViewModel().observe(getViewModel().result, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                showToast(getString(R.string.quanma_redeemed));
                redeemButton.setEnabled(false);
                // Re-runs the lookup with checkedTicket, which brings back the new status and
                // keeps redeem disabled unless that status reads "0" again.
                getViewModel().loadQuanMaInfo(checkedTicket);
            }
        });
    }
}
