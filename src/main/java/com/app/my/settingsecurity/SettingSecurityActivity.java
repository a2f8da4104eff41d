/*
 * Lets the user set three security questions with answers and submit them. initData loads preset
 * question strings and, if any arrive, builds a bottom list dialog. Each choose button records
 * which question field the dialog should fill, then shows the dialog. The submit button checks
 * that all six fields are filled and that the three questions differ. It then sends the pairs as
 * JSON, with the user name and the intent's "code", through getPwdQuestionDefault. On success it
 * flags the account as having questions set and closes the screen.
 */
package com.app.my.settingsecurity;

import app.mall.api.MallRepository;
import app.net.error.ErrorObserver;
import app.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import app.bus.AppContext;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.pojo.QuestionBean;
import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.BaseActivity;
import common.app.pojo.BottomListItemBean;
import common.app.ui.view.BottomListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SettingSecurityActivity extends BaseActivity {
    @BindView(R.id.ask1)
    public EditText ask1;
    @BindView(R.id.daan1)
    public EditText daan1;
    @BindView(R.id.ask2)
    public EditText ask2;
    @BindView(R.id.daan2)
    public EditText daan2;
    @BindView(R.id.ask3)
    public EditText ask3;
    @BindView(R.id.daan3)
    public EditText daan3;
    @BindView(R.id.imgBack)
    public ImageView imgBack;

    /**
     * Holds the items shown by questionDialog; the dialog is given this same list. initData
     * appends to it without clearing it first.
     */
    public List<BottomListItemBean> dialogItems = new ArrayList<>();
    /**
     * Records which question field the next dialog choice is written into. The choose buttons set
     * it just before the dialog is shown.
     */
    public TextView selectedAskView;
    /**
     * Stays null until the preset list has loaded with at least one entry, so the choose buttons
     * do nothing before then.
     */
    public BottomListDialog questionDialog;

    /**
     * Builds the dialog over dialogItems. When an item is picked, its title is copied into
     * selectedAskView and the dialog closes. This is only called after at least one item has been
     * added.
     */
    public final void initQuestionDialog() {
        questionDialog = new BottomListDialog(this, "请选择密保问题", dialogItems);
        questionDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedAskView.setText(dialogItems.get(position).title);
                questionDialog.dismiss();
            }
        });
    }

    public MallRepository apiService = new MallRepository();
    public CompositeDisposable disposable = new CompositeDisposable();
    public Gson jsonHelper = new Gson();
    public List<String> securityQuestions;
    /**
     * Sent as "code" with the submission. getStringExtra returns null when the intent has no such
     * extra, so in that case the initial empty string is replaced by null.
     */
    public String code = "";

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        Map<String, Object> strMap = new TreeMap<>();
        // The request is sent with an empty map. On status 1 the payload is turned into a List of
        // String through a Gson round trip; any other status shows the server's info text.
        apiService.getOutLogs(strMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this, disposable) {
                    @Override
                    public void handleNext(BaseEntity t) {
                        if (t.getStatus() == 1) {
                            securityQuestions = jsonHelper.fromJson(jsonHelper.toJson(t.getData()), new TypeToken<List<String>>() {
                            }.getType());
                            // A null or empty list leaves questionDialog uncreated, so the choose
                            // buttons then have no effect.
                            if (securityQuestions != null && securityQuestions.size() > 0) {
                                for (int i = 0; i < securityQuestions.size(); i++) {
                                    BottomListItemBean itemBean = new BottomListItemBean(securityQuestions.get(i));
                                    dialogItems.add(itemBean);
                                }
                                initQuestionDialog();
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
        try {
            code = getIntent().getStringExtra("code");
        } catch (Exception e) {
        }
        initLayout(R.layout.activity_setting_security);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.imgBack, R.id.register_next, R.id.choose_ask, R.id.choose_ask2, R.id.choose_ask3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.register_next:
                // Checks run in a fixed order and stop at the first failure with one toast:
                // question 1, answer 1, question 2, answer 2, question 3, answer 3, then duplicate
                // questions.
                final String ask1Txt = ask1.getText().toString();
                final String ask2Txt = ask2.getText().toString();
                final String ask3Txt = ask3.getText().toString();
                final String ask1Result = daan1.getText().toString();
                final String ask2Result = daan2.getText().toString();
                final String ask3Result = daan3.getText().toString();
                if (TextUtils.isEmpty(ask1Txt)) {
                    ToastUtil.showToast("请输入问题一");
                    return;
                }
                if (TextUtils.isEmpty(ask1Result)) {
                    ToastUtil.showToast("请输入问题一的答案");
                    return;
                }
                if (TextUtils.isEmpty(ask2Txt)) {
                    ToastUtil.showToast("请输入问题二");
                    return;
                }
                if (TextUtils.isEmpty(ask2Result)) {
                    ToastUtil.showToast("请输入问题二的答案");
                    return;
                }
                if (TextUtils.isEmpty(ask3Txt)) {
                    ToastUtil.showToast("请输入问题三");
                    return;
                }
                if (TextUtils.isEmpty(ask3Result)) {
                    ToastUtil.showToast("请输入问题三的答案");
                    return;
                }
                // Comparison uses exact String.equals, so "Q" and "Q " count as different. Only
                // the questions must be distinct, not the answers. Example: questions A, B, A pass
                // the 1–2 check and fail at the 1–3 check.
                if (ask2Txt.equals(ask1Txt)) {
                    ToastUtil.showToast("问题1与问题2重复");
                    return;
                }
                if (ask1Txt.equals(ask3Txt)) {
                    ToastUtil.showToast("问题1与问题3重复");
                    return;
                }
                if (ask2Txt.equals(ask3Txt)) {
                    ToastUtil.showToast("问题2与问题3重复");
                    return;
                }

                if (ask2Txt.equals(ask1Txt)) {
                    ToastUtil.showToast("密保问题1与密保问题2重复");
                    return;
                }
                if (ask2Txt.equals(ask3Txt)) {
                    ToastUtil.showToast("密保问题1与密保问题2重复");
                    return;
                }
                // The three pairs keep their field order and are sent as a single JSON array
                // string under "question".
                List<QuestionBean> list = new ArrayList<>();
                try {
                    list.add(new QuestionBean(ask1Txt, ask1Result));
                    list.add(new QuestionBean(ask2Txt, ask2Result));
                    list.add(new QuestionBean(ask3Txt, ask3Result));
                } catch (Exception e) {
                }

                // Shown before the request and dismissed at the start of handleNext, whatever the
                // status is.
                progressDialog.show();
                Map<String, Object> strMap = new TreeMap<>();
                // The user name comes from the current account, not from an intent extra as in
                // CheckSecurityActivity.
                strMap.put("username", AppContext.getInstance().getAccount().getUserName());
                strMap.put("question", jsonHelper.toJson(list));
                strMap.put("code", code);
                apiService.getPwdQuestionDefault(strMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorObserver<BaseEntity>(this, disposable) {
                            @Override
                            public void handleNext(BaseEntity t) {
                                progressDialog.dismiss();
                                if (t.getStatus() == 1) {
                                    ToastUtil.showToast("设置成功");
                                    // Marks the in-memory account as having security questions set
                                    // before leaving the screen.
                                    AppContext.getInstance().getAccount().setIs_set_question(1);
                                    finish();
                                } else {
                                    ToastUtil.showToast(t.getInfo());
                                }
                            }
                        });
                break;

            case R.id.choose_ask:
                // The target field is recorded before show, so the dialog's click handler writes
                // into the field whose button was pressed.
                selectedAskView = ask1;
                if (questionDialog != null) {
                    questionDialog.show();
                }
                break;

            case R.id.choose_ask2:
                selectedAskView = ask2;
                if (questionDialog != null) {
                    questionDialog.show();
                }
                break;

            case R.id.choose_ask3:
                selectedAskView = ask3;
                if (questionDialog != null) {
                    questionDialog.show();
                }
                break;

        }
    }
}
