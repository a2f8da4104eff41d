/*
 * Shows the three security questions stored for an account and lets the user continue to
 * CheckPhoneActivity. onCreate resolves the account name from the "username" extra or from the
 * logged-in account. initData sends that name to MallRepository.withdraw and writes the returned
 * questions into the three text views. onDestroy disposes the CompositeDisposable that the request
 * observer was given.
 */
package com.app.my.settingsecurity;

import app.mall.api.MallRepository;
import app.net.error.ErrorObserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import app.bus.AppContext;
import app.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.BaseActivity;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CheckSecurityActivity extends BaseActivity {
    @BindView(R.id.mibao)
    public TextView mibao;
    @BindView(R.id.mibao2)
    public TextView mibao2;
    @BindView(R.id.mibao3)
    public TextView mibao3;
    public MallRepository apiService = new MallRepository();
    public String userName;
    public CompositeDisposable disposable = new CompositeDisposable();
    public Gson jsonHelper = new Gson();
    /**
     * Stays null until a response with status 1 arrives; it then holds the question strings in the
     * order the server sent them.
     */
    public List<String> securityQuestions;

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        Map<String, Object> strMap = new TreeMap<>();
        // initData reads userName, so onCreate must have set it before initData runs.
        strMap.put("account", userName);
        // The request map holds only the account name. Results are observed on the main thread
        // because the handler writes into views.
        apiService.withdraw(strMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this, disposable) {
                    @Override
                    public void handleNext(BaseEntity t) {
                        if (t.getStatus() == 1) {
                            // getData is serialized back to JSON and parsed with a TypeToken,
                            // which turns the untyped payload into a List of String.
                            securityQuestions = jsonHelper.fromJson(jsonHelper.toJson(t.getData()), new TypeToken<List<String>>() {
                            }.getType());
                            // Needs at least three entries. With five questions only the first
                            // three are shown; with two or fewer, the views keep whatever text
                            // they already had.
                            if (securityQuestions.size() > 2) {
                                mibao.setText(securityQuestions.get(0));
                                mibao2.setText(securityQuestions.get(1));
                                mibao3.setText(securityQuestions.get(2));
                            }
                        } else {
                            ToastUtil.showToast(t.getInfo());
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the logged-in account's name when the extra is missing or empty. If there
        // is no account either, userName stays null or empty, and that value is what initData
        // sends.
        userName = getIntent().getStringExtra("username");
        if (TextUtils.isEmpty(userName)) {
            if (AppContext.getInstance().getAccount() != null) {
                userName = AppContext.getInstance().getAccount().getUserName();
            }
        }
        initLayout(R.layout.activity_check_security);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.imgBack, R.id.register_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.register_next:
                // finish removes this screen, so pressing back from CheckPhoneActivity does not
                // return here.
                startActivity(new Intent(this, CheckPhoneActivity.class));
                finish();
                break;
        }
    }
}
