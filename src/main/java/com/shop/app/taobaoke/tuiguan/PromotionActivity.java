/*
 * My-promotion page. initViews finds the layout's views and sets their click actions. The two help
 * labels open dialogs. The rules label and the order row open the in-app Web screen at a server
 * path carrying the account access token, or "app" when there is none. The collection row opens
 * Collectiontbk and the back image finishes. onResume calls createParamMap each time the page
 * returns to the foreground.
 */
package com.shop.app.taobaoke.tuiguan;

import app.bus.AppContext;

import app.bus.ui.helper.ActivityHelper;

import app.share.DialogHolder;

import lib.mall.res.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.taobaoke.tbkbasemall.Collectiontbk;

import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.my.Web;

import java.util.TreeMap;

/**
 * 我的推广页面
 */
public class PromotionActivity extends BaseActivity {
    public ImageView backImage;
    public TextView titleText, countText, infoText, fukuangText, incomeText, rewardText, collectionText, orderText, incomeTwoText;
    public LinearLayout collectionLayout, orderLayout;

    /**
     * Creates a TreeMap local to this call; nothing is kept in a field or returned.
     */
    public final void createParamMap() {
        TreeMap map = new TreeMap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_promotion);
    }

    @Override
    public void onResume() {
        super.onResume();
        createParamMap();
    }

    public void showIncomeHelp() {
        // Inflated with no parent, so the dialog layout's root layout params are not applied; the
        // dialog is closed only through tv_cancle.
        View view = LayoutInflater.from(this).inflate(R.layout.tg_shouyi_help, null);
        DialogHolder dialogHolder = new DialogHolder(this, view, "");
        dialogHolder.show();
        TextView contents = (TextView) view.findViewById(R.id.tv_contents);
        ((TextView) view.findViewById(R.id.tv_cancle)).setOnClickListener(v -> dialogHolder.dismiss());
    }

    public void showRewardHelp() {
        // Same flow as showIncomeHelp with the reward layout. Each layout must contain tv_contents
        // and tv_cancle, or the lookup returns null and setting the listener throws a
        // NullPointerException.
        View view = LayoutInflater.from(this).inflate(R.layout.tg_shouyi_help_shang, null);
        DialogHolder dialogHolder = new DialogHolder(this, view, "");
        dialogHolder.show();
        TextView contents = (TextView) view.findViewById(R.id.tv_contents);
        ((TextView) view.findViewById(R.id.tv_cancle)).setOnClickListener(v -> dialogHolder.dismiss());
    }

    @Override
    public void initViews() {
        super.initViews();
        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.color_FF4C4C));
        // Every id looked up here must exist in activity_promotion. A missing one gives null, and
        // the listener calls below would then fail.
        collectionLayout = (LinearLayout) findViewById(R.id.shoucangLinearLayouts);
        backImage = (ImageView) findViewById(R.id.iv_return_left);
        orderLayout = (LinearLayout) findViewById(R.id.lin_dingdan);
        titleText = (TextView) findViewById(R.id.tv_title_s);
        TextView guizeText = (TextView) findViewById(R.id.tv_tg_guize);
        infoText = (TextView) findViewById(R.id.tv_info);
        countText = (TextView) findViewById(R.id.tv_bishu);
        TextView detailText = (TextView) findViewById(R.id.tv_mingxi);
        collectionText = (TextView) findViewById(R.id.tv_colection);
        orderText = (TextView) findViewById(R.id.tv_order);
        TextView yugushouruHelpText = (TextView) findViewById(R.id.tv_yugushouru);
        incomeText = (TextView) findViewById(R.id.tv_shouru);
        TextView yugushouruHelpText2 = (TextView) findViewById(R.id.tv_yugushouru1);
        incomeTwoText = (TextView) findViewById(R.id.tv_shouru2);
        ImageView dayImage = (ImageView) findViewById(R.id.iv_dayimage);
        fukuangText = (TextView) findViewById(R.id.tv_fukuangnum);
        rewardText = (TextView) findViewById(R.id.tv_gettongzheng);

        yugushouruHelpText2.setOnClickListener(view -> showRewardHelp());
        yugushouruHelpText.setOnClickListener(view -> showIncomeHelp());
        guizeText.setOnClickListener(view ->
        {
            // The account is read at click time, so a login after the page opened is used. With
            // token "abc" the URL is BASE_SITE + "/wap/#/help?device=abc"; with no account or an
            // empty token it ends in "device=app".
            Account account = AppContext.getInstance().getAccount();
            String token = "app";
            if (account != null && !TextUtils.isEmpty(account.getAccessToken()))
                token = account.getAccessToken();
            Intent intent = new Intent(this, Web.class);
            intent.putExtra("title", getString(R.string.tbkmal_string_102));
            intent.putExtra("url", HttpMethods.BASE_SITE + "/wap/#/help?device=" + token);
            startActivity(intent);
        });
        // Same token choice as the rules link, but for the order path and with its own title
        // string.
        orderLayout.setOnClickListener(view -> {
            Account account = AppContext.getInstance().getAccount();
            String token = "app";
            if (account != null && !TextUtils.isEmpty(account.getAccessToken()))
                token = account.getAccessToken();
            Intent intent = new Intent(this, Web.class);
            intent.putExtra("title", getString(R.string.tbkmal_string_103));
            intent.putExtra("url", HttpMethods.BASE_SITE + "/wap/#/tbk/order?device=" + token);
            startActivity(intent);
        });
        backImage.setOnClickListener(view -> {
            finish();
        });
        // Unlike the rules and order links, collections open a native screen rather than the Web
        // page.
        collectionLayout.setOnClickListener(view ->
                startActivity(new Intent(this, Collectiontbk.class)));
    }

    @Override
    public void initData() {
        super.initData();
    }
}
