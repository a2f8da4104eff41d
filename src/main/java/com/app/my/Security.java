/*
 * Security settings menu. Each item opens another screen, and the clicks arrive through
 * Security_ViewBinding's debounced listeners. The security item chooses its screen from the cached
 * account: if no security question is set, it checks the phone, otherwise it checks the question.
 * The authentication screen is opened through ActivityRouter by class name.
 */
package com.app.my;

import app.bus.AppContext;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.my.settingsecurity.CheckPhoneActivity;
import com.app.my.settingsecurity.CheckSecurityActivity;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.SettingItem;
import common.app.ui.view.TitleBarView;

public class Security extends BaseActivity {
    /**
     * Reused for each navigation; it keeps no state between clicks.
     */
    public Intent intent;
    @BindView(R.id.bangdingyinhangka)
    public SettingItem bangdingyinhangka;
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.security_setting;
    }

    @Override
    public void initView(View w) {
        // titleBarView must already be bound here, since it is used right after the super call.
        super.initView(w);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                Security.this.finish();
            }

            @Override
            public void rightClick() {
            }
        });
    }

    /**
     * Each listed id is bound to this method by Security_ViewBinding; the switch decides the
     * target screen.
     */
    @OnClick({R.id.security, R.id.bangdingyinhangka, R.id.xiugaimima, R.id.bangdingzhanghao, R.id.authent, R.id.google_verify, R.id.security_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bangdingyinhangka:
                intent = new Intent(Security.this, BindBank.class);
                startActivity(intent);
                break;
            case R.id.security:
                // getIs_set_question() == 0 means no question is set yet; any other value goes to
                // the question check.
                if (AppContext.getInstance().getAccount().getIs_set_question() == 0) {
                    intent = new Intent(Security.this, CheckPhoneActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(Security.this, CheckSecurityActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.authent:
                // The target is named by a string, so renaming that class is not caught at compile
                // time.
                ActivityRouter.startActivity(this, "com.app.my.authentication.AuthenticationMVVM");
                break;
            case R.id.xiugaimima:
                intent = new Intent(Security.this, ModifyPassword.class);
                startActivity(intent);
                break;
            case R.id.bangdingzhanghao:
                intent = new Intent(Security.this, BindAccount.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
