/*
 * Settings screen that saves two switches through AppSettings, shows the current language name and
 * cache size, and routes each item tap to another screen. IM settings open through ActivityRouter
 * by fragment class name; the other screens open by an Intent to a class. Clearing the cache goes
 * from confirmClearCache to cleanCacheInBackground, which deletes files on an io thread and
 * refreshes the size label back on the main thread. Logout asks LogoutViewModel; when logoutResult
 * turns true, the screen posts IdHolder(3) on RxBus, opens the login screen and finishes.
 */
package com.app.my.setting;

import app.bus.RxBus;
import app.util.ToastUtil;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.util2.ACache;
import app.util2.AppSettings;
import app.util2.ImageFiles;
import app.util2.LanguageUtils;
import app.core.util.PowerSettingsUtils;
import app.logout.viewmodel.LogoutViewModel;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.app.my.About;
import com.app.my.Address;
import com.app.my.Security;
import com.app.my.personal_info.PersonalInfoActivity;
import com.app.yipinlife.ui.activity.BindJingDongBankActivity;
import com.app.yipinlife.ui.activity.ZhuXiaoAccountActivity;
import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.base.view.SlideSwitchButton;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.SettingItem;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.math.BigDecimal;

public class MySettingActivity extends BaseActivity<LogoutViewModel> {

