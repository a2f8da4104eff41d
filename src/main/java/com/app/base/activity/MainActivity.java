/*
 * Hosts the app's four main tab pages in a NoScrollLazyViewPager driven by a TabLayout, and reacts
 * to account notices, tab-switch events and unread counts passed to succeed(). onCreate reads the
 * stored config JSON for an area version; if the locally saved version is older, it fetches the
 * region tree and rewrites the local city table. initView builds tabLists and initListeners reads
 * it, so initView must run first; initListeners then wires the pager, tabs, network watcher,
 * banner request and config flags. Pending account errors are kept in notice and shown by
 * showDialog only while isResume is true; otherwise onResume schedules them through mHandler.
 * onDestroy releases the receivers, callbacks, subscriptions, handler messages and saved image
 * files created along the way.
 */
package com.app.base.activity;

import app.bus.AppUtils;
import app.bus.RxBus;
import app.crash.CrashHandler;
import app.bus.ui.helper.ActivityHelper;
import app.mall.ui.MallFragment;
import app.mall.api.MallRepository;
import app.net.error.ErrorObserver;
import app.share.qr.QrCodeUtils;
import app.model.bean.AccountError;
import app.model.bean.IntPair;
import app.region.IdHolder;
import app.region.scroll.DataCallbacks;
import app.util2.AppSettings;
import app.util2.AppUpdater;
import app.util2.ImageFiles;
import app.util2.Logger;
import app.util2.PinyinUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.media.picker.PhotoPickerLauncher;
import app.ui.transition.ViewTransition;
import app.dialog.ActiveDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.base.fragment.me.NewMeFragment;
import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.app.model.DataRepository;
import com.app.my.beans.ActiveBean;
import com.app.yipinlife.ui.fragment.HomeChildFragment;
import com.app.yipinlife.ui.fragment.PinDanCenterFragment;
import com.flyjingfish.gradienttextviewlib.GradientTextView;
import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.ActivityRouter;
import common.app.base.base.BaseActivity;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.im.ui.dialog.error.ErrorDialog;
import common.app.im.ui.dialog.error.ErrorUrlDialog;
import common.app.im.ui.view.RoundNumber;
import common.app.mall.db.City;
import common.app.mall.db.CityImpl;
import common.app.my.abstracts.NoScrollLazyViewPager;
import common.app.pojo.MainTabBean;
import common.app.pojo.XsyConfigBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MainActivity extends BaseActivity {
    public TabLayout tabLayout;
    public NoScrollLazyViewPager viewPager;
    public List<MainTabBean> tabLists;
    public MallRepository mallRepository = new MallRepository();
    public Gson jSonUtils = new Gson();
    /**
     * Position of the page last shown; onTabSelected reselects it when refusing a switch, so it
     * must always hold a valid tab index (0 to 3 with the list built in initView).
     */
    public int currentTabIndex = 0;
    /**
     * Receives the city-list request's disposable through ErrorObserver and is cleared in
     * onDestroy.
     */
    public CompositeDisposable mSubscriptions = new CompositeDisposable();
    /**
     * Created in onCreate and filled by the banner request's onSubscribe, so getIndexBannerImg
     * must not run before onCreate has assigned it.
     */
    public CompositeDisposable compositeDisposable;
    public Disposable appSubscribe;
    public BroadcastReceiver networkBroadcastReceiver;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Message what 1 shows the pending notice; onResume posts it with a delay and onPause removes
     * it, so the dialog never opens while paused.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showDialog();
                    break;
            }
        }
    };
    public NewMeFragment meFragment;
    /**
     * Starts true, false between onPause and onResume; gates immediate dialogs in succeed() and
     * update checks on network changes.
     */
    public boolean isResume = true;
    public PinDanCenterFragment pinDanFragment;
    /**
     * The current dialog of each kind is kept so a newer notice can dismiss the older one before
     * showing itself.
     */
    public ErrorDialog sErrorDialog = null;
    public ErrorUrlDialog errorUrlDialog = null;
    /**
     * Pending account error; showDialog consumes it by setting it to null just before showing the
     * dialog.
     */
    public AccountError notice;
    /**
     * Recomputed on every showDialog call and read again when the close listener fires, so a
     * listener sees the value set by the latest call, not the one it was created with.
     */
    public boolean isCancelable = true;
    public HomeChildFragment homeFragment;
    public DrawerLayout dl_main_tab;


    /**
     * Chooses the dialog by whether the message starts with "http". The URL dialog is forced (not
     * cancelable) for codes 4692 and 4693; the plain dialog also forces 10002 and 4694. Closing a
     * forced dialog logs out, except plain code 4694, which opens password recovery instead.
     * Example: code 10002 with a plain message is forced and logs out on close, while 10002 with a
     * message starting "http" is cancelable and closing it does nothing else.
     */
    public final void showDialog() {
        if (notice == null) return;
        if (notice.message.startsWith("http")) {
            // dismissAllowingStateLoss lets an older dialog be removed even after state has been
            // saved.
            if (errorUrlDialog != null) errorUrlDialog.dismissAllowingStateLoss();
            errorUrlDialog = new ErrorUrlDialog();
            if (4692 == notice.errorCode || 4693 == notice.errorCode)
                isCancelable = false;
            else isCancelable = true;
            errorUrlDialog.setArguments(ErrorDialog.createArguments(notice.title, notice.message, isCancelable, notice.errorCode));
            errorUrlDialog.setCloseListener((errorCode) -> {
                errorUrlDialog.dismiss();
                if (!isCancelable) {
                    // A null logout result is ignored; a failed one only shows its info text,
                    // leaving the user on this screen.
                    DataRepository.getInstance().logout((result) -> {
                        if (result != null) {
                            if (result.isSuccess()) {
                                // Value 3 is the same one succeed() treats as logout and answers
                                // by finishing.
                                RxBus.getInstance().post(new IdHolder(3));
                                startActivity(LoginFragment.getIntent(MainActivity.this));
                                finish();
                            } else showToast(result.getInfo());
                        }
                    });
                }
            });
            // Cleared before showing so onResume will not schedule this same notice a second time.
            notice = null;
            errorUrlDialog.show(getSupportFragmentManager(), errorUrlDialog.getClass().getSimpleName());
        } else {
            Log.d("MainActivity", "showDialog()" + notice.toString());
            if (sErrorDialog != null) {
                sErrorDialog.dismissAllowingStateLoss();
            }
            sErrorDialog = new ErrorDialog();
            // Same codes as the URL branch plus 10002 and 4694; any other code gives a dialog the
            // user may simply close.
            if (10002 == notice.errorCode || 4692 == notice.errorCode || 4693 == notice.errorCode || 4694 == notice.errorCode)
                isCancelable = false;
            else
                isCancelable = true;
            sErrorDialog.setArguments(ErrorDialog.createArguments(notice.title, notice.message, isCancelable, notice.errorCode));
            sErrorDialog.setListener(errorCode -> {
                sErrorDialog.dismiss();
                // 强制操作的弹窗，如果点击关闭，则注销账号退出登录；不是强制操作的弹窗，不做操作
                if (!isCancelable) {  // 说明是强制的弹窗
                    // 4694 is the forced weak-password case created in succeed() for event 12; the
                    // account stays logged in.
                    if (errorCode == 4694) {//需要重置密码 直接去找回密码页面
                        startActivity(RetrievePwdFragment.createIntent(MainActivity.this));
                    } else {
                        DataRepository.getInstance().logout((result) -> {
                            if (result != null) {
                                if (result.isSuccess()) {
                                    RxBus.getInstance().post(new IdHolder(3));
                                    startActivity(LoginFragment.getIntent(MainActivity.this));
                                    finish();
                                } else showToast(result.getInfo());
                            }
                        });
                    }
                }
            });
            notice = null;
            sErrorDialog.show(getSupportFragmentManager(), sErrorDialog.getClass().getSimpleName());
        }
    }

    /**
     * Requests the activity banner with an empty parameter map and shows ActiveDialog only for
     * status 1 with a non-empty image; errors and completion are ignored, so a failed request
     * shows nothing.
     */
    public final void getIndexBannerImg() {
        TreeMap<String, Object> tree = new TreeMap<>();
        mallRepository.getMyService(tree)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so onDestroy can clear the request if it is still running.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            // The data payload is serialized and parsed again so Gson maps it onto
                            // ActiveBean fields.
                            ActiveBean bean = jSonUtils.fromJson((jSonUtils.toJson(entity.getData())), ActiveBean.class);
                            if (bean != null && bean.getImage() != null) {
                                if (!TextUtils.isEmpty(bean.getImage())) {
                                    new ActiveDialog(MainActivity.this, bean).show();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Assigns each city an index letter from the pinyin of its trimmed name and returns the same
     * City instances that were passed in, now modified. Cities whose pinyin is null or empty are
     * skipped, so the result can be shorter than the input. Names starting with 长 always get "C".
     * Any other first letter is kept only if the whole string is one character A to Z; for example
     * "B" stays "B", while "b", "1" or a two-character value becomes "#".
     */
    public final List<City> filledData(List<City> date) {
        List<City> newCityList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            City sortModel = date.get(i);
            // 汉字转换成拼音
            String pinyin = PinyinUtils.toPinyinJoined(sortModel.getName().trim());

            if (pinyin == null || pinyin.length() < 1)
                continue;
            City indexCity = new City();

            String firstLetter = PinyinUtils.getFirstLetter(pinyin);
            //地址姓长的拼成zhang错误
            if (sortModel.getName().trim().startsWith("长")) {
                firstLetter = "C";
            }
            String pattern = "[A-Z]";
            // String.matches must match the entire string, so only a single uppercase letter
            // passes.
            if (firstLetter.matches(pattern)) {
                sortModel.setSortLetters(firstLetter.toUpperCase());
                indexCity.setSortLetters(firstLetter.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
                indexCity.setSortLetters("#");
            }
            newCityList.add(sortModel);

        }
        return newCityList;
    }

    /**
     * Applies feature switches from the stored config to the me page: a value of 0 disables
     * sign-in or offline supply, and the live-video value is passed on as is. It returns quietly
     * on empty or unparsable JSON. It needs meFragment to be set, which initView does.
     */
    public final void bindXsyConfig() {
        String configJson = AppSettings.getXsyConfig();

        if (TextUtils.isEmpty(configJson))
            return;

        XsyConfigBean config = null;
        try {
            config = jSonUtils.fromJson(AppSettings.getXsyConfig(), XsyConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config == null)
            return;

        if (config.getIs_enable_sign() == 0)
            meFragment.disableSign();
        if (config.getIs_enable_offlinesupply() == 0)
            meFragment.disableOfflineSupply();
        meFragment.setLiveVideo(config.getLivevideo());
    }

    /**
     * Flattens the three-level region tree into province, city and district lists, replaces the
     * whole local city table with them, and records regionVsn as the saved area version. Example:
     * two provinces with 3 and 4 children give seven city entries, and every child of those seven
     * goes into the district list. Only provinces and cities get a type here; districts keep
     * whatever type they arrived with.
     */
    public final void saveCityList(List<City> provinces, int regionVsn) {
        List<City> provinceList = new ArrayList<>();
        List<City> cityLists = new ArrayList<>(); //地级市
        List<City> districtList = new ArrayList<>(); //区县级

        for (int i = 0; i < provinces.size(); i++) {
            provinceList.add(provinces.get(i));
            // provinceList grows by one per iteration, so index i is the province just added.
            provinceList.get(i).setType("province");
            cityLists.addAll(provinces.get(i).getChild());
        }

        for (int i = 0; i < cityLists.size(); i++) {
            cityLists.get(i).setType("city");
            districtList.addAll(cityLists.get(i).getChild());
        }

        CityImpl impl = new CityImpl();
        // Old rows are deleted first so entries from the previous version do not mix with the new
        // ones.
        impl.delAll();
        impl.insertCityList(filledData(provinceList));
        impl.insertCityList(filledData(cityLists));
        impl.insertCityList(filledData(districtList));

        // Saving the version here is what stops onCreate from fetching again until the config
        // reports a higher version.
        AppSettings.setAreaVersion(regionVsn);

        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putBoolean("cityFrist24", false).apply();

    }

    /**
     * Installs a crash listener that reports the throwable text plus its stack trace from the main
     * thread. Any error raised while reporting is only logged, so the listener does not throw from
     * inside crash handling. onDestroy uninstalls it.
     */
    public final void initCrashReporter() {
        CrashHandler.install(new CrashHandler.CrashListener() {
            @Override
            public void onCrash(Thread thread, final Throwable ex) {

                // The report is posted to the main looper, because the crash may arrive on any
                // thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (ex != null) {
                                AppUtils.reportEvent(MainActivity.this,
                                        1,
                                        MainActivity.this.getString(R.string.app_string_2),
                                        "mainactivity",
                                        "100",
                                        "200",
                                        "",
                                        "",
                                        ex.toString() + Log.getStackTraceString(ex));
                            }
                        } catch (Throwable t) {
                            Logger.logMessage("logN", t.toString());
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the region tree with an empty parameter map and saves it only for status 1 and a
     * non-empty list, tagging it with the version from onCreate. Because of observeOn,
     * saveCityList and its database writes run on the main thread.
     */
    public final void getCityList(final int version) {
        TreeMap<String, Object> tree = new TreeMap<>();
        mallRepository.getPwdQuestion(tree)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(MainActivity.this, mSubscriptions) {
                    @Override
                    public void handleNext(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            Gson jsonParser = new Gson();
                            // Round trip through JSON turns the untyped data into a typed List of
                            // City using TypeToken.
                            List<City> list = jsonParser.fromJson((jsonParser.toJson(entity.getData())), new TypeToken<List<City>>() {
                            }.getType());
                            if (list != null) {
                                if (list.size() > 0) {
                                    saveCityList(list, version);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Starts update checks when connectivity changes: a CONNECTIVITY_ACTION broadcast receiver
     * below API 21, otherwise a NetworkCallback for networks with internet capability. Each event
     * while resumed runs AppUpdater with an empty callback. The receiver or callback is kept in a
     * field so onDestroy can unregister it.
     */
    @SuppressLint("MissingPermission")
    public void registerNetworkChangedReceiver() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //5.0以下的版本就使用广播的方式
            IntentFilter networkFilter = new IntentFilter();
            networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity();
            networkBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!isResume) return;
                    new AppUpdater(context, 1).checkUpdate(() -> {
                    });
                }
            };
            registerReceiver(networkBroadcastReceiver, networkFilter);
        } else {
            //LOLLIPOP以上的版本就使用ConnectivityManager.NetworkCallback的方式
            getActivity();
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // instanceof is also false for null, so a missing service just skips registration.
            if (manager instanceof ConnectivityManager) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        if (!isResume) return;
                        new AppUpdater(MainActivity.this, 1).checkUpdate(() -> {
                        });
                    }

                    @Override
                    public void onLost(Network network) {
                        // Losing a network triggers nothing beyond the superclass behaviour.
                        super.onLost(network);

                    }
                };
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                NetworkRequest request = builder.build();
                manager.registerNetworkCallback(request, networkCallback);
            }
        }
    }

    /**
     * Creates the tab list in a fixed order: 0 home, 1 group-buy center, 2 cart, 3 me; the last
     * flag marks cart and me as needing login. onPageSelected relies on positions 1 and 3, and
     * succeed() relies on positions 0 and 1.
     */
    @Override
    public void initView() {

        // 添加Fragment
        homeFragment = HomeChildFragment.newInstance();
        meFragment = new NewMeFragment();
        pinDanFragment = new PinDanCenterFragment();
        tabLists = new ArrayList<>();
        tabLists.add(new MainTabBean("首页", R.drawable.main_tab_selector_group, homeFragment, false));
        tabLists.add(new MainTabBean("拼吧中心", R.drawable.main_tab_selector_chat, pinDanFragment, false));
        tabLists.add(new MainTabBean("购物车", R.drawable.main_tab_selector_live_video, new ShoppingCartFragment(), true));
        tabLists.add(new MainTabBean("我的", R.drawable.main_tab_selector_me, meFragment, true));
    }

    /**
     * Sends the task to the background instead of finishing, so Back leaves this activity alive.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Sets up the crash reporter and the disposable container first, passes a VIEW intent whose
     * URI starts with "jinxiu" to the QR handler, then inflates the layout and finds the main
     * views before calling super.onCreate. Afterwards it compares area versions, prepares the
     * image directory and opens password recovery when a weakPwd extra is present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 初始化崩溃拦截器
        initCrashReporter();
        compositeDisposable = new CompositeDisposable();
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null && uri.toString().startsWith("jinxiu")) {
                QrCodeUtils.getInstance(MainActivity.this).handleScanResult(uri.toString());
            }
        }
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1)
            ActivityHelper.setTransparentStatusBar(this);
        dl_main_tab = findViewById(R.id.dl_main_tab);
        tabLayout = findViewById(R.id.tl_main);
        viewPager = findViewById(R.id.vp_main);

        super.onCreate(savedInstanceState);

        String configJson = AppSettings.getXsyConfig();

        // Stays 0 when the config is empty or unparsable, so no fetch happens for any stored
        // version of 0 or more. Example: stored 3 and config 5 fetch the list, and saveCityList
        // then stores 5.
        int regionVsn = 0;

        if (!TextUtils.isEmpty(configJson)) {
            XsyConfigBean config = null;
            try {
                config = jSonUtils.fromJson(configJson, XsyConfigBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (config != null)
                regionVsn = config.getArea_version();
            else
                Log.e("MainActivity", "xsy config is null");

        }

        if (AppSettings.getAreaVersion() < regionVsn)
            getCityList(regionVsn);

        // 保存存放图片文件
        ImageFiles.ensureSaveDir();
        //系统强制修改密码
        if (!TextUtils.isEmpty(getIntent().getStringExtra("weakPwd"))) {
            startActivity(RetrievePwdFragment.createIntent(MainActivity.this));
        }

        PhotoPickerLauncher.init(this);
        new ViewTransition().prepareTransition(this);
    }


    /**
     * Undoes the setup: deletes the saved image directory, unregisters network listening,
     * uninstalls the crash handler, disposes subscriptions and drops pending handler messages so a
     * scheduled showDialog cannot run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        System.out.println("现在销毁=====MainAc");

        // 删除文件
        ImageFiles.deleteRecursively(new File(ImageFiles.saveDir));
        if (networkBroadcastReceiver != null) {
            getActivity();
            unregisterReceiver(networkBroadcastReceiver);
        }
        if (networkCallback != null) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (manager != null) manager.unregisterNetworkCallback(networkCallback);
            // Reset so a later call does not try to unregister the same callback again.
            networkCallback = null;
        }

        // 注销崩溃拦截器
        CrashHandler.uninstall();

        if (appSubscribe != null)
            appSubscribe.dispose();


        if (mSubscriptions != null)
            mSubscriptions.clear();

        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);

        if (compositeDisposable != null)
            compositeDisposable.clear();
        new ViewTransition().cancelTransition();
    }

    /**
     * Removing message 1 cancels a dialog queued by onResume; notice is kept, so the next onResume
     * schedules it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        mHandler.removeMessages(1);
    }

    /**
     * The previous message is removed before a new one is posted, so at most one delayed
     * showDialog is pending, firing 500 ms after resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        isResume = true;

        if (notice != null) {
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
    }


    @Override
    public void initListeners() {


        // Pages come straight from tabLists, so page index and tab index always refer to the same
        // entry.
        viewPager.setAdapter(new DataCallbacks(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabLists.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabLists.get(position).getTabTitle();
            }

            @Override
            public Fragment getItem(ViewGroup container, int position) {
                return tabLists.get(position).getFragment();
            }

        });
        // Asks the parent not to intercept touches and returns false, so the pager still receives
        // the event.
        viewPager.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不要拦截子控件的触摸事件
            return false;
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewPager.getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不要拦截子控件的触摸事件
            }

            // Group-buy center and me refresh their data each time they are shown, but only once
            // attached, to avoid calling into a fragment with no view yet.
            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                if (currentTabIndex == 1) {
                    if (pinDanFragment != null && pinDanFragment.isAdded()) {
                        pinDanFragment.getXieYi();
                    }
                } else if (currentTabIndex == 3) {
                    if (meFragment != null && meFragment.isAdded()) {
                        meFragment.refresh();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 设置TabLayout
        for (int i = 0; i < tabLists.size(); i++) {
            View tabItemView = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null, false);
            ((ImageView) tabItemView.findViewById(R.id.tab_iv)).setImageResource(tabLists.get(i).getTabLogo());
            GradientTextView textView = (GradientTextView) tabItemView.findViewById(R.id.tab_tv);
            int[] firstColorList = new int[]{Color.parseColor("#FFFF4733"), Color.parseColor("#FFFFBA49")};
            int[] normalColorList = new int[]{Color.parseColor("#FFA6AAB2"), Color.parseColor("#FFA6AAB2")};
            if (i == 0) {
                textView.setGradientColors(firstColorList);
            } else {
                textView.setGradientColors(normalColorList);
            }
            textView.setText(tabLists.get(i).getTabTitle());

            RoundNumber number = (RoundNumber) tabItemView.findViewById(R.id.tab_number);
            number.setVisibility(View.GONE);

            textView.setText(tabLists.get(i).getTabTitle());
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabItemView);
            tabLayout.addTab(tab);
        }

        // A login-required tab while logged out reselects the previous tab and opens login; a
        // MallFragment tab reselects the previous tab and opens the live video screen by class
        // name; any other tab is recolored and shown.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment fragment = tabLists.get(position).getFragment();
                if (tabLists.get(position).isNeedLogin() && !isLogined()) {
                    //因为点击tab后出现了未登录无法进行切换，故重新设置下选择项
                    tabLayout.getTabAt(currentTabIndex).select();
                    startActivity(LoginFragment.getIntent(MainActivity.this));
                } else if (fragment instanceof MallFragment) {
                    tabLayout.getTabAt(currentTabIndex).select();
                    startActivity(ActivityRouter.getIntent(
                            MainActivity.this,
                            "com.live.app.newlivevideo.main.LiveVideoMainActivity"));
                } else {
                    View view = tab.getCustomView();
                    if (view != null) {
                        GradientTextView tv = (GradientTextView) view.findViewById(R.id.tab_tv);
                        int[] firstColorList = new int[]{Color.parseColor("#FFFF4733"), Color.parseColor("#FFFFBA49")};
                        tv.setGradientColors(firstColorList);
                    }
                    viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    GradientTextView tv = (GradientTextView) view.findViewById(R.id.tab_tv);
                    int[] normalColorList = new int[]{Color.parseColor("#FFA6AAB2"), Color.parseColor("#FFA6AAB2")};
                    tv.setGradientColors(normalColorList);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // 设置ViewPage预加载全部页面
        viewPager.setOffscreenPageLimit(tabLists.size());
        // Tab 0 is already selected when it is added first, so this reaches onTabReselected, which
        // does nothing; the pager stays on its default page 0.
        tabLayout.getTabAt(currentTabIndex).select();
        // 注册网络监听广播
        registerNetworkChangedReceiver();
        // 获取活动banner
        getIndexBannerImg();
        bindXsyConfig();
    }


    /**
     * Handles bus events. IdHolder 3 finishes, 17 and 102 select tabs 0 and 1, 12 queues the
     * forced weak-password notice (code 4694), and 13 drops that notice and its dialog. An
     * AccountError is stored and shown now if resumed, otherwise on the next onResume. IntPair
     * toggles the badges: first for tab 1, second for tab 0. For example, (0, 5) hides the tab 1
     * badge and shows tab 0's.
     */
    @Override
    public void succeed(Object response) {
        if (response instanceof IdHolder) {
            int userId = ((IdHolder) response).value;
            // 退出登录
            if (userId == 3) this.finish();
            else if (userId == 17) {//首页
                tabLayout.getTabAt(0).select();
            } else if (userId == 102) {
                tabLayout.getTabAt(1).select();   //拼吧中心
            } else if (userId == 12) { // 提示安全性密码弱,修改密码
                notice = new AccountError(
                        getString(R.string.main_set_pwd_title),
                        getString(R.string.main_set_pwd_content),
                        4694
                );
                // When paused, the notice waits in the field until onResume posts message 1.
                if (isResume) showDialog();
                Log.d("MainActivity", "rxnotice force set pwd");
            } else if (userId == 13) {//密码已经设置，移除该弹窗
                notice = null;
                if (sErrorDialog != null) sErrorDialog.dismissAllowingStateLoss();
                Log.d("MainActivity", "rxnotice remove force set pwd");
            }
        }

        if (response instanceof AccountError) {
            notice = (AccountError) response;
            Logger.logEvent("MainActivity", notice + "succeed");
            if (!isResume) return;
            showDialog();
        }
        if (response instanceof IntPair) {
            IntPair data = ((IntPair) response);
            RoundNumber tabChatCount = (RoundNumber) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_number);
            // An empty message keeps the badge as a plain marker; only whether the count is above
            // zero changes what is shown.
            tabChatCount.setMessage("");
            if (data.first <= 0) {
                tabChatCount.setVisibility(View.GONE);
            } else {
                tabChatCount.setVisibility(View.VISIBLE);
            }
            RoundNumber tabGroupCount = (RoundNumber) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_number);
            tabGroupCount.setMessage("");
            if (data.second <= 0) {
                tabGroupCount.setVisibility(View.GONE);
            } else {
                tabGroupCount.setVisibility(View.VISIBLE);
            }

        }
    }

}
