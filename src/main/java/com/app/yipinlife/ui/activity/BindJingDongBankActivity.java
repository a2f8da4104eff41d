/*
 * Lets the user bind a quick-pay bank card in two steps. initData wires the buttons and asks the
 * repository for the bound card and the bank list; every answer comes back through onDataChange
 * under a string key. The code button checks the form and sends it, and its answer stores orderNo.
 * The submit button needs that orderNo together with the typed SMS code, and a successful submit
 * closes the screen. banks and the spinner share one order, so a spinner position picks the
 * matching Bank.
 */
package com.app.yipinlife.ui.activity;

import app.util.ToastUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.pojo.Bank;
import com.app.yipinlife.bean.ApplyBindBean;
import com.app.yipinlife.bean.JingDongBankInfoBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Quick-pay bank card: shows the bound card (jdservice/common/BindBankInfo); binding a card sends
 * name, ID number, bank, card number and phone (ApplyBindCard), then the SMS code confirms it
 * (ConfirmBindCard).
 */
public class BindJingDongBankActivity extends BaseActivity<YPViewModle> {
    /**
     * Filled from API_GET_BANK_LIST in the same order as the spinner's adapter, so an index into
     * one is valid for the other.
     */
    public List<Bank> banks = new ArrayList<>();
    /**
     * Stays null until an apply answer arrives; the submit button refuses to send without it.
     */
    public String orderNo;

    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_bind_jing_dong_bank;
    }

    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.tvGetCode).setOnClickListener(v -> {
            Spinner spBank = findViewById(R.id.spBank);
            // The spinner reports position -1 when it holds no items, for example before the bank
            // list has loaded, and this check rejects that case too.
            if (TextUtils.isEmpty(text(R.id.etName)) || TextUtils.isEmpty(text(R.id.etIdCard)) || TextUtils.isEmpty(text(R.id.etCardNo))
                    || TextUtils.isEmpty(text(R.id.etPhone)) || spBank.getSelectedItemPosition() < 0) {
                ToastUtil.showToast("请完整填写银行卡信息");
                return;
            }
            showLoading();
            getViewModel().getmRespository().applyBindCard(text(R.id.etIdCard), text(R.id.etPhone), text(R.id.etName),
                    banks.get(spBank.getSelectedItemPosition()).getName(), text(R.id.etCardNo));
        });
        findViewById(R.id.btSubmit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(text(R.id.etCode))) {
                ToastUtil.showToast("请先获取并输入验证码");
                return;
            }
            showLoading();
            getViewModel().getmRespository().submitBindCard(orderNo, text(R.id.etCode));
        });
        getViewModel().getmRespository().getJingDongBankInfo();
        getViewModel().getmRespository().getBankList();
    }

    /**
     * Reads an EditText by id and trims it, so input made only of spaces counts as empty in the
     * checks above.
     */
    public String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onDataChange(String key, Object data) {
        if (key.equals("API_GET_JINGDONG_BANK_INFO") && data != null) {
            JingDongBankInfoBean info = (JingDongBankInfoBean) data;
            // An empty cardNo means no card is bound, and the label is then left as laid out.
            if (!TextUtils.isEmpty(info.cardNo)) {
                ((TextView) findViewById(R.id.tvBound)).setText(info.bankname + " " + info.cardNo + " " + info.payerName);
            }
        } else if (key.equals("API_GET_BANK_LIST")) {
            // Clearing first keeps banks from growing if the list is delivered again.
            banks.clear();
            banks.addAll((List<Bank>) data);
            List<String> names = new ArrayList<>();
            for (Bank bank : banks) {
                names.add(bank.getName());
            }
            ((Spinner) findViewById(R.id.spBank)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        } else if (key.equals("API_APPLY_BIND_CARD")) {
            orderNo = ((ApplyBindBean) data).orderNo;
            ToastUtil.showToast("验证码已发送");
        } else if (key.equals("API_SUBMIT_BIND_CARD")) {
            ToastUtil.showToast("绑定成功");
            finish();
        }
    }

    @Override
    public boolean onInterceptDataError(String msg, String tag) {
        return false;
    }
}
