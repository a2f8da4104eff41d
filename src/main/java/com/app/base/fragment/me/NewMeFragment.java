/*
 * Builds the signed-in user's personal screen: a profile header, order-status badges, a flipping
 * strip of logistics updates, a wallet grid and a menu of shortcuts. onResume asks the view model
 * for profile, order counts, logistics and wallets when an account exists. Each result comes back
 * as a tagged event that the observer registered in initData routes to its update method. The
 * handlers rely on initView having bound the views and built the adapters, which share the
 * menuBeans and wallets lists with this class. Clicks on shortcuts and menu entries launch
 * activities or site pages, and the menu switches between a list and a four-column grid based on a
 * stored preference.
 */
package com.app.base.fragment.me;

import app.bus.AppContext;
import app.region.IdHolder;
import app.region.scroll.DataCallbacks;
import app.album.loader.StringUtil;
import app.ui.base2.BaseFragment;
import app.bus.ui.helper.ActivityHelper;
import app.ui.base.PermissionCallback;
import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.util.ToastUtil;

import app.mall.data.MeDataViewModel;
import app.emoji.PrefsStore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.my.MyPattern;
import com.app.my.TransferAccounts;
import com.app.my.adapter.WalletAdapterNew;
import com.app.my.beans.MeLogisticsBean;
import com.app.my.beans.MeMenuBean;
import com.app.my.checkquanma.CheckQuanMaActivity;
import com.app.my.dynamic.MyDynamic;
import com.app.my.personal_info.PersonalInfoActivity;
import com.app.my.quickpayrecord.QuikPayRecordActivity;
import com.app.my.setting.MySettingActivity;
import com.app.my.skill.MySkillActivity;
import com.app.my.skill.SkillCenterActivity;
import com.app.my.wallet.NewWalletActivity;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.WalletInfo;
import com.app.yipinlife.bean.TiYanQuanTiShiBean;
import com.app.yipinlife.ui.activity.MySheQunActivity;
import com.app.yipinlife.ui.activity.MyTiYanQuanActivity;
import com.app.yipinlife.ui.activity.ShareActivity;
import com.app.yipinlife.ui.activity.TuiGuangJinLuActivity;
import com.app.yipinlife.ui.dialog.TiYanQuanTishiDialog;
import com.app.yipinlife.ui.fragment.ChuYingApplyActivity;
import com.jinxiufeiyi.app.R;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.shop.app.merchants.merchants.ui.ApplicationStoreActivity;
import com.shop.app.merchants.merchants.ui.MerchantOrder;
import com.shop.app.my.Logistics;

import common.app.ActivityRouter;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.view.RoundImageView;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.my.Web;
import common.app.my.view.CircularImage;
import common.app.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as a DataCallbacks listener, so another component can ask it to refresh the order
 * badges through succeed.
 */
public class NewMeFragment extends BaseFragment<MeDataViewModel> implements DataCallbacks.DataListener {

