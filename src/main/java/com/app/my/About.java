package com.app.my;

import app.util2.AppUpdater;
import app.util2.AppSettings;
import app.util2.ImageLoader;
import app.util2.NetworkUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.my.bugsubmit.RalriNoActivity;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;
import common.app.mall.BaseActivity;
import common.app.my.agreement.AgreementWeb;
import common.app.pojo.XsyConfigBean;
import common.app.ui.view.TitleBarView;

public class About extends BaseActivity implements View.OnClickListener {
    /**
     * 标题
     */
    public TitleBarView titleBar;

    /**
     * 版本号
     */
    public TextView versionText;

    /**
     * 展示app的logo
     */
    public ImageView logoImage;

    /**
     * 版权信息
     */
    public TextView copyrightText;

    /**
     * 1秒内连续点击logo的次数，达到9次进入接口设置
     */
    public int clickCount;
    /**
     * Time in milliseconds of the previous logo tap. Starting at 0 makes the first tap look slow,
     * so it resets clickCount to 0.
     */
    public long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_about);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_bar);
        versionText = findViewById(R.id.app_ver);
        // The version name comes from the PackageInfo that the package manager reports for this
        // app's own package.
        versionText.setText(getPackageInfo().versionName);
        logoImage = findViewById(R.id.iv_logo);
        copyrightText = findViewById(R.id.tv_copyright);
        findViewById(R.id.xieyi).setOnClickListener(this);
        findViewById(R.id.ll_check_ver).setOnClickListener(this);
        findViewById(R.id.bug_submit).setOnClickListener(this);
        findViewById(R.id.privacyPolicy).setOnClickListener(this);
        // The config is kept as a JSON string, and Gson can yield null here, for example when
        // nothing is stored. In that case only an error is logged and the view keeps whatever
        // initData loads from the cache.
        XsyConfigBean xsyConfig = HttpMethods.getInstance().getGson().fromJson(AppSettings.getXsyConfig(), XsyConfigBean.class);
        if (xsyConfig != null) {
            String logoUrl = xsyConfig.getLogo_mobile() == null ? "" : xsyConfig.getLogo_mobile();
            String copyright = xsyConfig.getCopyright() == null ? "" : xsyConfig.getCopyright();
            if (!TextUtils.isEmpty(logoUrl)) {
                ImageLoader.loadImageWithDefaults(this, logoUrl, logoImage);
            }
            copyrightText.setText(copyright);
            //缓存logo和版权信息
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            if (!TextUtils.isEmpty(logoUrl)) {
                sp.edit().putString("about_logo", logoUrl).apply();
            }
            if (!TextUtils.isEmpty(copyright)) {
                sp.edit().putString("about_copyright", copyright).apply();
            }
        } else {
            Log.e("About", "xsy config is null");
        }
    }

    /**
     * Looks up this app's own package. If the lookup throws NameNotFoundException, the stack trace
     * is printed and null is returned.
     */
    public final PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            PackageManager pm = getPackageManager();
            pi = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap trace: a tap more than 1000 ms after the last one resets the count to 0, and
                // each tap within 1000 ms adds one. A burst therefore starts at 0, and its tenth
                // quick tap reaches 9 and opens the settings screen.
                if (System.currentTimeMillis() - lastClickTime < 1000L) {
                    clickCount++;
                    if (clickCount >= 9) {
                        try {
                            // The target is named only by a string, so any exception from the
                            // launch is swallowed and the About screen stays as it is.
                            ActivityRouter.startActivity(About.this, "com.app.ApiSettingActivity");
                        } catch (Exception e) {

                        }
                    }
                } else {
                    clickCount = 0;
                }
                lastClickTime = System.currentTimeMillis();
            }
        });

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String logoUrl = sp.getString("about_logo", "");

        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader.loadImageWithDefaults(this, logoUrl, logoImage);
        }

        String copyright = sp.getString("about_copyright", "");
        if (!TextUtils.isEmpty(copyright)) {
            copyrightText.setText(copyright);
        }
    }

    public final void showToast2(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_check_ver:
                // When there is no connection, a toast is shown and the method returns before any
                // AppUpdater is created.
                boolean isNetwork = NetworkUtils.isNetworkConnected(About.this);
                if (!isNetwork) {
                    showToast2(getString(R.string.connect_failuer_toast));
                    return;
                }
                new AppUpdater(About.this).checkUpdate(null);
                break;
            case R.id.xieyi:
                Intent intent=new Intent(About.this,AgreementWeb.class);
                // AgreementWeb takes a "type" that picks the document, "register" here and
                // "private" for the privacy policy, plus the title to display.
                intent.putExtra("type","register");
                intent.putExtra("title",getString(R.string.agreement));
                startActivity(intent);
                break;
            case R.id.bug_submit:
                startActivity(new Intent(About.this, RalriNoActivity.class));
                break;
            case R.id.privacyPolicy:
                Intent privacyIntent=new Intent(About.this,AgreementWeb.class);
                privacyIntent.putExtra("type","private");
                // The privacy title is built by formatting the app name into the
                // privacy_policy_end string.
                privacyIntent.putExtra("title",getString(R.string.privacy_policy_end, getString(com.mobile.auth.R.string.app_name)));
                startActivity(privacyIntent);
                break;
            default:
                break;
        }
    }
}
