/*
 * Shows the merchant home screen, which first reports the store application's approval state and,
 * once approved, shows today's figures and a grid of management shortcuts. `initView` binds the
 * views and the HTTP client, and `initData` wires the click handlers and the view-model observers,
 * then starts the first loads. Enter-info updates go through `updateApproveState`, which keeps the
 * state in `approveSupply` and toggles the prompt and dashboard layouts. An approved, enabled
 * merchant then triggers the store-settings and operation-report loads, and the report observer
 * fills the KPI texts and rebuilds the grid. Pages opened with request code 1 reload the approval
 * state when they return `RESULT_OK`, and so does a successful payment.
 */
package com.shop.app.merchants.merchants.ui.home;

import app.bus.AppContext;
import app.ui.base.PermissionCallback;
import app.util2.ImageLoader;

import app.bus.ui.helper.ActivityHelper;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;

import app.merchant.info.viewmodel.MerchantInfoViewModel;

import module.shop.merchants.base.IdRes;
import module.shop.merchants.base.LayoutRes;
import module.shop.merchants.base.MipmapRes;
import module.shop.merchants.base.StringRes;
import app.merchants.adapter.BusinessColumnAdapter;
import app.merchants.api.ApiUrls;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.BusinessColumnBeans;
import com.shop.app.merchants.merchants.beans.EnterInfoBean;
import com.shop.app.merchants.merchants.beans.OperationReportBean;
import common.app.mall.bean.QuickOrderEntity;
import com.shop.app.merchants.merchants.beans.StoreSettingsBean;
import com.shop.app.merchants.merchants.ui.ApplicationStoreActivity;
import com.shop.app.merchants.merchants.ui.CommodityManagementActivity;
import com.shop.app.merchants.merchants.ui.CommoditySpecification;
import com.shop.app.merchants.merchants.ui.LoanWallet;
import com.shop.app.merchants.merchants.ui.MerchantOrder;
import com.shop.app.merchants.merchants.ui.OperationReport;
import com.shop.app.merchants.merchants.ui.RequestOffLineStoreActivity;
import com.shop.app.merchants.merchants.ui.Retreat;
import com.shop.app.merchants.merchants.ui.StoreSettings;
import com.shop.app.merchants.merchants.ui.logisticscost.LogisticsCost;
import com.shop.app.merchants.merchants.ui.releases.Releases;

import common.app.ActivityRouter;
import common.app.im.pojo.UserInfo;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.CircularImage;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Merchant home screen: state-card flow + KPI snapshot + operation grid.
 */
public class BusinessActivity extends BaseActivity<MerchantInfoViewModel> implements BusinessResponse {

    public TitleBarView titleBar;
    /**
     * HTTP client used only for the entry-fee order; this activity is registered as its response
     * listener, so replies arrive in `OnMessageResponse`.
     */
    public OkHttps httpClient;
    public LinearLayout topLayout, topNoLayout;
    public View onlineChoice;
    public RelativeLayout approvedLayout, rejectLayout;
    public View rejectView;
    public ImageView tipsImage;
    public TextView stateText;

    public Button approveAgainButton;
    public Button approveButton;
    public TextView tipsText;
    /**
     * One `Intent` field shared by every navigation handler; each handler overwrites it just
     * before starting its page, so no value carries over between clicks.
     */
    public Intent intent;
    public GridView contentGrid;
    public BusinessColumnAdapter columnAdapter;
    /**
     * Grid items in display order; the grid click handler indexes this list by position, so it
     * must be the same list handed to the adapter.
     */
    public List<BusinessColumnBeans> columnBeans;
    public LinearLayout publishLayout;

    /**
     * Latest enter info from either observer; it stays null until the first one fires, which
     * `onResume` checks before reading it.
     */
    public EnterInfoBean enterInfo;

