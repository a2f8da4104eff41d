/*
 * Order evaluation screen that reads an order id from the launching intent and closes at once with
 * a toast when the id is missing or empty. The user types comments, and as the text changes a
 * counter shows how many of 100 characters remain. Clicks on the go button reach onClick, which
 * has an empty body.
 */
package com.app.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.DataRepository;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

/***
 * 订单评价
 */

public class EvaluationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key read in onCreate; callers must put the order id under this name.
     */
    public static String EXTRA_ORDER_ID = "orderId";

    public TitleBarView titleBar;
    public TextView countText;
    public EditText commentsInput;

    /**
     * 订单id
     */
    public String orderId;

    public EvaluationActivity() {
        DataRepository.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_order_evaluation);
        // Read after initLayout. TextUtils.isEmpty treats both null and "" as missing.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        if (TextUtils.isEmpty(orderId)) {
            showToast(getString(R.string.order_info_null));
            finish();
        }
    }

    @Override
    public void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        countText = (TextView) findViewById(butterknife.R.id.text);
        commentsInput = (EditText) findViewById(R.id.comments);

        findViewById(R.id.go).setOnClickListener(this);
    }

    @Override
    public void initData() {

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override

            public void leftClick() {

                finish();

            }



            @Override

            public void rightClick() {



            }

        });

        commentsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 100 minus the current length, placed between two string
                // resources. For example, 30 typed characters show 70, and past 100 characters the
                // number goes negative.
                countText.setText(getString(R.string.app_string_400) + String.valueOf(100 - s.length()) + getString(R.string.app_string_401));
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
