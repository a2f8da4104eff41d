/*
 * Screen with one account field and a submit button. On click, StringUtil.isBlank checks the
 * field. Blank input shows a toast asking for the account. Otherwise a success toast appears and
 * the activity closes. No request is made and both data callbacks are empty, so the view model
 * sends nothing to this screen.
 */
package com.app.yipinlife.ui.activity;

import app.album.loader.StringUtil;
import app.util.ToastUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;
import com.shop.app.taobaoke.viewmodel.MainViewModle;

public class ZhuXiaoAccountActivity extends BaseActivity<MainViewModle> {
    @BindView(R.id.etAccount)
    public EditText etAccount;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_zhu_xiao_account;
    }

    @Override
    public boolean onInterceptDataError(String eventName, String appMsg) {
        return false;
    }

    @Override
    public void onDataChange(String eventName, Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The button is looked up here by id rather than bound as a field, so its click handler is
        // attached once, when initData runs.
        findViewById(R.id.btSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isBlank(etAccount.getText().toString())) {
                    ToastUtil.showToast("请输入账号");
                } else {
                    ToastUtil.showToast("提交成功");
                    finish();
                }
            }
        });
    }
}