    public View offlineLayout, onlineLayout;
    /**
     * Runtime permissions requested before the camera-push page is opened from the grid.
     */
    public String[] permissions = {Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Kept as text from the server; `Boolean.valueOf` yields true only for "true" in any letter
     * case, and false for null or any other value.
     */
    public String enterPay = "false";
    /**
     * Entry-fee amount passed through unchanged to the application pages.
     */
    public String enterPayNumber = "0";
    public int approveUser;
    // Shows the online/offline entry choice instead of the plain prompt view
    public boolean onlineEnabled = false;
    /**
     * -2 first load; -1 not applied; 0 review; 1 approved; 2 rejected.
     */
    public int approveSupply = -2;

    public CircularImage headLogo;
    public TextView nameText, orderText, visitorText, turnoverText;

    /**
     * Posts the entry-order request with tag 3; only a reply carrying that tag is handled in
     * `OnMessageResponse`.
     */
    public final void submitEnterOrder() {
        httpClient.httppost(ApiUrls.baseUrl + "user/register/CreateEnterOrder",
                httpClient.getCanshuPaixu(), true, 3);
    }

    /**
     * Handles only tag 3: parses the reply into a quick order and opens the payment options page
     * with request code 1, so a successful payment reloads the approval state through
     * `onActivityResult`.
     */
    @Override
    public void OnMessageResponse(int what, String result) {
        if (result != null && what == 3 && result != null) {
            QuickOrderEntity quickOrderEntity = httpClient.getGson().fromJson(result, new TypeToken<QuickOrderEntity>() {
            }.getType());
            // The route is resolved by class name through `ActivityRouter`, not by a direct class
            // reference.
            intent = ActivityRouter.getIntent(this, "common.app.mall.PaymentOptions");
            intent.putExtra("id", quickOrderEntity.getOrder_id());
            intent.putExtra("orderType", quickOrderEntity.getTable_name());
            intent.putExtra("fromPage", "ordersPage");
            intent.putExtra("money", "money");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The listener must be registered before `submitEnterOrder` can run, because the reply is
        // delivered only to registered listeners.
        httpClient = new OkHttps(this);
        httpClient.addResponseListener(this);
        if (getIntent() != null && getIntent().hasExtra("canLive")) {
            getIntent().getIntExtra("canLive", 0);
        }
        titleBar = findViewById(IdRes.title_bar);
        topLayout = findViewById(IdRes.top_view);

        onlineChoice = findViewById(IdRes.choose_online);
        offlineLayout = findViewById(IdRes.xianxia_lin);
        onlineLayout = findViewById(IdRes.xianshang_lin);

        topNoLayout = findViewById(IdRes.top_view_no);

        // Makes the status bar transparent on every API level except 22, then pads both top
        // layouts by the status-bar height so their content starts below it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(this);
            topLayout.setPadding(0, ActivityHelper.getStatusBarHeight(this), 0, 0);
            topNoLayout.setPadding(0, ActivityHelper.getStatusBarHeight(this), 0, 0);
        }

        approvedLayout = findViewById(IdRes.yes);
        rejectLayout = findViewById(IdRes.no);
        rejectView = findViewById(IdRes.no_view);
        tipsImage = findViewById(IdRes.img_tips);
        stateText = findViewById(IdRes.state);
        approveAgainButton = findViewById(IdRes.approve_again);
        approveButton = findViewById(IdRes.approve);
        tipsText = findViewById(IdRes.tips);
        contentGrid = findViewById(IdRes.content_view);
        publishLayout = findViewById(IdRes.fabu);

        headLogo = findViewById(IdRes.img_head_logo);
        nameText = findViewById(IdRes.nameTextView);
        orderText = findViewById(IdRes.dingdanTextView);
        visitorText = findViewById(IdRes.fangkeTextView);
        turnoverText = findViewById(IdRes.chengjiaoeTextView);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_business;
    }

    @Override
    public void initData() {
        super.initData();

        // Left click closes the screen; right click opens the receipt-code page, whose icon is
        // hidden here and shown only once the state becomes approved.
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {
                intent = ActivityRouter.getIntent(BusinessActivity.this, "com.shop.app.mall.ReceiptCodeActivity");
                startActivity(intent);
            }
        });
        titleBar.setRightImgVisable(false);
        /**
         * 线上入口的点击事件
         */
        onlineLayout.setOnClickListener(view -> {
            // The online entry opens the application page with the fee flag and amount; request
            // code 1 makes a successful return reload the approval state.
            intent = new Intent(BusinessActivity.this, ApplicationStoreActivity.class);
            intent.putExtra("is_enter_pay", Boolean.valueOf(enterPay));
            intent.putExtra("enter_pay_number", enterPayNumber);
            startActivityForResult(intent, 1);
        });
        /**
         * 线下入口的点击事件
         */
        offlineLayout.setOnClickListener(view -> {
            // The offline entry passes the same extras to the offline request page, also under
            // request code 1.
            intent = new Intent(BusinessActivity.this, RequestOffLineStoreActivity.class);
            intent.putExtra("is_enter_pay", Boolean.valueOf(enterPay));
            intent.putExtra("enter_pay_number", enterPayNumber);
            startActivityForResult(intent, 1);
        });
        // The same button serves two purposes: in review state 0 with a fee due,
        // `updateApproveState` relabels it as the pay button and this branch creates the entry
        // order; otherwise it opens the application page.
        approveButton.setOnClickListener(view -> {
            if ("true".equals(enterPay) && approveSupply == 0) {
                submitEnterOrder();
            } else {
                intent = new Intent(BusinessActivity.this, ApplicationStoreActivity.class);
                intent.putExtra("is_enter_pay", Boolean.valueOf(enterPay));
                intent.putExtra("enter_pay_number", enterPayNumber);
                startActivityForResult(intent, 1);
            }
        });
        // After a rejection, the retry button either reveals the online/offline choice in place of
        // the prompt view or goes straight to the application page.
        approveAgainButton.setOnClickListener(view -> {
            if (onlineEnabled) {
                onlineChoice.setVisibility(View.VISIBLE);
                rejectView.setVisibility(View.GONE);
            } else {
                intent = new Intent(BusinessActivity.this, ApplicationStoreActivity.class);
                intent.putExtra("is_enter_pay", Boolean.valueOf(enterPay));
                intent.putExtra("enter_pay_number", enterPayNumber);
                startActivityForResult(intent, 1);
            }
        });
        publishLayout.setOnClickListener(view -> openReleases());
        // Both enter-info observers do the same work, storing the bean and redrawing the state, so
        // whichever LiveData delivers last wins.
        getViewModel().observe(getViewModel().enterInfo, new Observer<EnterInfoBean>() {
            @Override
            public void onChanged(EnterInfoBean enterBean) {
                enterInfo = enterBean;
                updateApproveState(enterInfo);
            }
        });
        getViewModel().observe(getViewModel().userInfo, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo info) {
                // Only the approval flag of the user info is stored here.
                approveUser = info.getApprove_user();
            }
        });
        getViewModel().observe(getViewModel().storeSettings, new Observer<StoreSettingsBean>() {
            @Override
            public void onChanged(StoreSettingsBean storeSettingsBean) {
                TextUtils.isEmpty(storeSettingsBean.getBackgroud());
                // Loads the store logo into the round head image; the result of the background
                // check above is not used.
                ImageLoader.loadImageWithDefaults(BusinessActivity.this, storeSettingsBean.getLogo(), headLogo);
            }
        });

        // Reports are requested only after enter info has arrived (from the approved branch or
        // from `onResume` with non-null `enterInfo`), so `enterInfo` is set when this runs.
        getViewModel().observe(getViewModel().operationReport, new Observer<OperationReportBean>() {
            @Override
            public void onChanged(OperationReportBean operationReportBean) {
                showOperationReport(enterInfo, operationReportBean);
            }
        });
        getViewModel().observe(getViewModel().enterInfoData, new Observer<EnterInfoBean>() {
            @Override
            public void onChanged(EnterInfoBean enterInfoBean) {
                enterInfo = enterInfoBean;
                updateApproveState(enterInfo);
            }
        });
        // Starts the enter-info load and the user-info load; everything else on the screen follows
        // from the enter-info result.
        loadData();
        loadUserInfo();
    }
    public final void openReleases() {
        intent = new Intent(this, Releases.class);
        startActivity(intent);
    }
    /**
     * Builds a fresh list on each call; every id here must match a case in the grid click switch,
     * or a tap on that tile does nothing.
     */
    public final void initColumns() {
        columnBeans = new ArrayList<>();
        columnBeans.add(new BusinessColumnBeans("shangpinguanli", getString(StringRes.app_string_291), MipmapRes.shangpinguanli, "0"));
        columnBeans.add(new BusinessColumnBeans("dingdanguanli", getString(StringRes.app_string_292), MipmapRes.dingdanguanli, "0"));
        columnBeans.add(new BusinessColumnBeans("wuliufei", getString(StringRes.app_string_293), MipmapRes.wuliufei, "0"));
        columnBeans.add(new BusinessColumnBeans("shangjiashezhi", getString(StringRes.app_string_294), MipmapRes.shangjiashezhi, "0"));
        columnBeans.add(new BusinessColumnBeans("yunyingbaobiao", getString(StringRes.app_string_295), MipmapRes.yunyingbaobiao, "0"));
        columnBeans.add(new BusinessColumnBeans("shangpinguige", getString(StringRes.app_string_296), MipmapRes.quhuopingzheng, "0"));
        columnBeans.add(new BusinessColumnBeans("huokuanqianbao", getString(StringRes.app_string_297), MipmapRes.daiquanqianbao, "0"));
        columnBeans.add(new BusinessColumnBeans("huokuantixian", getString(StringRes.app_string_298), MipmapRes.daikuantixian, "0"));
        columnBeans.add(new BusinessColumnBeans("tuikuantuihuo", getString(StringRes.app_string_299), MipmapRes.tuikuan, "0"));
        // The store-home tile passes an empty last argument where all the other tiles pass "0".
        columnBeans.add(new BusinessColumnBeans("dianpuzhuye", getString(StringRes.app_string_storehome), MipmapRes.dianpu1, ""));
    }
    /**
     * Shop info is loaded in addition to enter info only when the online/offline choice is
     * enabled.
     */
    public final void loadData() {
        getViewModel().loadEnterInfo();

        if (onlineEnabled) {
            getViewModel().loadShopInfo();
        }
    }
    /**
     * Sends a sorted map holding only the account's inner id as `uid` to the view model's
     * store-settings call.
     */
    public final void requestMerchantInfo() {
        final Map<String, String> param = new TreeMap<>();
        param.put("uid", AppContext.getInstance().getAccount().getInnerAccount());
        getViewModel().saveStoreSettings(param);
    }

    public final void loadDashboard() {
        getViewModel().loadOperationReport();

    }
    public final void loadUserInfo() {
        getViewModel().getUserInfo();
    }
    /**
     * Stores the fee flag and amount for the click handlers, merges the parsed state into
     * `approveSupply`, then redraws from it; a missing or non-numeric approve_supply makes
     * `parseInt` throw.
     */
    public final void updateApproveState(EnterInfoBean enterBean) {
        enterPay = enterBean.getIs_enter_pay();
        enterPayNumber = enterBean.getEnter_pay_number();
        int supply = Integer.parseInt(enterBean.getApprove_supply().trim());

        // Adopt the new state on first load, and afterwards unless the new state is -2
        if (approveSupply == -2) {
            // Example: a first reply of 0 sets the state to 0; a later reply of -2 leaves it at 0,
            // so the review screen is drawn again.
            approveSupply = supply;
        } else if (supply != -2) {
            approveSupply = supply;
        }

        // Reads approveSupply, not the freshly parsed supply. Later reloads adopt the server's
        // state and redraw it.
        switch (approveSupply) {
            // States -2 and -1 draw the same "not opened" prompt with the apply button, differing
            // only in the order of the calls.
            case -2:
                rejectLayout.setVisibility(View.VISIBLE);
                if (onlineEnabled) {
                    onlineChoice.setVisibility(View.VISIBLE);
                } else {
                    rejectView.setVisibility(View.VISIBLE);
                }
                approvedLayout.setVisibility(View.GONE);
                tipsText.setText(getString(StringRes.noopenbuss));
                stateText.setText(getString(StringRes.shenbiandezhushou));
                approveAgainButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.VISIBLE);
                tipsImage.setImageResource(MipmapRes.icon_dianpu_nodata);
                break;
            case -1:
                rejectLayout.setVisibility(View.VISIBLE);
                if (onlineEnabled) {
                    onlineChoice.setVisibility(View.VISIBLE);
                } else {
                    rejectView.setVisibility(View.VISIBLE);
                }
                approvedLayout.setVisibility(View.GONE);
                approveAgainButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.VISIBLE);
                tipsText.setText(getString(StringRes.noopenbuss));
                stateText.setText(getString(StringRes.shenbiandezhushou));
                tipsImage.setImageResource(MipmapRes.icon_dianpu_nodata);
                break;
            // Review state: shows the reviewing image and text and hides both buttons, unless an
            // entry fee is due.
            case 0:
                rejectLayout.setVisibility(View.VISIBLE);
                rejectView.setVisibility(View.VISIBLE);
                onlineChoice.setVisibility(View.GONE);
                approvedLayout.setVisibility(View.GONE);
                tipsText.setText(getString(StringRes.shenqingshenhe));
                stateText.setText(getString(StringRes.shenhe_hint));
                tipsImage.setImageResource(MipmapRes.img_shenhezhong);
                approveAgainButton.setVisibility(View.GONE);
                approveButton.setVisibility(View.GONE);
                if ("true".equals(enterPay)) {
                    approveButton.setVisibility(View.VISIBLE);
                    // With `enterPay` "true" in state 0, the approve click handler calls
                    // `submitEnterOrder` instead of opening the application page.
                    approveButton.setText("去缴费");
                }
                break;
            case 1:
                // Reveals the receipt-code icon that `initData` hid.
                titleBar.setRightImgVisable(true);
                rejectLayout.setVisibility(View.GONE);
                approvedLayout.setVisibility(View.VISIBLE);
                // Disabled merchants see the prompt layout instead of the dashboard
                if ("1".equals(enterBean.getDisabled())) {
                    // Shows the prompt layout, although its texts and image are left as the last
                    // state drew them.
                    rejectLayout.setVisibility(View.VISIBLE);
                    approvedLayout.setVisibility(View.GONE);
                } else {
                    // Only enabled, approved merchants trigger the store-settings and dashboard
                    // loads.
                    requestMerchantInfo();
                    loadDashboard();
                }
                break;
            case 2:
                // Rejected state: shows the server's comment after the reason label and offers the
                // retry button.
                rejectLayout.setVisibility(View.VISIBLE);
                approvedLayout.setVisibility(View.GONE);
                rejectView.setVisibility(View.VISIBLE);
                onlineChoice.setVisibility(View.GONE);
                tipsText.setText(getString(StringRes.shenhe_shibai));
                stateText.setText(getString(StringRes.reason) + "：" + enterBean.getComment());
                tipsImage.setImageResource(MipmapRes.img_shenheshibai);
                approveAgainButton.setVisibility(View.VISIBLE);
                approveButton.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Fills the name and today's counts, then rebuilds the column list, adapter and click listener
     * on every report, so repeated reports replace rather than stack.
     */
    public final void showOperationReport(EnterInfoBean enterInfoBean, OperationReportBean operationReportBean) {
        nameText.setText(enterInfoBean.getNickname());

        // Appending "" converts each figure to text, so a null value shows as "null".
        orderText.setText(operationReportBean.getOrder_today() + "");
        visitorText.setText(operationReportBean.getBrowse_supply_today() + "");
        turnoverText.setText(operationReportBean.getIncome_today() + "");

        initColumns();
        columnAdapter = new BusinessColumnAdapter(this, columnBeans);
        contentGrid.setAdapter(columnAdapter);
        contentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dispatches on the tile id rather than its position; an id with no matching case
                // is ignored.
                switch (columnBeans.get(i).getId()) {
                    case "huokuanqianbao":
                        intent = new Intent(BusinessActivity.this, LoanWallet.class);
                        startActivity(intent);
                        break;
                    case "huokuantixian":
                        // Opens the withdrawal page through the router with the `s_money` wallet
                        // type.
                        intent = ActivityRouter.getIntent(BusinessActivity.this, "com.app.my.Withdrawals");
                        intent.putExtra("wallet_type", "s_money");
                        startActivity(intent);
                        break;
                    case "shangpinguanli":
                        intent = new Intent(BusinessActivity.this, CommodityManagementActivity.class);
                        startActivity(intent);
                        break;
                    case "dingdanguanli":
                        intent = new Intent(BusinessActivity.this, MerchantOrder.class);
                        startActivity(intent);
                        break;
                    case "yunyingbaobiao":
                        intent = new Intent(BusinessActivity.this, OperationReport.class);
                        // Passes the logo and nickname captured from the bean this listener was
                        // built with, not from later updates.
                        intent.putExtra("img", enterInfoBean.getLogo());
                        intent.putExtra("name", enterInfoBean.getNickname());
                        startActivity(intent);
                        break;
                    case "zhiboguanli":
                        intent = ActivityRouter.getIntent(BusinessActivity.this, "com.live.app.ui.activity.LiveRoomManagerActivity");
                        startActivity(intent);
                        break;
                    case "kaiqizhibo":
                        // Opens the camera-push page only after every permission in `permissions`
                        // is granted; nothing happens on denial.
                        requestRuntimePermisssions(permissions, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                intent = ActivityRouter.getIntent(BusinessActivity.this, "com.live.app.ui.activity.txlive.camerapush.CameraPusherActivity");
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {

                            }
                        });
                        break;
                    case "wuliufei":
                        intent = new Intent(BusinessActivity.this, LogisticsCost.class);
                        startActivity(intent);
                        break;
                    case "shangjiashezhi":
                        intent = new Intent(BusinessActivity.this, StoreSettings.class);
                        startActivity(intent);
                        break;
                    case "shangpinguige":
                        intent = new Intent(BusinessActivity.this, CommoditySpecification.class);
                        startActivity(intent);
                        break;
                    case "tuikuantuihuo":
                        intent = new Intent(BusinessActivity.this, Retreat.class);
                        startActivity(intent);
                        break;
                    case "dianpuzhuye":
                        intent = ActivityRouter.getIntent(BusinessActivity.this, "com.shop.app.mall.StoreDetails");
                        // The merchant's own inner account id serves as the shop id for the store
                        // page.
                        intent.putExtra("shopId", (AppContext.getInstance().getAccount().getInnerAccount()));
                        startActivity(intent);
                        break;

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page this activity starts for a result uses request code 1, so any successful
        // return reloads the approval state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Reload the approval state after returning from an application page
                loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh until the first enter info has arrived.
        if (enterInfo == null) {
            return;
        }
        // Reads the raw approve_supply of the last bean rather than `approveSupply`, and does not
        // check the disabled flag, before reloading today's report on each resume.
        if (enterInfo.getApprove_supply().trim().equals("1")) {
            loadDashboard();
        }

    }
}