    /**
     * 勿扰模式
     */
    @BindView(R.id.wuraomoshi)
    public SettingItem wuRaoMoShi;
    /**
     * 新消息提醒
     */
    @BindView(R.id.new_information)
    public SettingItem newInformation;
    /** 聊天设置 */
    @BindView(R.id.chat_setting)
    public SettingItem chatSetting;
    /**
     * 黑名单
     */
    @BindView(R.id.black_tips)
    public SettingItem blackTips;
    /**
     * 清除缓存
     */
    @BindView(R.id.clean_cache)
    public SettingItem cleanCache;
    /**
     * 个人资料设置
     */
    @BindView(R.id.person_info)
    public SettingItem personalInfo;
    /**
     * 账户安全
     */
    @BindView(R.id.account_safe)
    public SettingItem accountSafe;
    /**
     * 关于
     */
    @BindView(R.id.about)
    public SettingItem about;
    /**
     * 退出
     */
    @BindView(R.id.app_logout)
    public Button logout;
    /**
     * 选择语言
     */
    @BindView(R.id.kinds_language)
    public SettingItem kindsLanguage;
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    /**
     * 夜间模式设置
     */
    @BindView(R.id.night_stype)
    public SlideSwitchButton nightStype;
    @BindView(R.id.slbJinYan)
    public SlideSwitchButton slbJinYan;
    @BindView(R.id.user_zs)
    public SettingItem user_zs;
    @BindView(R.id.systempower)
    public SettingItem systempower;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_setting;
    }
    /**
     * Holds the last intent started from onClickView; it is reassigned on each tap.
     */
    public Intent launchIntent;

    @Override
    public void initView(View view) {
        super.initView(view);
        // The switch starts from the stored value, and each change is written back at once with no
        // other effect on this screen.
        slbJinYan.setDefaultState(AppSettings.isPersonalizedRecommend());
        slbJinYan.setSlideListener(new SlideSwitchButton.OnSwitchListener() {
            @Override
            public void onSwitchChanged(boolean status, View view) {
                AppSettings.setPersonalizedRecommend(status);
            }
        });

    }

    @Override
    public void preInit() {
        super.preInit();

    }

    @Override
    public void initData() {
        super.initData();
        String language = LanguageUtils.getLanguageName(this);
        kindsLanguage.setLanguage(language);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        nightStype.setDefaultState(AppSettings.isNightStyle());
        // The choice is saved first, then applied app-wide through AppCompatDelegate; recreate
        // rebuilds this screen so it shows the new mode immediately.
        nightStype.setSlideListener((status, v) -> {
            AppSettings.setNightStyle(status);
            if (status) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            recreate();

        });
        // Walks the whole cache directory on the calling thread each time data is initialised.
        cleanCache.setLanguage(getCacheSize());
        user_zs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MySettingActivity.this,ZhuXiaoAccountActivity.class));
            }
        });
        systempower.setOnClickListener(v -> {
            PowerSettingsUtils.openPowerSettings(this);
        });
        getViewModel().observe(getViewModel().logoutResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // Only a true result acts; false leaves the user on this screen.
                if (isSuccess) {
                    RxBus.getInstance().post(new IdHolder(3));
                    Intent intent = LoginFragment.getIntent(MySettingActivity.this);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Every id listed here has a case below; the two switches, user_zs and systempower get their
     * listeners in initView and initData instead.
     */
    @OnClick({R.id.wuraomoshi, R.id.new_information, R.id.chat_setting, R.id.black_tips, R.id.clean_cache, R.id.person_info, R.id.account_safe, R.id.about, R.id.kinds_language,R.id.app_logout,R.id.address_setting,R.id.bindJingDongCard})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.wuraomoshi:
                // The fragment is named by a class-name string, so renaming or moving that class
                // breaks this entry without a compile error.
                ActivityRouter.startEmptyContentActivity(this, "messager.app.im.ui.fragment.setting.item.disturb.ImSettingDisturbFragment");
                break;
            case R.id.new_information:
                ActivityRouter.startEmptyContentActivity(this, "messager.app.im.ui.fragment.setting.item.notice.ImSettingNoticeFragment");
                break;
            case R.id.chat_setting:
                ActivityRouter.startEmptyContentActivity(this, "messager.app.im.ui.fragment.setting.item.chat.ImSettingChatFragment");
                break;
            case R.id.black_tips:
                ActivityRouter.startEmptyContentActivity(this, "messager.app.im.ui.fragment.setting.item.blacklist.BlackListFragment");
                break;
            case R.id.clean_cache:
                confirmClearCache();
                break;
            case R.id.person_info:
                launchIntent=new Intent(this, PersonalInfoActivity.class);
                startActivity(launchIntent);
                break;
            case R.id.account_safe:
                launchIntent=new Intent(this, Security.class);
                startActivity(launchIntent);
                break;
            case R.id.about:
                launchIntent=new Intent(this, About.class);
                startActivity(launchIntent);
                break;
            case R.id.kinds_language:
                // After a language change, the main activity is started with NEW_TASK and
                // CLEAR_TASK, so every existing screen in the task is dropped and the app restarts
                // from the main activity.
                LanguageUtils.showLanguageDialog(this, () -> {
                    Intent intent = ActivityRouter.getMainActivityIntent(this);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                });
                break;
            case  R.id.app_logout:
                logout();
                break;
                case R.id.address_setting:
                launchIntent=new Intent(this, Address.class);
                startActivity(launchIntent);
                break;
                case R.id.bindJingDongCard:
                startActivity(new Intent(this,BindJingDongBankActivity.class));
                break;
        }
    }

    /**
     * Sums only getCacheDir and formats it; any failure yields an empty label instead of an
     * exception.
     */
    public String getCacheSize() {
        try {
            return formatSize(getDirSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Picks the largest unit, in steps of 1024, at which the value still reaches 1, and rounds
     * half-up to two decimals. Under 1024 bytes it returns "0K" with no decimals; 1536 gives
     * 1536/1024 = 1.5, which is under 1024, so the result is "1.50KB"; 5242880 gives "5.00MB".
     */
    public static String formatSize(double size) {
        if (size / 1024 < 1) {
            return "0K";
        } else if (size / 1024 / 1024 < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(size / 1024));
            BigDecimal loan = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return loan.toPlainString() + "KB";
        } else if (size / 1024 / 1024 / 1024 < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(size / 1024 / 1024));
            BigDecimal loan = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return loan.toPlainString() + "MB";
        } else if (size / 1024 / 1024 / 1024 / 1024 < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(size / 1024 / 1024 / 1024));
            BigDecimal loan = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return loan.toPlainString() + "GB";
        } else {
            // Anything of 1024 GB or more is shown in TB, with no larger unit.
            BigDecimal bigDecimal = new BigDecimal(size / 1024 / 1024 / 1024 / 1024);
            BigDecimal loan = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return loan.toPlainString() + "TB";
        }
    }

    // 递归统计目录大小
    public static long getDirSize(File dir) throws Exception {
        // Adds file lengths and recurses into each subdirectory, so the total covers the whole
        // tree below dir; directories contribute only their contents.
        long dirSize = 0;
        // If dir cannot be listed, listFiles returns null and the loop throws; the catch prints
        // the error and returns what was summed so far. A failure deep in the tree is caught by
        // that level's call, so only that subdirectory's remaining files drop out of the total.
        try {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                dirSize += files[i].isDirectory() ? getDirSize(files[i]) : files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    /**
     * The deletion runs on Schedulers.io so the UI thread stays free; results come back on the
     * main thread because they touch views and show a toast.
     */
    public final void cleanCacheInBackground() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // clearAppFiles finishes before true is emitted, so onNext sees the emptied cache
                // when it recomputes the size.
                clearAppFiles();
                e.onNext(true);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Recomputes the size from disk after deletion, so the label shows
                        // whatever remains.
                        cleanCache.setLanguage(getCacheSize());
                        ToastUtil.showToast(getString(R.string.clean_cache_result));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void logout() {
        getViewModel().logout();
    }

    /**
     * Nothing is deleted until the user confirms; the dialog closes either way.
     */
    public final void confirmClearCache() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.clear_cache_confirm));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                cleanCacheInBackground();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Passes the cache directory to ImageFiles.deleteRecursively, clears ACache, then removes a
     * downloaded apk named after the package; it runs on an io thread when called from
     * cleanCacheInBackground.
     */
    public final void clearAppFiles() {
        ImageFiles.deleteRecursively(getCacheDir());
        ACache.getInstance(this).clear();
        // 删除下载的安装包
        String apkFileName = "app_" + getPackageName() + ".apk";
        // For package com.example.a, the path is the external storage root plus
        // /app_com.example.a.apk; if that file does not exist, nothing is deleted.
        String apkDownloadPath = Environment.getExternalStorageDirectory() + "/" + apkFileName;
        File apkDownloadFile = new File(apkDownloadPath);
        if (apkDownloadFile.exists()) {
            apkDownloadFile.delete();
        }
    }
}
