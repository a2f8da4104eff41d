/*
 * Screen with a remark field and a label counting the characters left out of 45. The title bar's
 * left button closes it, and onClick has no behaviour.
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

public class AddBeans extends BaseActivity implements View.OnClickListener{

    public TitleBarView titleBar;
    public EditText remarkEdit;
    public TextView remarkText;

    @Override
    public void initViews() {
        super.initViews();
        titleBar=findViewById(R.id.title_bar);
        remarkEdit=findViewById(R.id.beizhu);
        // This label shows the remaining-character count for remarkEdit.
        remarkText=findViewById(butterknife.R.id.text);
    }

    @Override
    public void initData() {
        super.initData();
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
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is 45 minus the current length, set between two resource strings.
                // For example, 12 typed characters give 33. It updates on every text change.
                remarkText.setText(getString(R.string.app_string_381)+String.valueOf(45-s.length())+getString(R.string.app_string_382));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, and the view lookups in initViews depend on it.
        initLayout(R.layout.activity_addbeans);
    }

    @Override
    public void onClick(View v) {

    }
}
