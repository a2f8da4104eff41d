/*
 * Hosts a single BaseFragment chosen at launch. onCreate reads the fragment class name from the
 * "CLASS" extra. createFragmentFromIntent then uses the "TYPE" extra to pick one of the inherited
 * show* helpers, which instantiates the class, attaches the "DATA" extra as arguments and commits
 * it into the container. The fragment is kept in currentFragment. Activity results and back
 * presses are routed to it, and account-error events are judged by which fragment it is.
 */
package common.app.base.activity;

import app.bus.LayoutRes;
import app.bus.RxBus;
import app.bus.StringRes;
import app.model.bean.AccountError;
import app.model.bean.ResultCode;
import app.core.ui.base.BaseFragment;
import app.util2.CommonUtils;
import app.util2.ConfigPrefs;
import app.util2.LocationPrefs;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import common.app.base.base.BaseActivity;

/**
 * 承载碎片的Activity
 */
public class ContentActivity extends BaseActivity {

    /**
     * 当前要加载的碎片名字
     */
    public String      fragmentClassName;

    /**
     * 要加载的碎片
     */
    public BaseFragment currentFragment;
    /**
     * 生成碎片
     */
    public final BaseFragment createFragmentFromIntent(String clazz, Intent intent) {
        // TYPE defaults to 0 when absent, so an intent carrying only CLASS gets a fragment with no
        // arguments. For example, TYPE 2 reads DATA as a String and TYPE 3 reads it as a String
        // list.
        int bundleType = intent.getIntExtra("TYPE", 0);
        // 根据类型生成不同的bundle
        switch (bundleType) {
            // 无数据
            case 0:
                return showFragment(clazz);
            case 2:
                return showStringFragment(clazz, intent.getStringExtra("DATA"));
            case 5:
                return showSerializableFragment(clazz,
                        intent.getSerializableExtra("DATA"));
            case 4:
                return showParcelableListFragment(clazz,
                        intent.getParcelableArrayListExtra("DATA"));
            case 1:
                return showParcelableFragment(clazz, intent.getParcelableExtra("DATA"));
            case 3:
                return showStringListFragment(clazz,
                        intent.getStringArrayListExtra("DATA"));
            // An unknown TYPE returns null without creating or committing anything, which leaves
            // currentFragment null so later forwarding calls are skipped.
            default:
                return null;
        }
    }

    /**
     * 处理碎片回传事件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass call so the hosted fragment also sees results for
        // requests started through the activity.
        if (currentFragment != null) currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 处理返回键
     */
    @Override
    public void onBackPressed() {
        // Super is not called, so the press is handled only by the hosted fragment; with no
        // fragment, nothing happens.
        if (currentFragment != null) currentFragment.onBackPressed();
    }

    /**
     * 创建本Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_content);
        // Stored location prefs are reset every time this activity is created: the address to a
        // string resource and the coordinates to (0.0, 0.0).
        LocationPrefs.setAddress(this, getString(StringRes.common_string_0));
        LocationPrefs.setLatLng(this, new LatLng(0.0, 0.0));
        // Without a CLASS extra no fragment is created and only the first-launch check runs; its
        // return value is ignored.
        fragmentClassName = getIntent().getStringExtra("CLASS");
        if (fragmentClassName != null)
            currentFragment = createFragmentFromIntent(fragmentClassName, getIntent());
        else {
            ConfigPrefs.isFirstLaunch(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts the result-code event when the app has left the foreground, or whenever the hosted
        // fragment is the named conversation fragment regardless of foreground state.
        if (!CommonUtils.isAppInForeground(this) || "messager.app.im.ui.fragment.conversion.ConversionFragment"
                .equals(fragmentClassName)) {
            RxBus.getInstance().post(new ResultCode(10011));
        }
    }

    /**
     * 成功回调
     */
    @Override
    public void succeed(Object obj) {
        // Bus events arrive here through BaseActivity.deliverResult. An AccountError closes this
        // activity unless no fragment is hosted or the hosted fragment is the named splash
        // fragment.
        if (obj instanceof AccountError) {
            if (currentFragment != null &&
                    !currentFragment.getClass()
                            .getName()
                            .equals("com.app.lg4e.ui.fragment.splash.SplashFragment"))
                // 若是启动界面的碎片，不用处理
                finish();
        }
    }
}
