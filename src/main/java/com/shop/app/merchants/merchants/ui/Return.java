/*
 * Collects a return consignee's name, phone, address and optional remark for the refund named by
 * the "refundid" extra, and posts them to the agree-return endpoint. The activity closes at once
 * when that extra is missing or empty. Submission runs only after validateForm passes. A non-empty
 * reply shows a success message, sets RESULT_OK for the caller and closes.
 */
package com.shop.app.merchants.merchants.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.merchants.api.ApiUrls;
import app.merchants.module.core.IdRes;
import app.merchants.module.core.LayoutRes;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.TitleBarView;

public class Return extends BaseActivity implements View.OnClickListener,
		BusinessResponse {

	public EditText  addressEditText, phoneEditText ,nameEditText,remarkEditText;

	public OkHttps http;

	public String refundId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.activity_return);
	}

	@Override
	public void initViews() {
		super.initViews();
		TitleBarView t = (TitleBarView) findViewById(IdRes.title_bar);
		t.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
			
			@Override
			public void rightClick() {
				
			}
			
			@Override
			public void leftClick() {
				finish();
			}
		});

		findViewById(IdRes.tijiaoButton).setOnClickListener(this);
		nameEditText = (EditText) findViewById(IdRes.nameEditText);
		phoneEditText = (EditText) findViewById(IdRes.phoneEditText);
		remarkEditText = (EditText) findViewById(IdRes.shuomingEditText);
		addressEditText = (EditText) findViewById(IdRes.dizhiEditText);
	}

	@Override
	public void initData() {
		super.initData();
		refundId = getIntent().getStringExtra("refundid");
		if (TextUtils.isEmpty(refundId)) {
			finish();
			return;
		}

		http = new OkHttps(this);
		http.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.tijiaoButton) {
			// Nothing is sent unless all three required fields pass; the remark is not checked and
			// may be empty.
			if (validateForm()) {
				submitRefund();
			}
		}
	}

	// 同意退货
	public final void submitRefund() {

		String[] keys = new String[] { "refund_id", "name", "mobile", "address", "remark" };
		// Values are trimmed and listed in the same order as the keys, so each value pairs with
		// the key at its index.
		String[] values = new String[] { refundId, nameEditText.getText().toString().trim(),
				phoneEditText.getText().toString().trim(), addressEditText
						.getText().toString().trim(),remarkEditText.getText().toString().trim() };

		http.httppost(ApiUrls.refundAgreeReturnUrl,
				http.getCanshuPaixu(keys, values), true, 1);
	}

	public final boolean validateForm() {
		// Fields are checked in the order name, phone, address, and only the first empty one is
		// reported.
		if(TextUtils.isEmpty(nameEditText.getText().toString().trim())){
			showMessage("收货人不能为空！");
			return false;
		}
		if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
			showMessage("手机号不能为空！");
			return false;
		}
		if (TextUtils.isEmpty(addressEditText.getText().toString().trim())) {
			showMessage("退货地址不能为空！");
			return false;
		}

		return true;
	}

	@Override
	public void OnMessageResponse(int what, String response) {
		if (what == 1) {
			// An empty reply leaves the form open with no message, so the user can submit again.
			if (!TextUtils.isEmpty(response)) {
				showMessage("操作成功！");
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}
	}

}
