/*
 * Screen opened with an order id in the "orderId" extra. It shows a toast and closes itself when
 * that id is missing or empty; otherwise it only wires the title bar's back button to finish.
 */
package com.app.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.model.DataRepository;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class LookExpressActivity extends  BaseActivity implements View.OnClickListener {

    /**
     * Key under which callers must put the order id that onCreate reads.
     */
    public static String EXTRA_ORDER_ID = "orderId";
    public String orderId;
    public TitleBarView titleBarView;

    /**
     * Calls DataRepository.getInstance when the activity is constructed and discards the result.
     */
    public LookExpressActivity() {
        DataRepository.getInstance();
    }

    @Override
    public void initViews() {
        titleBarView = (TitleBarView) findViewById(R.id.title_bar);

    }

    @Override
    public void initData() {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_look_express);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Both a missing extra (null) and "" count as empty. finish comes after initLayout, so the
        // layout has already been set when the screen closes.
        if(TextUtils.isEmpty(orderId)) {
            showToast(getString(R.string.order_info_null));
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
