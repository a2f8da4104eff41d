/*
 * Holds the string keys that tell onDataChange and onInterceptDataError which request a result or
 * error belongs to. Each value equals its constant's name, and the keys are compared with equals,
 * so each one must stay unique. Many names match constants in YPApi, but those hold server paths,
 * while these hold only identifiers.
 */
package com.app.yipinlife.viewmodel;

public class TagApi {
    public static final String API_GET_WALLET_LIST = "API_GET_WALLET_LIST";//个人财富

    public static final String API_GET_TIYANQUAN_LIST = "API_GET_TIYANQUAN_LIST";//体验券列表

    public static final String API_BUY_QUAN = "API_BUY_QUAN";//购买体验券

    public static final String API_GET_NAV_LIST = "API_GET_NAV_LIST";//茶馆首页分类

    public static final String API_PRODUCT_LIST = "API_PRODUCT_LIST";//茶馆商品列表

    public static final String API_GET_BANNER = "API_GET_BANNER";//获取banner

    public static final String API_MENU_LIST = "API_MENU_LIST";//首页功能区配置

    public static final String API_GET_VIDEO_LIST = "API_GET_VIDEO_LIST";//获取视频列表

    public static final String API_GET_MY_BUY_QUAN_LIST = "API_GET_MY_BUY_QUAN_LIST";//已购买的体验券列表

    public static final String API_GET_MYGET_QUAN_LIST = "API_GET_MYGET_QUAN_LIST";//已经领取的体验券

    public static final String API_GET_SHARE_PRODUCT_IMG_LIST = "API_GET_SHARE_PRODUCT_IMG_LIST";//获取分享商品海报列表

    public static final String API_GET_GUQUAN_INFO = "API_GET_GUQUAN_INFO";//获取股权

    public static final String API_GET_ZHENGSHU_LIST = "API_GET_ZHENGSHU_LIST";//领养证

    public static final String API_GET_ZHENGSHU_DETAIL="API_GET_ZHENGSHU_DETAIL";

    public static final String API_GET_BANK_LIST = "API_GET_BANK_LIST";//获取绑定银行列表

    public static final String API_GET_JINGDONG_BANK_INFO = "API_GET_JINGDONG_BANK_INFO";//获取京东银行信息

    public static final String API_APPLY_BIND_CARD = "API_APPLY_BIND_CARD";//申请绑卡

    public static final String API_SUBMIT_BIND_CARD = "API_SUBMIT_BIND_CARD";//提交绑卡

    public static final String API_MY_SHEQUN_LIST = "API_MY_SHEQUN_LIST";//我的社群

    public static final String API_TIYANQUAN_TISHI = "API_TIYANQUAN_TISHI";//体验券购买提示

    public static final String API_PINDAN_SUBMIT = "API_PINDAN_SUBMIT";//认购拼单

    /**
     * In PinDanCenterFragment this is the only tag that triggers paging logic, including rolling
     * page back on failure.
     */
    public static final String API_PINDAN_CENTER_LIST = "API_PINDAN_CENTER_LIST";//拼单列表

    /**
     * When this tag arrives, the group order list reloads from page 1.
     */
    public static final String API_YUYUE_PINDAN = "API_YUYUE_PINDAN";//预约拼单

    public static final String API_MYPINDAN_LIST = "API_MYPINDAN_LIST";//我的拼单列表

    public static final String API_CANYU_PINTUAN_DETAIL = "API_CANYU_PINTUAN_DETAIL";//拼单详情

    /**
     * The data for this tag is cast to a String of agreement text and shown in a dialog when it is
     * not empty.
     */
    public static final String API_PINTUAN_XIEYI="API_PINTUAN_XIEYI";//获取拼团协议

    public static final String API_NOTICE="API_NOTICE";//通知类型

    public static final String API_TUIGUANG_JILU="API_TUIGUANG_JILU";//推广记录

    /**
     * This tag marks the request sent after the agreement dialog has been shown.
     */
    public static final String API_NOTICE_PINTUAN_TISHI="API_NOTICE_PINTUAN_TISHI";//通知获取拼团协议

    public static final String API_CHUYING_APPLY="API_CHUYING_APPLY";//草饲申请

    public static final String API_CHUYING_DETAIL="API_CHUYING_DETAIL";//草饲详情

    public static final String API_GET_SHARE_DATA = "API_GET_SHARE_DATA";//分享图片列表

    public static final String API_WATCH_AD="API_WATCH_AD";//观看广告

    public static final String API_GET_AD_CONFIG = "API_GET_AD_CONFIG";//获取广告配置
}
