/*
 * Holds the HTTP endpoint addresses for the merchant module as string constants, each built once,
 * when the class is initialized, by appending a path to one of the two base addresses taken from
 * HttpMethods. The repositories in this package pass some of these constants to toRequestApi and
 * other addresses as bare paths. Every field is public, static and final, so an address is fixed
 * for the life of the process.
 */
package app.merchants.api;

import common.app.base.model.http.config.HttpMethods;

/**
 * 网络请求的接口地址
 */

public class ApiUrls {

    /**
     * baseUrl and baseUrl2 must stay above every field that uses them, because the compiler
     * rejects a simple-name reference, inside an initializer, to a static field declared further
     * down.
     */
    public static final String baseUrl = HttpMethods.BASE_URL;
    /**
     * In this class only registerEnterInfoUrl and registerEnterAltUrl are built on baseUrl2; every
     * other address uses baseUrl.
     */
    public static final String baseUrl2 = HttpMethods.BASE_URL2;

    // 以下地址只被拼接，没有被引用
    static {
        String baseSite = HttpMethods.BASE_SITE;
        String supplyIndexUrl = baseUrl + "supply/supply/GetSupplyIndex";
        String productDetailUrl = baseUrl + "supply/product/GetProductDetail";
        String sorderStatusCountUrl = baseUrl + "supply/sorder/GetStatusCount";
        String productFavoriteUrl = baseUrl + "basic/product/GetFavorite";
        String productListssUrl = baseUrl + "basic/product/Listss";
        String userAgreementUrl = baseUrl + "user/user/GetAgreement";
    }

    /**
     * The path is appended with no separator added, so these addresses only form valid URLs if the
     * base string already ends with a slash.
     */
    public static final String industryListUrl = baseUrl + "basic/industry/Lists";
    public static final String registerEnterUrl = baseUrl + "user/register/Enter";
    public static final String registerEnterInfoUrl = baseUrl2 + "user/register/EnterInfo";

    /**
     * This is the same path as registerEnterUrl, but on the second base address.
     */
    public static final String registerEnterAltUrl = baseUrl2 + "user/register/Enter";
    public static final String supplyReportUrl = baseUrl + "supply/report/GetSupplyReport";
    public static final String categoryListUrl = baseUrl + "supply/category/Lists";
    public static final String categoryInsertUrl = baseUrl + "supply/category/Insert";
    public static final String categoryUpdateUrl = baseUrl + "supply/category/Update";
    public static final String categoryDeleteUrl = baseUrl + "supply/category/Delete";
    /**
     * The product family sits under supply/product and covers listing, category lookup, spec
     * lookup, insert, price fields, update, delete, on/off and category change.
     */
    public static final String productListUrl = baseUrl + "supply/product/Lists";
    public static final String productCategoryLowerUrl = baseUrl + "supply/product/GetCategoryLower";
    public static final String productSpecByCategoryUrl = baseUrl + "supply/product/GetSpecByCategory";
    public static final String productInsertUrl = baseUrl + "supply/product/Insert";
    public static final String productPriceFieldUrl = baseUrl + "supply/product/GetPriceField";
    /**
     * MerchantDataRepository.getReleaseConfig requests this address and expects a
     * ReleasesPeiZhiBean back, while insertProduct uses productInsertUrl.
     */
    public static final String productAddUrl = baseUrl + "supply/product/Add";
    /**
     * MerchantDataRepository.getStoreSettings reads from this address; setSupplyInfoUrl is the
     * matching write path.
     */
    public static final String supplyInfoUrl = baseUrl + "supply/supply/GetSupplyInfo";

    public static final String setSupplyInfoUrl = baseUrl + "supply/supply/SetSupplyInfo";
    public static final String productUpdateUrl = baseUrl + "supply/product/Update";

    public static final String productDeleteUrl = baseUrl + "supply/product/Delete";
    public static final String productOnOffUrl = baseUrl + "supply/product/OnOff";
    public static final String productUpdateCategoryUrl = baseUrl + "supply/product/UpdateScategory";
    /**
     * The sorder entries cover the supplier's order list, shipping and closing an order.
     */
    public static final String supplyOrderListUrl = baseUrl + "supply/sorder/Lists";
    public static final String moneyListUrl = baseUrl + "user/money/Lists";
    public static final String buyerOrderViewUrl = baseUrl + "buyer/order/view";
    public static final String supplyOrderSendUrl = baseUrl + "supply/sorder/Send";
    public static final String supplyOrderCloseUrl = baseUrl + "supply/sorder/CloseOrder";

    public static final String freightDeleteUrl = baseUrl + "supply/freight/Delete";

    /**
     * These six spec entries let a product's spec names and spec values be added, renamed or
     * deleted separately.
     */
    public static final String productInsertSpecUrl = baseUrl + "supply/product/InsertSpecAndSpecValue";
    public static final String productSpecBySupplyUrl = baseUrl + "supply/product/GetSpecBySupply";
    public static final String productUpdateSpecNameUrl = baseUrl + "supply/product/UpdateSpecName";
    public static final String productDeleteSpecUrl = baseUrl + "supply/product/DeleteSpecAndSpecValue";
    public static final String productInsertSpecValueUrl = baseUrl + "supply/product/InsertSpecValue";
    public static final String productDeleteSpecValueUrl = baseUrl + "supply/product/DeleteSpecValue";

    //退货申请
    public static final String refundInfoUrl = baseUrl + "supply/refund/Info";
    //商户退推
    public final static String refundListUrl = baseUrl + "basic/refund/Lists";
    /**
     * List, view and logs use the basic/refund prefix, while refundInfoUrl and the actions on a
     * refund use supply/refund; whether the modifiers are written as static final or final static
     * makes no difference.
     */
    public static final String refundViewUrl = baseUrl + "basic/refund/View";
    public final static String refundLogsUrl = baseUrl + "basic/refund/Logs";
    public static final String refundAgreeReturnUrl = baseUrl + "supply/refund/AgreeReturnRefund";
    public final static String refundRefuseUrl = baseUrl + "supply/refund/RefuseRefund";
    public final static String refundRefuseConfirmUrl = baseUrl + "supply/refund/RefuseConfirm";
    public final static String refundSellerSayUrl = baseUrl + "supply/refund/SellerSay";
    public static final String refundAgreeOnlyUrl = baseUrl + "supply/refund/AgreeOnlyRefund";
    public static final String refundConfirmUrl = baseUrl + "supply/refund/Confirm";
    public static final String refundRefuseReasonUrl = baseUrl + "supply/refund/GetRefuseReason";
    public static final String refundGuestbookUrl = baseUrl + "supply/refund/Guestbook";

    /**
     * MerchantDataRepository.getUserInfo requests this address and parses the reply as UserInfo.
     */
    public static final String userInfoUrl = baseUrl + "user/user/GetUserInfo";

}
