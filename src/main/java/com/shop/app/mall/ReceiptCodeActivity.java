/*
 * Shows the account's payment QR code and lets the user swap it for a server-generated code that
 * carries an amount and a second text value. initViews binds the views, draws the code from the
 * cached Account through init, then loadUserInfo refreshes a few Account fields and calls init
 * again. The title bar's right button opens ReceiptCodeSettingActivity with the current mode; its
 * result fills totalAmount and remarkText, shows them in one of two panels and goes to
 * submitReceiptSettings, which picks the endpoint by mode. Saving first captures downView into
 * qrBitmap, then writes it as a PNG once storage permission is granted.
 */
package com.shop.app.mall;

import app.bus.AppContext;
import app.ui.base.PermissionCallback;
import app.net.error.ErrorObserver;
import app.bus.ui.helper.ActivityHelper;
import app.share.qr.QrCodeUtils;
import app.util.ToastUtil;
import app.util2.ImageFiles;
import app.util2.MapHelper;

import app.mall.api.JsonHelper;
import module.mall.main.R;
import module.mall.main.R2;
import app.mall.data2.MallRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.model.CommonDataRepository;
import common.app.my.Web;
import common.app.ui.view.TitleBarView;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ReceiptCodeActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    public TitleBarView titleBarView;
    @BindView(R2.id.top)
    public LinearLayout top;
    @BindView(R2.id.qrcode)
    public ImageView qrcode;
    @BindView(R2.id.save_qrcode)
    public TextView saveQrcode;
    @BindView(R2.id.xiaofei_price2)
    public TextView xiaofeiPrice2;
    @BindView(R2.id.remarks)
    public TextView remarks;
    @BindView(R2.id.user_setting)
    public LinearLayout userSetting;
    @BindView(R2.id.xiaofei_price)
    public TextView xiaofeiPrice;
    @BindView(R2.id.not_join_money)
    public TextView notJoinMoney;
    @BindView(R2.id.business_setting)
    public LinearLayout businessSetting;
    @BindView(R2.id.receipt_jieshao)
    public TextView receiptJieshao;
    @BindView(R2.id.receipt_history)
    public TextView receiptHistory;
    @BindView(R2.id.down_img)
    public ImageView downImg;
    @BindView(R2.id.user_name)
    public TextView userName;
    @BindView(R2.id.down_view)
    public View downView;
    /**
     * Reused for every screen this activity launches, so it only ever holds the most recently
     * built Intent.
     */
    public Intent resultIntent;
    private JsonHelper jsonHelper = new JsonHelper();
    /**
     * Holds the image that saveQrcode writes: the last generated QR code, or the snapshot of
     * downView taken by requestSaveQrcode.
     */
    public Bitmap qrBitmap;
    public MallRepository repository = new MallRepository();
    /**
     * Filled from the "xiaofei" extra in onActivityResult and sent as "total" by
     * submitReceiptSettings.
     */
    public String totalAmount = "";
    /**
     * Filled from the "nojoin" extra; sent under the key "remark" in mode 0 and "fixed" in mode 1.
     */
    public String remarkText = "";
    /**
     * 0 by default and set to 1 by init for an offline account; it picks the setting screen's
     * type, which result panel is shown and which endpoint submitReceiptSettings calls.
     */
    public int mode = 0;
    public String[] STORAGE_EX_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Taken once when the activity is constructed; loadUserInfo writes refreshed values into this
     * same object before init reads them.
     */
    public Account account = AppContext.getInstance().getAccount();
    public String walletType = "money";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_receipt_code);

    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // On every API level except 22 the status bar is made transparent, so top is padded by the
        // status bar height to keep its content below it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(this);
            int height = ActivityHelper.getStatusBarHeight(this);
            top.setPadding(0, height, 0, 0);
        }
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // The current mode becomes the "type" extra, which ReceiptCodeSettingActivity uses
                // to pick its hints and input type; the result arrives in onActivityResult.
                resultIntent = new Intent(ReceiptCodeActivity.this,ReceiptCodeSettingActivity.class);
                resultIntent.putExtra("type",mode);
                startActivityForResult(resultIntent,1000);
            }
        });
        // init first draws from the cached account so a code appears at once; loadUserInfo may
        // redraw it after the network reply.
        init();
        loadUserInfo();
    }

    public final void init(){
        // Calling equals on the literal keeps a null qrcode_type or is_shop from throwing; either
        // field equal to "offline" selects offline mode.
        if ("offline".equals(account.getQrcode_type()) || "offline".equals(account.getIs_shop())){
            titleBarView.setText(getString(R.string.mall_176));
            mode = 1;
        }else if ("online".equals(account.getIs_shop())){
            titleBarView.setText(getString(R.string.mall_178));
        }else {
            titleBarView.setText(getString(R.string.mall_178));
        }
        // Both result panels are hidden on every render; only onActivityResult reveals one of
        // them.
        userSetting.setVisibility(View.GONE);
        businessSetting.setVisibility(View.GONE);
        String url = account.getQrcode();
        userName.setText(account.nickName);
        // One bitmap is built from the account's qrcode string and shown in both qrcode and
        // downImg.
        qrBitmap = QrCodeUtils.buildDefaultQrBitmap(url);
        downImg.setImageBitmap(qrBitmap);
        qrcode.setImageBitmap(qrBitmap);
    }

    /**
     * Each ErrorObserver adds its subscription here, and onDestroy disposes them all so no pending
     * reply touches views after the activity is gone.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }

    }

    public final void loadUserInfo() {
        // Any null result, failed status or null data ends the callback without changes, leaving
        // the cached code on screen.
        CommonDataRepository.getInstance().getUserInfo(null, null, new Consumer<Result<UserInfo>>() {
            @Override
            public void accept(Result<UserInfo> userInfoResult) throws Exception {
                if (userInfoResult == null) {
                    return;
                }
                if (!userInfoResult.isSuccess()) {
                    return;
                }
                UserInfo userInfo = userInfoResult.getData();
                if (userInfo == null) {
                    return;
                }
                //更新到本地账户
                account.setIs_shop(userInfo.getIs_shop());
                // qrcode_type is not copied here, so the offline test in init still reads its
                // cached value.
                account.setQrcode(userInfo.getQrcode());
                account.setQuick_pay(userInfo.getQuick_pay());
                // Redraws the title and QR code from the updated fields; this also hides both
                // result panels again.
                init();
            }
        });
    }

    @OnClick({R2.id.save_qrcode, R2.id.receipt_jieshao, R2.id.receipt_history})
    public void onViewClicked(View view) {
        // Ids are compared against R.id because R2 constants exist only for the ButterKnife
        // annotations.
        if (view.getId() == R.id.save_qrcode) {
            requestSaveQrcode();
        } else if (view.getId() == R.id.receipt_jieshao) {
            // Opens the intro page under HttpMethods.BASE_SITE in the in-app web screen.
            Web.start(this, HttpMethods.BASE_SITE + "wap/#/user/receivables/intro", getString(R.string.mall_181), null);
        } else if (view.getId() == R.id.receipt_history) {//收款记录
            // Uses the same offline test as init; each history screen is resolved by class name
            // through ActivityRouter, and only the online one gets walletType as "wallet_type".
            if ("offline".equals(account.getQrcode_type()) || "offline".equals(account.getIs_shop())){
                resultIntent = ActivityRouter.getIntent(this, "com.app.my.quickpayrecord.QuikPayRecordActivity");
                startActivity(resultIntent);
            }else {
                resultIntent = ActivityRouter.getIntent(this, "com.app.my.Consumption");
                resultIntent.putExtra("wallet_type", walletType);
                startActivity(resultIntent);
            }
        }
    }

    /**
     * 授权保存二维码
     */
    public final void requestSaveQrcode() {
        // The snapshot of downView replaces qrBitmap before permission is asked, so the saved file
        // is this capture rather than the bare code.
        qrBitmap = MapHelper.captureView(downView);
        // Only onGranted leads to saveQrcode; a denial returns without saving.
        requestRuntimePermisssions(STORAGE_EX_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onGranted() {
                saveQrcode();
            }

            @Override
            public void onDenied(List<String> deniedList) {

            }
        });
    }

    /**
     * 生成收款码
     *
     * @param map 参数
     */
    public final void requestReceiptCode(Map<String, Object> map) {
        // The dialog is dismissed once the request ends, whether it succeeds or fails. Status 1
        // means the server accepted the settings.
        progressDialog.show();
        // observeOn moves the reply to the main thread, which handleNext needs because it updates
        // image views.
        repository.createQuickOrderQrcode(map)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(progressDialog::dismiss)
                .subscribe(new ErrorObserver<BaseEntity>(this, disposable) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        if (baseEntity.getStatus() == 1) {
                            // Reads the "qrcode" string from the data object and turns it into a
                            // bitmap; a null bitmap leaves the previous code in place.
                            Bitmap bitmap = QrCodeUtils.buildDefaultQrBitmap(baseEntity.getData().getAsJsonObject().get("qrcode").getAsString());
                            if (bitmap == null) {
                                return;
                            }
                            qrBitmap = bitmap;
                            downImg.setImageBitmap(qrBitmap);
                            qrcode.setImageBitmap(qrBitmap);
                        } else {
                            // Any status other than 1 shows the server's info text and keeps the
                            // current code.
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    /**
     * 生成固定金额收款码
     *
     * @param map
     */
    public final void requestFixedReceiptCode(Map<String, Object> map) {
        progressDialog.show();
        // Same flow as requestReceiptCode but calls createSupplyQrcode; submitReceiptSettings uses
        // it whenever mode is not 0.
        repository.createSupplyQrcode(map)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(progressDialog::dismiss)
                .subscribe(new ErrorObserver<BaseEntity>(this, disposable) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        progressDialog.dismiss();
                        if (baseEntity.getStatus() == 1) {
                            Bitmap bitmap = QrCodeUtils.buildDefaultQrBitmap(baseEntity.getData().getAsJsonObject().get("qrcode").getAsString());
                            if (bitmap == null) {
                                return;
                            }
                            qrBitmap = bitmap;
                            downImg.setImageBitmap(qrBitmap);
                            qrcode.setImageBitmap(qrBitmap);
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    /**
     * 保存图片
     */
    public final void saveQrcode() {
        // qrBitmap can be null when no bitmap has been built or captured yet, so a message is
        // shown instead of writing a file.
        if (qrBitmap == null) {
            ToastUtil.showToast(getString(R.string.mall_183));
            return;
        }
        try {
            // The returned path is appended to the success toast so the user can see where the PNG
            // went.
            String path = ImageFiles.saveBitmapPng(qrBitmap);
            showToast(getString(R.string.person_qr_save_success) + path);
        } catch (Exception e) {
        }
    }

    /**
     * 提交本地收款设置
     */
    public final void submitReceiptSettings() {
        // A TreeMap keeps keys sorted: mode 0 with amount "50" and text "lunch" gives
        // {remark=lunch, total=50}, mode 1 gives {fixed=lunch, total=50}.
        Map<String, Object> map = new TreeMap<>();
        map.put("total", totalAmount);

        if (mode == 0) {
            map.put("remark", remarkText);
            requestReceiptCode(map);
        } else {
            map.put("fixed", remarkText);
            requestFixedReceiptCode(map);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code and data are checked, not requestCode; both strings come from
        // ReceiptCodeSettingActivity.
        if (resultCode == Activity.RESULT_OK && data != null) {
            totalAmount = data.getStringExtra("xiaofei");
            remarkText = data.getStringExtra("nojoin");

            // In mode 0 the amount is shown with a "¥" prefix, so "12.5" appears as "¥12.5"; mode
            // 1 shows both values as entered.
            if (mode == 0) {
                userSetting.setVisibility(View.VISIBLE);
                xiaofeiPrice2.setText("¥" + totalAmount);
                remarks.setText(remarkText);
            } else {
                businessSetting.setVisibility(View.VISIBLE);
                xiaofeiPrice.setText(totalAmount);
                notJoinMoney.setText(remarkText);
            }

            // Submitting right after the panel update regenerates the QR code to match the values
            // now on screen.
            submitReceiptSettings();

        }

    }


}