    @BindView(R.id.img_head_logo)
    public CircularImage imgHeadLogo;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.bianhao)
    public TextView bianhao;
    @BindView(R.id.signbtn)
    public ImageView signbtn;

    @BindView(R.id.soucangnumTextView)
    public TextView soucangnumTextView;
    @BindView(R.id.guanzhunumTextView)
    public TextView guanzhunumTextView;
    @BindView(R.id.zujinumTextView)
    public TextView zujinumTextView;

    @BindView(R.id.shouhou_count)
    public TextView mShouhouCount;
    @BindView(R.id.wait_get_count)
    public TextView mWaitGetCount;
    @BindView(R.id.wait_pay_count)
    public TextView mWaitPayCount;
    @BindView(R.id.wait_rate_count)
    public TextView mWaitRateCount;
    @BindView(R.id.wait_send_count)
    public TextView mWaitSendCount;

    @BindView(R.id.marquee_view)
    public ViewFlipper marqueeView;
    @BindView(R.id.me_menu)
    public RecyclerView meMenu;
    @BindView(R.id.wallet_conf)
    public NoScrollGridView wallet_conf;
    /**
     * Wraps the wallets list itself rather than a copy, so clearing and refilling wallets followed
     * by notifyDataSetChanged updates the grid.
     */
    public WalletAdapterNew walletAdapter;

    @BindView(R.id.top_view)
    public ImageView topView;

    /**
     * 小图标菜单
     */
    public MeMenuGridAdapter gridAdapter;
    //list菜单
    public MeMenuListAdapter listAdapter;

    @BindView(R.id.rankTextView)
    public TextView rankTextView;

    /**
     * 0 keeps the sign-in button hidden. 1 lets updateUserInfo show it when the profile reports an
     * unsigned state.
     */
    public int signStatus = 0;
    public Intent intent;
    /**
     * Null until the first "userinfo" event arrives. The "shangjiafahuo" and "chuying" menu gates
     * and the customer-service identity read it.
     */
    public UserInfo userInfo;
    /**
     * Shared by both the grid and the list adapters, so switching layouts keeps the same entries
     * and any item appended later shows in either.
     */
    public List<MeMenuBean> menuBeans = new ArrayList<>();   //菜单列表
    public boolean zenmeLix = false;
    /**
     * Read when the fragment is constructed, then re-read in onResume and refresh. updateUserInfo
     * copies profile fields into it and stores it back into AppContext.
     */
    public Account loginAccount = AppContext.getInstance().getAccount();
    /**
     * Forwarded to the collection screens. The only code shown that assigns it is
     * disableOfflineSupply, which sets it to 0.
     */
    public int openOffline;  //开通线下店铺状态
    /**
     * Holds only the wallets the grid displays, after the "guquan" entry is filtered out. Grid
     * click positions index into this list.
     */
    public ArrayList<WalletInfo.Wallet> wallets = new ArrayList<>();

    public Unbinder unbinder;
    /**
     * Static, so a value set through any instance is seen by every instance. It is passed on to
     * the merchants screen as the "canLive" extra.
     */
    public static int canLive; // 是否开通直播功能
    /**
     * Requested at runtime before the customer-service chat opens.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Decides whether the chat intent sets the client info or updates it. It is per instance, so a
     * recreated fragment starts again with set.
     */
    public boolean isFirstChat = true;

    /**
     * Writes the static field through an instance, so the value also applies to other instances of
     * this fragment.
     */
    public void setLiveVideo(int canLive) {
        this.canLive = canLive;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_me_new;
    }

    /**
     * Sets the sign-in button's starting visibility from signStatus, then subscribes to view-model
     * events for the fragment's lifetime.
     */
    @Override
    public void initData() {
        if (signStatus == 0) {
            signbtn.setVisibility(View.GONE);
        } else {
            signbtn.setVisibility(View.VISIBLE);
        }

        // Status 1 means success and is dispatched by tag. Any other status only shows the event's
        // info text as a toast.
        getViewModel().getEventLiveData().observe(this, eventData -> {
            if (eventData.status == 1) {
                if (eventData.tag.equals("userinfo")) {
                    UserInfo info = (UserInfo) eventData.data;
                    if (info != null) updateUserInfo(info);
                } else if (eventData.tag.equals("orderinfo")) {
                    // The order counts arrive as a list of numbers in status order.
                    // showOrderCounts may append to this list, so it has to be mutable.
                    List<Number> list = (List<Number>) eventData.data;
                    if (list != null) showOrderCounts(list);
                } else if (eventData.tag.equals("logistics")) {
                    List<MeLogisticsBean> list = (List<MeLogisticsBean>) eventData.data;
                    showLogistics(list);
                } else if (eventData.tag.equals("wallet")) {
                    WalletInfo walletInfo = (WalletInfo) eventData.data;
                    // Clearing before the refill drops wallets from the previous load. Because the
                    // adapter shares the list, a notify is enough to redraw.
                    if (walletInfo == null || walletInfo.getWallets() == null || wallets == null) return;
                    wallets.clear();
                    if (walletInfo.getWallets() == null) return;
                    for (int i = 0; i < walletInfo.getWallets().size(); i++) {
                        // Skips entries whose field is "guquan". For example, three wallets of
                        // which one is "guquan" leave two tiles.
                        if (!"guquan".equals(walletInfo.getWallets().get(i).getField()))
                            wallets.add(walletInfo.getWallets().get(i));
                    }
                    // When nothing is left after filtering, the method returns before the grid is
                    // made visible or notified.
                    if (wallets == null || wallets.size() == 0) return;
                    wallet_conf.setVisibility(View.VISIBLE);
                    walletAdapter.notifyDataSetChanged();
                } else if (eventData.tag.equals("API_TIYANQUAN_TISHI")) {
                    // The two flags are checked separately, so one event can open both dialogs.
                    // Each dialog uses its own fragment tag.
                    TiYanQuanTiShiBean tiyanquantishi = (TiYanQuanTiShiBean) eventData.data;
                    if (tiyanquantishi.getExperience_use() == 1) {    //未使用
                        showExperienceUseDialog();
                    }
                    if (tiyanquantishi.getExperience_invite() == 1) {  // 未分享
                        showExperienceShareDialog();
                    }
                }
            } else {
                ToastUtil.showToast(eventData.info);
            }
        });
    }

    @Override
    public void initView(View inflate) {
        // Binding has to come first because every later step touches bound views. The unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        // Pads the top view by the status bar height on every API level except 22.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            int statusBarHeight = ActivityHelper.getStatusBarHeight(getActivity());
            topView.setPadding(0, statusBarHeight, 0, 0);
        }

        walletAdapter = new WalletAdapterNew(getActivity(), wallets);
        wallet_conf.setAdapter(walletAdapter);

        // Turning off nested scrolling lets the menu scroll with its parent instead of on its own.
        meMenu.setNestedScrollingEnabled(false);
        // Both adapters get the same menuBeans list and the same click handler, so either layout
        // dispatches through onMenuClick.
        gridAdapter = new MeMenuGridAdapter(context);
        gridAdapter.setData(menuBeans);
        gridAdapter.setOnItemClickListener(new MeMenuGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean bean) {
                onMenuClick(bean);
            }
        });

        listAdapter = new MeMenuListAdapter(context);
        listAdapter.setData(menuBeans);
        listAdapter.setOnItemClickListener(new MeMenuListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MeMenuBean bean) {
                onMenuClick(bean);
            }
        });

        // A stored "pattern" value of true selects the vertical list. Otherwise the four-column
        // grid is used.
        boolean isList = PrefsStore.getInstance(getActivity()).getBoolean("pattern");
        setMenuLayout(isList);

        // Has to follow setMenuLayout, because initMenuItems notifies meMenu.getAdapter(), which
        // is null until an adapter has been set.
        initMenuItems();

        // The position i indexes wallets directly. This matches the grid because the adapter is
        // backed by the same list.
        wallet_conf.setOnItemClickListener((adapterView, view, i, l) -> {
            intent = new Intent(getActivity(), WalletDetailActivity.class);
            intent.putExtra("wallet_type", wallets.get(i).getField());
            intent.putExtra("wallet_title", wallets.get(i).getName());
            intent.putExtra("type", wallets.get(i).getType());
            startActivity(intent);
        });
    }

    /**
     * 立即使用体验券对话框
     */
    public final void showExperienceUseDialog() {
        // Confirming opens the voucher screen with "pos" 1. The share prompt opens it with 0
        // instead.
        TiYanQuanTishiDialog.newInstance().setTitle("立即使用体验券")
                .setDes("您有体验券未使用")
                .setOnConfirmListener(new TiYanQuanTishiDialog.OnConfirmListener() {
                    @Override
                    public void comfirm() {
                        Intent intent = new Intent(getActivity(), MyTiYanQuanActivity.class);
                        intent.putExtra("pos", 1);
                        startActivity(intent);
                    }
                }).showDialog(getChildFragmentManager(), "tishi1");
    }

    /**
     * Replaces both the layout manager and the adapter. It is called during initView and again
     * when the pattern screen returns OK.
     */
    public final void setMenuLayout(boolean isList) {
        if (isList) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            meMenu.setLayoutManager(layoutManager);
            meMenu.setAdapter(listAdapter);
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            meMenu.setLayoutManager(layoutManager);
            meMenu.setAdapter(gridAdapter);
        }
    }

    /**
     * Rebuilds the flipper only when the list has entries. An empty list leaves whatever views
     * were shown before.
     */
    public final void showLogistics(List<MeLogisticsBean> list) {
        if (list.size() > 0) {
            marqueeView.removeAllViews();
            marqueeView.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.item_dsh, null);
                TextView ordernotext = (TextView) view.findViewById(R.id.ordernotext);
                RoundImageView img = (RoundImageView) view.findViewById(R.id.img);
                TextView info = (TextView) view.findViewById(R.id.info);
                TextView time = (TextView) view.findViewById(R.id.time);
                ordernotext.setText(list.get(i).getOrder_no());
                info.setText(list.get(i).getLogistics_info());
                // Putting the text in the selected state is what allows marquee ellipsizing to
                // animate, if the layout uses it.
                info.setSelected(true);
                // The timestamp is turned into a string by concatenation because the formatter
                // takes text.
                time.setText(CommonUtils.formatFullDateTime(list.get(i).getLogistics_time() + ""));
                ImageLoader.loadImageWithDefaults(context, list.get(i).getProduct_image(), img);
                // A final copy per iteration, so each view's click opens its own order. The second
                // argument passed is an empty string.
                final MeLogisticsBean bean = list.get(i);
                view.setOnClickListener(clicked -> openLogistics(bean.getOrder_id() + "",
                        "",
                        bean.getProduct_image()));
                marqueeView.addView(view);
            }

            // Flips automatically only with two or more entries. A single entry stays still, and
            // any earlier flipping is stopped.
            if (list.size() > 1) {
                marqueeView.setAutoStart(true);
                marqueeView.startFlipping();
            } else {
                marqueeView.setAutoStart(false);
                marqueeView.stopFlipping();
            }
        }
    }

    /**
     * Pads the list in place with zeros up to five entries, so the fixed indexes below can be read
     * safely. For example, [3, 1] becomes [3, 1, 0, 0, 0]. An empty list returns before any badge
     * changes.
     */
    public final void showOrderCounts(List<Number> list) {
        if (list.size() < 1) return;
        for (int i = list.size(); i < 5; i++) {
            list.add(0);
        }
        //待支付数量
        int payCount = list.get(0).intValue();
        if (payCount > 0) {
            mWaitPayCount.setVisibility(View.VISIBLE);
            mWaitPayCount.setText(payCount + "");
        } else {
            mWaitPayCount.setVisibility(View.GONE);
        }

        //待发货数量
        int sendCount = list.get(1).intValue();
        if (sendCount > 0) {
            mWaitSendCount.setVisibility(View.VISIBLE);
            mWaitSendCount.setText(sendCount + "");
        } else {
            mWaitSendCount.setVisibility(View.GONE);
        }

        //待收货数量
        int getCount = 0;
        // The loop covers index 2 only, so the receive badge shows list[2]. Index 4 is padded but
        // never read.
        for (int i = 2; i < 3; i++) {
            getCount += list.get(i).intValue();
        }
        if (getCount > 0) {
            mWaitGetCount.setVisibility(View.VISIBLE);
            mWaitGetCount.setText(getCount + "");
        } else {
            mWaitGetCount.setVisibility(View.GONE);
        }

        //待评价数量
        int rateCount = list.get(3).intValue();
        // Each badge shows its count only when it is positive and hides it for zero or negative
        // values.
        if (rateCount > 0) {
            mWaitRateCount.setVisibility(View.VISIBLE);
            mWaitRateCount.setText(rateCount + "");
        } else {
            mWaitRateCount.setVisibility(View.GONE);
        }
    }

    /**
     * 体验券未分享提示
     */
    public final void showExperienceShareDialog() {
        TiYanQuanTishiDialog.newInstance().setTitle("立即使用体验券邀请")
                .setDes("您有体验券还未分享")
                .setOnConfirmListener(new TiYanQuanTishiDialog.OnConfirmListener() {
                    @Override
                    public void comfirm() {
                        // Opens the voucher screen with "pos" 0, where the use prompt passes 1.
                        Intent intent = new Intent(getActivity(), MyTiYanQuanActivity.class);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    }
                }).showDialog(getChildFragmentManager(), "tishi");
    }

    /**
     * Handles the header shortcuts and the order row. Any bound id with no matching case does
     * nothing.
     */
    @OnClick({R.id.userinfo_lin, R.id.signbtn, R.id.shouhou, R.id.daifukuan,
            R.id.daifahuo, R.id.daishouhuo, R.id.daipingjia, R.id.all_order,
            R.id.gouwuche, R.id.kuaisumaidan, R.id.user_setting, R.id.shoucangLinearLayout, R.id.zujiLinearLayout, R.id.wallet, R.id.xianxiadingdan, R.id.shoucangLinearLayout1, 2131297640})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallet: //钱包
                intent = new Intent(context, NewWalletActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.signbtn: //签到
                // Site pages are opened by appending a hash route to HttpMethods.BASE_SITE and
                // passing the result to Web.start along with a title.
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/user/sign", getString(R.string.sign_title), null);
                break;
            case R.id.userinfo_lin:  //个人信息
                intent = new Intent(context, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.shouhou: //售后/退款
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/order/refund/list", getString(R.string.order_refund_shouhoutuikuan), null);
                break;
            case R.id.daifukuan:  //待付款
                // Resolves the orders screen by class name. "pd" is 0 for all orders and 1 to 4
                // for the four status shortcuts, in the same order as the badges.
                intent = ActivityRouter.getIntent(context, "com.shop.app.my.Orders");
                intent.putExtra("pd", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.daifahuo: //待发货
                intent = ActivityRouter.getIntent(context, "com.shop.app.my.Orders");
                intent.putExtra("pd", 2);
                getActivity().startActivity(intent);
                break;
            case R.id.daishouhuo: //待收货
                intent = ActivityRouter.getIntent(context, "com.shop.app.my.Orders");
                intent.putExtra("pd", 3);
                getActivity().startActivity(intent);
                break;
            case R.id.daipingjia: //待评价
                intent = ActivityRouter.getIntent(context, "com.shop.app.my.Orders");
                intent.putExtra("pd", 4);
                getActivity().startActivity(intent);
                break;
            case R.id.all_order://全部订单
                intent = ActivityRouter.getIntent(context, "com.shop.app.my.Orders");
                intent.putExtra("pd", 0);
                getActivity().startActivity(intent);
                break;
            case R.id.gouwuche:   //购物车
                ActivityRouter.startEmptyContentActivity(context, "com.shop.app.mall.shoppingcart.ShoppingCartFragment");
                break;
            case R.id.kuaisumaidan: //快速买单
                intent = new Intent(context, QuikPayRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.user_setting: //设置
                intent = new Intent(getActivity(), MySettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.shoucangLinearLayout://收藏
                intent = ActivityRouter.getIntent(context, "com.shop.app.my.Collection");
                intent.putExtra("openOffline", openOffline);
                getActivity().startActivity(intent);
                break;
            case R.id.shoucangLinearLayout1://线下商品
                // Same target as the favourites entry, plus a "type" extra of 1.
                intent = ActivityRouter.getIntent(context, "com.shop.app.my.Collection");
                intent.putExtra("type", 1);
                intent.putExtra("openOffline", openOffline);
                getActivity().startActivity(intent);
                break;
            case R.id.zujiLinearLayout://历史足迹
                ActivityRouter.startActivity(context, "com.shop.app.my.history.History");
                break;
            case R.id.xianxiadingdan:
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/offline/coupons/", getString(R.string.offline_order), null);
                break;
        }
    }

    /**
     * 加载物流信息
     */
    public final void loadLogistics() {
        // The result comes back to the observer as a "logistics" event.
        getViewModel().loadLogistics();
    }

    /**
     * Dispatches on the bean's code string. Codes with no case are ignored. Several codes open the
     * same screens as the header shortcuts.
     */
    public final void onMenuClick(MeMenuBean bean) {
        switch (bean.getCode()) {
            case "agent": //代理商
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/user/agent", getString(bean.getTitle()), null);
                break;
            case "wallet": //钱包
                intent = new Intent(context, NewWalletActivity.class);
                getActivity().startActivity(intent);
                break;
            case "shoppingCar": //购物车
                ActivityRouter.startEmptyContentActivity(context, "com.shop.app.mall.shoppingcart.ShoppingCartFragment");
                break;
            case "friendCircles":
                intent = new Intent(context, MyDynamic.class);
                getActivity().startActivity(intent);
                break;
            case "merchants":
                // Once a profile has set zenmeLix, this entry only shows a "not supported" toast.
                if (zenmeLix) {
                    ToastUtil.showToast(getString(R.string.notsupport));
                    return;
                }
                intent = ActivityRouter.getIntent(context, "com.shop.app.merchants.merchants.ui.home.BusinessActivity");
                intent.putExtra("canLive", canLive);
                startActivity(intent);
                break;
            case "baobiao":
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/forms", getString(bean.getTitle()), null);
                break;
            case "offlineorder":
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/offline/takeout/order/list", getString(R.string.offline_order), null);
                break;
            case "mySkill":
                intent = new Intent(context, MySkillActivity.class);
                getActivity().startActivity(intent);
                break;
            case "shangjiafahuo":
                // Needs a loaded profile with approve_supply equal to 1. Before the first profile
                // arrives, the toast is shown.
                if (userInfo != null && userInfo.getApprove_supply() == 1) {
                    intent = new Intent(context, MerchantOrder.class);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtil.showToast("请先申请商家入驻");
                }
                break;
            case "exchangeSkill":   //技能中心
                intent = new Intent(context, SkillCenterActivity.class);
                getActivity().startActivity(intent);
                break;
            case "tuiguang":  //分享赚钱
                intent = new Intent(context, ShareActivity.class);
                getActivity().startActivity(intent);
                break;
            case "share":
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/contrive/index", getString(bean.getTitle()), null);
                break;
            case "ruanwen":  // 软文
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/promotion", getString(bean.getTitle()), null);
                break;
            case "setting":
                intent = new Intent(context, MySettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case "pattern":    //模式切换
                // Request code 1 is the one onActivityResult checks in order to re-read the layout
                // preference.
                startActivityForResult(intent = new Intent(context, MyPattern.class), 1);
                break;
            case "rapid_pay": //快速买单
                intent = new Intent(context, QuikPayRecordActivity.class);
                startActivity(intent);
                break;
            case "zhongchou_order":   //众筹
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/crowdfund/order/list", getString(bean.getTitle()), null);
                break;
            case "coupon":    //我的卡券
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/offline/coupons/", getString(bean.getTitle()), null);
                break;
            case "service":   //客服
                // The chat opens only after the storage permission is granted. A denial is
                // silently ignored.
                requestRuntimePermisssions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        HashMap<String, String> map = new HashMap<>();
                        String fromid;
                        // Prefers the loaded profile for the chat identity and falls back to the
                        // stored account when no profile has arrived yet.
                        if (userInfo != null) {
                            fromid = userInfo.getUsername();
                            // Uses the real name when it is not empty and the nickname otherwise.
                            // The same rule applies to the account fallback below.
                            map.put("name", StringUtil.isEmpty(userInfo.getTruename()) ? userInfo.getNickname() : userInfo.getTruename());
                            map.put("avatar", userInfo.getAvatar());
                            // A non-zero sex value maps to one gender label and zero maps to the
                            // other. The account fallback compares its gender string with "0"
                            // instead.
                            map.put("gender", userInfo.getSex() != 0 ? "女" : "男");
                            map.put("tel", userInfo.getMobile());
                        } else {
                            Account account = AppContext.getInstance().getAccount();
                            fromid = account.getUserName();
                            map.put("name", StringUtil.isEmpty(account.getName()) ? account.getNickName() : account.getName());
                            map.put("avatar", account.getIco());
                            map.put("gender", !account.getGender().equals("0") ? "女" : "男");
                            map.put("tel", account.getAccount());
                        }

                        // The first chat in this fragment's lifetime sets the client info. Later
                        // chats send it as an update.
                        if (isFirstChat) {
                            isFirstChat = false;
                            Intent intent = new MQIntentBuilder(getActivity())
                                    .setCustomizedId(fromid)
                                    .setClientInfo(map)
                                    .build();
                            startActivity(intent);
                        } else {
                            Intent intent = new MQIntentBuilder(getActivity())
                                    .setCustomizedId(fromid)
                                    .updateClientInfo(map)
                                    .build();
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                });
                break;
            case "helps":   //帮助
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/help", getString(bean.getTitle()), null);
                break;
            case "live":  //直播
                ActivityRouter.startActivity(context, "com.live.app.newlivevideo.main.LiveVideoMainActivity");
                break;
            case "pingtuanorder": //拼团订单
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/groupbuy/order", getString(bean.getTitle()), null);
                break;
            case "checkquanma": //验证劵码
                startActivity(new Intent(context, CheckQuanMaActivity.class));
                break;
            case "edu_small_video_manager":
                //短视频课程管理
                intent = ActivityRouter.getIntent(context, "com.live.app.newlivevideo.main.LiveVideoMainActivity");
                // Started through the context rather than the fragment, so no result is delivered
                // back here.
                context.startActivity(intent);
                break;

            case "shoucang":
                intent = ActivityRouter.getIntent(context, "com.shop.app.my.Collection");
                intent.putExtra("openOffline", openOffline);
                getActivity().startActivity(intent);
                break;
            case "zuji":
                ActivityRouter.startActivity(context, "com.shop.app.my.history.History");
                break;
            case "shangjiaruzhu":
                intent = new Intent(context, ApplicationStoreActivity.class);
                getActivity().startActivity(intent);
                break;
            case "tuiguangrecord":
                intent = new Intent(context, TuiGuangJinLuActivity.class);
                getActivity().startActivity(intent);
                break;

            case "shequn":
                intent = new Intent(context, MySheQunActivity.class);
                getActivity().startActivity(intent);
                break;
            case "zhuanzhang":  //转账
                intent = new Intent(context, TransferAccounts.class);
                getActivity().startActivity(intent);
                break;
            case "shouyijilu":
                // The route ends in a literal label path segment appended after "all/".
                Web.start(context, HttpMethods.BASE_SITE + "/wap/#/wallet/allLists/all/" + "收益记录", getString(bean.getTitle()), null);
                break;
            case "xianxiahuikuan":
                // Besides the main page and title, this call takes a second page and title for a
                // right-hand action.
                Web.startWithRight(getActivity(), HttpMethods.BASE_SITE + "wap/#/wallet/remittance/add", getString(R.string.huikuangguanli), HttpMethods.BASE_SITE + "wap/#/wallet/remittance/lists", getString(R.string.huikuangguanlijilv), null);
                break;
            case "my_tiyanquan":   //体验券
                intent = new Intent(context, MyTiYanQuanActivity.class);
                getActivity().startActivity(intent);
                break;
            case "chuying":   //雏鹰训练营商家入驻
                // Needs a loaded profile whose is_buy_chuying_pro equals 1. Otherwise a toast is
                // shown.
                if (userInfo != null && userInfo.getIs_buy_chuying_pro() == 1) {
                    intent = new Intent(context, ChuYingApplyActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast("请先购买雏鹰训练营指定商品");
                }
                break;
        }
    }

    /**
     * Re-reads the account and, only when one exists, requests the voucher tips that arrive as the
     * "API_TIYANQUAN_TISHI" event.
     */
    public void refresh() {
        loginAccount = AppContext.getInstance().getAccount();
        if (loginAccount != null) {
            getViewModel().loadExperienceTips();
        }
    }

    public final void loadOrderCounts() {
        // Requests counts for the comma-separated statuses 0 to 10 in a single call. The result
        // comes back as the "orderinfo" event.
        getViewModel().loadOrderStatusCount("0,1,2,3,4,5,6,7,8,9,10");
    }

    public final void loadUserData() {
        // The result comes back to the observer as a "userinfo" event, which is handled by
        // updateUserInfo.
        getViewModel().loadUserInfo();
    }

    /**
     * Stores the profile for later menu gates, fills the header, merges several profile fields
     * into loginAccount and writes it back to AppContext, then adjusts the sign-in button and the
     * menu.
     */
    public final void updateUserInfo(UserInfo info) {
        this.userInfo = info;
        soucangnumTextView.setText(info.getFav_product_num());
        guanzhunumTextView.setText(info.getFav_supply_num());
        zujinumTextView.setText(info.getHistory_num());
        // An empty rank name hides the rank label.
        if (TextUtils.isEmpty(info.getRank_name())) {
            rankTextView.setVisibility(View.GONE);
        } else {
            rankTextView.setText(info.getRank_name());
        }
        name.setText(info.getNickname());
        bianhao.setText("ID:" + info.getUsername());
        String logo = info.getLogo();
        ImageLoader.loadImageWithDefaults(context, logo, imgHeadLogo);

        loginAccount.setIs_set_question(info.getIs_set_question());
        loginAccount.setIs_shop(info.getIs_shop());
        loginAccount.setQrcode(info.getQrcode());
        loginAccount.setQuick_pay(info.getQuick_pay());
        loginAccount.setEmail(info.getEmail());
        loginAccount.setName(info.getTruename());

        AppContext.getInstance().setAccount(loginAccount);  //登陆信息刷新

        // The button is hidden when IsSign differs from "0". When it is "0", the button is shown
        // only if signStatus is 1, and otherwise its visibility is left unchanged.
        String isSigned = "0";
        if (!isSigned.equals(info.getIsSign())) {
            signbtn.setVisibility(View.GONE);
        } else {
            if (signStatus == 1) {
                signbtn.setVisibility(View.VISIBLE);
            }
        }
        // zenmeLix is only ever set to true here. A later profile without the offline shop does
        // not clear it, so "merchants" stays blocked.
        if (info.isZenmeLix()) {
            zenmeLix = true;
        }
        if (info.agent_type > 0) {
            // Looks only at the last menu entry. addMenuItem also rejects duplicate codes, so
            // "agent" appears at most once. The get call relies on initMenuItems having filled the
            // list.
            if (!"agent".equals(menuBeans.get(menuBeans.size() - 1).getCode())) {
                addMenuItem(R.mipmap.me_menu_dailishang, R.string.app_me_item_agent, "agent");
            }
        }
        // Adds the voucher-check entry. Repeated profile events do not duplicate it, because
        // addMenuItem checks the code first.
        if (info.isZenmeLix()) {
            //核销功能
            addMenuItem(R.mipmap.me_menu_checkquanma, R.string.me_checkquanma, "checkquanma");
        }
    }


    /**
     * Resets the menu to its four base entries. Items added later by updateUserInfo are appended
     * after them. meMenu must already have an adapter.
     */
    public void initMenuItems() {
        menuBeans.clear();
        //会员中心菜单
        menuBeans.add(new MeMenuBean(R.mipmap.me_menu_wallet, R.string.app_3_7_string_65, "wallet"));
        menuBeans.add(new MeMenuBean(R.mipmap.me_menu_shopcar, R.string.app_3_7_string_66, "shoppingCar"));
        menuBeans.add(new MeMenuBean(R.mipmap.me_menu_tuiguang_jilu, R.string.tuiguang_jilu, "tuiguangrecord"));
        menuBeans.add(new MeMenuBean(R.mipmap.me_menu_kefu, R.string.app_string_30, "service"));
        meMenu.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the pattern screen, which uses request code 1, rebuilds the
        // layout. A cancel keeps the current one.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            boolean isList = PrefsStore.getInstance(getActivity()).getBoolean("pattern");
            setMenuLayout(isList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings created in initView, so this depends on initView having run.
        unbinder.unbind();
    }

    /**
     * 添加菜单项，已存在相同code时忽略
     */
    public final synchronized void addMenuItem(int iconId, int titleId, String code) {
        if (!hasMenuCode(code)) {
            MeMenuBean bean = new MeMenuBean(iconId, titleId, code);
            menuBeans.add(bean);
            meMenu.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A null or empty code always returns false. Otherwise it does a linear scan comparing codes
     * with equals.
     */
    public final boolean hasMenuCode(String code) {
        if (TextUtils.isEmpty(code)) return false;
        for (int i = 0; i < menuBeans.size(); i++) {
            if (code.equals(menuBeans.get(i).getCode())) {
                return true;
            }
        }
        return false;
    }

    //查看物流信息
    public final void openLogistics(String order_id, String imgType, String product_image) {
        Intent intent = new Intent(getContext(), Logistics.class);
        intent.putExtra(Logistics.orderIdKey, order_id);
        intent.putExtra(Logistics.productNumKey, imgType);
        intent.putExtra(Logistics.productImgKey, ImageLoader.toFullUrl(product_image));
        startActivity(intent);
    }

    public void disableOfflineSupply() {
        openOffline = 0;
    }

    /**
     * Always ends with signStatus at 0 and the button hidden. The null check covers calls made
     * before the views are bound.
     */
    public void disableSign() {
        signStatus = 0;
        if (signStatus == 0) {
            if (signbtn != null) {
                signbtn.setVisibility(View.GONE);
            }
        } else {
            if (signbtn != null) {
                signbtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loginAccount = AppContext.getInstance().getAccount();  //更新登陆信息
        if (loginAccount != null) {
            loadUserData();
            loadOrderCounts();
            loadLogistics();
            getViewModel().loadWallet();
        }
    }

    /**
     * An IdHolder with value 9 triggers a reload of the order counts. Other ids are ignored.
     */
    @Override
    public void succeed(Object o) {
        // 订单状态变化后刷新订单数量
        if (o instanceof IdHolder && ((IdHolder) o).value == 9) {
            loadOrderCounts();
        }
    }

}
