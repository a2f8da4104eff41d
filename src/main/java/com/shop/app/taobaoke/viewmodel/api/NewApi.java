/*
 * Relative path constants with no host part, so callers refer to these names instead of typing the
 * paths inline.
 */
package com.shop.app.taobaoke.viewmodel.api;

/**
 * Server paths of the affiliate (TBK) product calls.
 */
public class NewApi {
    public static final String GET_TBK_HOME_YOULIKE = "buyer/tbk/TaobaoGuessLike";
    public static final String GET_TBK_PRODUCT_LIST = "buyer/tbk/TaobaoSearch";
    public static final String TBK_GET_KOULING = "buyer/tbk/TaobaoTpwd";
    public static final String TBK_GET_URL = "buyer/tbk/TaobaoPromotionUrl";
}
