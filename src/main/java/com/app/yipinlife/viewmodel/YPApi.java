/*
 * Lists the relative paths of the server endpoints used by this module. As interface fields, every
 * entry is implicitly public static final. Most names match a TagApi key, but the values here are
 * request paths, not identifiers for results, so the two sets must not be swapped.
 */
package com.app.yipinlife.viewmodel;

public interface YPApi {

    String API_GET_WALLET_LIST = "user/money/Wallet";//个人财富

    String API_PRODUCT_LIST = "basic/product/Listss";//茶馆商品列表

    String API_GET_BANNER = "basic/atvert/Lists";//获取banner

    String API_GET_NAV_LIST = "basic/category/Lists";//获取商品分类菜单

    String API_MENU_LIST = "basic/nav/Lists";//首页功能区配置

    String API_WATCH_AD="yipin/ad/WatchLog";//观看广告

    String API_GET_AD_CONFIG="yipin/ad/AdConfig";//获取广告配置

    String API_GET_VIDEO_LIST="chanpinzq/common/CpzqList";//供应视频列表

    //体验券
    String API_GET_TIYANQUAN_LIST="yipin/experience/ExperienceList";//体验券列表

    String API_GET_MY_BUY_QUAN_LIST="yipin/experience/BuyerExperienceList";//已购买的体验券列表

    String API_GET_MYGET_QUAN_LIST="yipin/experience/ReceiveExperienceList";//已经领取的体验券

    String API_GET_SHARE_PRODUCT_IMG_LIST="yipin/experience/SharePage";//获取分享商品海报列表

    String API_BUY_QUAN="yipin/experience/CreatExperienceOrder";//购买体验券

    String API_GET_GUQUAN_INFO="renyangshu/common/GuQuanInfo";//获取股权

    String API_GET_ZHENGSHU_LIST="renyangshu/common/MineLingYangShuList";//领养证

    String API_GET_ZHENGSHU_DETAIL="renyangshu/common/MineLingYangShu";

    String API_GET_SHARE_DATA="user/share/GetShareData";

    //京东支付
    String API_GET_BANK_LIST="jdservice/common/BindBankList";//绑定银行列表

    String API_GET_JINGDONG_BANK_INFO="jdservice/common/BindBankInfo";//绑定银行信息

    String API_APPLY_BIND_CARD="jdservice/common/ApplyBindCard";//申请绑卡

    String API_SUBMIT_BIND_CARD="jdservice/common/ConfirmBindCard";//提交绑卡

    String API_MY_SHEQUN_LIST="block/common/TuiKuangList2";//我的社群

    String API_TIYANQUAN_TISHI="yipin/experience/Tips";//体验券购买提示

    /**
     * The reservation request sent from PinDanCenterFragment goes to this path, carrying the item
     * id and pay password.
     */
    String API_YUYUE_PINDAN="block/common/BlockSubYuYue";//预约拼单

    String API_PINDAN_SUBMIT="block/common/BlockSubBuy";//认购拼单

    /**
     * This path is used for each page of the group order list, whether from a refresh or a
     * load-more.
     */
    String API_PINDAN_CENTER_LIST="block/common/BlockSubList";//拼单列表

    String API_MYPINDAN_LIST="block/common/BlockOrderList";//我的拼单列表

    String API_CANYU_PINTUAN_DETAIL="block/common/BlockSubInfo";//拼单详情

    /**
     * This path returns the agreement text that PinDanCenterFragment shows in a dialog.
     */
    String API_PINTUAN_XIEYI="user/user/GetAgreement";//获取拼团协议

    String API_TUIGUANG_JILU="block/common/TuiKuangList";//推广记录

    String API_NOTICE="basic/notice/Lists";//通知类型

    /**
     * This path is called once the agreement dialog has been shown.
     */
    String API_NOTICE_PINTUAN_TISHI="user/user/HaveShowAgreement";//通知获取拼团协议

    String API_CHUYING_DETAIL="chuying/common/ChuyingSupplyInfo";//草饲详情

    String API_CHUYING_APPLY="chuying/common/ChuyingSupply";//草饲申请
}
