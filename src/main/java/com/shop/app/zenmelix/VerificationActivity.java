/*
 * Screen where a ticket code is typed in or filled from a QR scan and then submitted through
 * SupplyApi to use the ticket. The back button closes the screen, the scan button opens the QR
 * code screen for a result, and onActivityResult copies the returned code into the input.
 * Submitting sends the code as ticket_no and shows either a success message or the text the server
 * sent back. Requests are handed requestManager, which onDestroy disposes.
 */
package com.shop.app.zenmelix;

import app.net.error.ErrorObserver;

import shop.mall.module.IdRes;
import shop.mall.module.LayoutRes;
import shop.mall.module.StringRes;

import com.google.gson.Gson;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import shop.offline.api.SupplyApi;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

public class VerificationActivity extends BaseActivity {

    public CompositeDisposable requestManager;
    @BindView(5017)
    public EditText yanzheng;
    public SupplyApi service = new SupplyApi();

    public VerificationActivity() {
        // the instance is not kept
        new Gson();
        requestManager = new CompositeDisposable();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan or any other result that is not OK leaves the input as it was; an OK
        // result with data fills it from the code extra.
        if (resultCode != Activity.RESULT_OK) {

            return;
        }

        if (data != null) {

            // 获取扫描的二维码
            String code = data.getStringExtra("code");

            yanzheng.setText(code);
        }
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_verification);
        ButterKnife.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops any pending request, so no toast is shown for a screen that is already
        // gone.
        if (requestManager != null) {
            requestManager.dispose();
        }
    }

    /**
     * One handler serves the three clickable views and branches on the clicked view's id.
     */
    @OnClick({3863, 4531, 3290})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == IdRes.img_back) {
            finish();
        } else if(id == IdRes.saoyisao){
            Intent codeIntent = ActivityRouter.getEmptyContentIntent(this, "common.app.im.ui.fragment.qrcode.QRCodeFragment");
            startActivityForResult(codeIntent, 1000);
        }else if (id ==IdRes.app_logout){
            String yanzhengCode = yanzheng.getText().toString();
            // An empty input is rejected with a toast before any request is made.
            if(TextUtils.isEmpty(yanzhengCode)){
                ToastUtil.showToast(getString(StringRes.mall_526));
                return;
            }

            //提交核销码
            Map<String, Object> params = new TreeMap<>();
            params.put("ticket_no", yanzhengCode);
            service.useTicket(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<BaseEntity>(this, requestManager) {
                        @Override
                        public void handleNext(
                                BaseEntity baseEntity) {
                            // Status 1 counts as success; any other status shows the server's info
                            // message.
                            if(baseEntity.getStatus() == 1){
                                ToastUtil.showToast(getString(StringRes.mall_527));
                            }else {
                                ToastUtil.showToast(baseEntity.getInfo());
                            }
                        }
                    });
        }
    }


}
