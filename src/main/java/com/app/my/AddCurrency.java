/*
 * Screen for entering a currency transfer, with a title bar and a remark field. Each edit of the
 * remark updates a label showing how many of 45 characters are left. The back button closes the
 * screen, and the other handlers do nothing. initData uses the views that initViews looks up, so
 * those lookups must run first.
 */
package com.app.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

/**
 * 货币转入
 */
public class AddCurrency extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public EditText remarkEdit;
    public TextView countText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_addcurrency);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        remarkEdit = (EditText) findViewById(R.id.beizhu);
        countText = (TextView) findViewById(butterknife.R.id.text);
    }

    @Override
    public void initData() {
        super.initData();
        // Only the left button has behaviour: it finishes this activity.
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        remarkEdit.addTextChangedListener(new TextWatcher() {

            // Runs after every change to the remark text. It puts 45 minus the current length
            // between two string resources. For example, 12 typed characters show 33.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示剩余可输入字数（最多45个）
                countText.setText(getString(R.string.app_string_383) + String.valueOf(45 - s.length()) + getString(R.string.app_string_384));

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
    }

}
