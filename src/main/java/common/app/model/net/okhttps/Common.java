/*
 * Collects the request URLs used with OkHttps, built once at class load by appending paths to
 * HttpMethods.BASE_URL; IMGURl is the site base itself.
 */
package common.app.model.net.okhttps;

import common.app.base.model.http.config.HttpMethods;

/**
 * OkHttps 使用的接口地址
 */
public class Common {

    public static final String IMGURl = HttpMethods.BASE_SITE;
    public static final String EDITGOUWUCHE = HttpMethods.BASE_URL + "buyer/cart/Edit";
    public static final String SHANGPINMIAOSHU = HttpMethods.BASE_URL + "basic/product/Desc";
    public static final String MYHAOYOU = HttpMethods.BASE_URL + "user/fans/Lists";
    public static final String UPLOADVIDEO = HttpMethods.BASE_URL + "file/fileUpload";
}
