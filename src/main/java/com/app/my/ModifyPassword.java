/*
 * Menu screen with two entries: one opens the login-password reset screen, the other the
 * pay-password reset screen. The title bar field and both click targets are bound through
 * ButterKnife annotations, which ModifyPassword_ViewBinding carries out. initView makes the back
 * button finish.
 */
package com.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.my.reset_paw.ResetLoginPwdMvvm;
import com.app.my.reset_paw.ResetPayPwdActivity;
import com.jinxiufeiyi.app.R;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

/**
 * 修改密码
 */

public class ModifyPassword extends BaseActivity  {
	/**
	 * Holds the intent most recently started from onClick.
	 */
	public Intent intent;

	@BindView(R.id.title_bar)
	public TitleBarView titleBarView;
	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_modifypassword;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
			@Override
			public void rightClick() {

			}

			@Override
			public void leftClick() {
				finish();
			}
		});

	}


	/**
	 * Both ids share this handler, and the switch picks the target activity by view id.
	 */
	@OnClick({R.id.denglumimaxiugai, R.id.zhifumimaxiugai})
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.denglumimaxiugai:
				intent=new Intent(ModifyPassword.this,ResetLoginPwdMvvm.class);
				startActivity(intent);
				break;

			case R.id.zhifumimaxiugai:
				intent = new Intent(ModifyPassword.this,ResetPayPwdActivity.class);
				startActivity(intent);
				break;
		}
	}
}
