/*
 * Screen for applying for promotion rights, with a back button and an apply button. ButterKnife
 * binds views in onCreate, and initViews also finds them by id and sets their listeners.
 * refreshData runs on each resume. The apply click reads promotionStatus. A value of 1 posts the
 * string "taobaoke" on RxBus and closes the screen, -1 calls onNotEligible, and any other value
 * does nothing.
 */
package com.shop.app.taobaoke.tuiguan;

import app.bus.RxBus;

import app.bus.ui.helper.ActivityHelper;

import lib.mall.res.R;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.app.mall.BaseActivity;

/**
 * 申请推广资格
 */
public class BuyPromotionActivity extends BaseActivity {
    public Unbinder unbinder;

    public ImageView backButton, adImage;
    public TextView moneyText;
    public Button applyButton;

    /**
     * Starts at 0, which the apply handler ignores, until a value is assigned.
     */
    public int promotionStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_buy_promotion);

        // Kept so onDestroy can release the binding; onDestroy assumes this line ran.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground as well as on first display.
        refreshData();
    }

    public void refreshData() {

    }

    @Override
    public void initViews() {
        super.initViews();
        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.color_FF4C4C));
        backButton = (ImageView) findViewById(R.id.iv_return_lefts);
        adImage = (ImageView) findViewById(R.id.iv_guangao);
        moneyText = (TextView) findViewById(R.id.tv_money);
        applyButton = (Button) findViewById(R.id.btn_shenqing);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyButton.setOnClickListener(view -> {
            if (promotionStatus == 1)
            {
                // The event is posted before finish, so subscribers to "taobaoke" get it while
                // this screen is still closing.
                RxBus.getInstance().post("taobaoke");
                finish();
            }
            else if (promotionStatus == -1)
            {
                onNotEligible();
            }

        });
    }

    public void onNotEligible() {

    }

    @Override
    public void initData() {
        super.initData();
    }
}
