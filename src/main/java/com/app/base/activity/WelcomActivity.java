/*
 * Start-up screen that acts as the view of a LoginPresenter. onCreate fires the config request
 * without waiting for it, then starts the presenter. The screen routes only from onSessionCleared,
 * which picks the guide or the main screen and then finishes. The presenter handed in through
 * setPresenter is released in onDestroy. The message and loading callbacks are left empty, so the
 * splash shows no dialogs or spinners.
 */
package com.app.base.activity;

import app.login.presenter.LoginContractPresenter;
import app.login.presenter.LoginContractView;
import app.login.presenter.LoginPresenter;
import app.util2.AppSettings;
import app.util2.ConfigPrefs;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.lg4e.ui.fragment.guide.GuideFragment;

import common.app.ActivityRouter;
import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import common.app.pojo.XsyConfigBean;

/**
 * 启动页: fetches the app config, keeps or clears the saved session, then shows the guide on the first run
 * or a new version, else the main screen.
 */
public class WelcomActivity extends AppCompatActivity implements LoginContractView {

    public LoginContractPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonApiRepository.getInstance().getXsyConfig(HttpMethods.BASE_URL + "basic/config/GetXsyConfig", new ApiNetResponse<XsyConfigBean>(null, false) {
            @Override
            public void onSuccess(XsyConfigBean config) {
                // Serialized with HttpMethods' shared Gson. Only onSuccess writes, so a failed
                // request leaves the previously stored config untouched.
                AppSettings.setXsyConfig(HttpMethods.getInstance().getGson().toJson(config));
            }
        });
        new LoginPresenter(this).start();
    }

    @Override
    public void onSessionCleared() {
        // Stays empty if the package lookup fails.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The guide is shown on the first launch, or when the saved isNewVersion string differs
        // from the running versionName. For example, a value saved by an older install differs
        // from the current versionName, so the guide opens again.
        if (ConfigPrefs.isFirstLaunch(this) || !version.equals(ConfigPrefs.getPrefs(this).getString("isNewVersion", ""))) {
            ActivityRouter.startEmptyContentActivity(this, GuideFragment.class.getName());
        } else {
            startActivity(ActivityRouter.getMainActivityIntent(this));
        }
        // Finishing keeps the splash out of the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void setPresenter(LoginContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMsg(int msgId) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hindeLoading() {
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }
}
