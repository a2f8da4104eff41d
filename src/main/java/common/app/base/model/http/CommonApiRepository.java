/*
 * Wraps calls to the app's shared backend endpoints. Each public method either takes a parameter
 * map from the caller or builds one from its arguments, then passes it to request helpers
 * inherited from HttpDataRepositoryBase, together with an endpoint path and a typed ApiNetResponse
 * callback. The callback's type argument names the payload type expected back. Paths are kept
 * either in instance fields or as string literals inside the methods. A lazily created shared
 * instance is available through getInstance.
 */
package common.app.base.model.http;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.fragment.mall.model.VersionBean;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.pojo.AliOssInfo;
import common.app.pojo.BottomListItemBean;
import common.app.pojo.XsyConfigBean;
import common.app.pojo.XsyOssInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonApiRepository extends HttpDataRepositoryBase {

    public final String TAG = "ApiDataRepository";
    /**
     * Endpoint paths are relative, with no host and no leading slash, and are handed to the
     * inherited helpers exactly as written.
     */
    public String ALI_OSS_INFO = "user/oss/GetAliOssStsInfo";
    public String GET_IMG_CODE = "user/register/CaptchaSrc";
    public String GET_XIEYI = "user/user/GetAgreement";
    public String GET_BIANHAO = "user/user/GetUsernameByMobile";
    public String YANZHENGTRADE="jdservice/common/ConfirmQuickPay";//验证支付
    public String CHONGFA_MSG="jdservice/common/ReApplyBindCard";//重发交易短信
    public String GET_OTHER_USER_INFO = "user/user/GetOtherInfo";
    public String WATCH_AD="yipin/ad/WatchLog";//广告上报

    //请求上传配置接口
    public void getAliOssInfo(Map map, ApiNetResponse<AliOssInfo> callback) {
        // The caller's map is forwarded untouched, so the caller alone decides which parameters
        // this request carries.
        toRequestApi(ALI_OSS_INFO, map, callback);
    }

    //上报广告观看
    public void watchAd(String ad_id,ApiNetResponse<String> callback){
        // Each call builds a fresh map, so parameters from one request never carry over into
        // another.
        Map<String, Object> map = new HashMap<>();
        map.put("ad_id", ad_id);
        toRequestApi(WATCH_AD, map, callback);
    }


    //获取图片验证码
    public void getImgCode(ApiNetResponse<String> callback) {
        // No parameters are needed here, so null is passed in place of a map.
        toRequestApi(GET_IMG_CODE, null, callback);
    }

    //获取协议
    public void getXieYi( String type,ApiNetResponse<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        toRequestApi(GET_XIEYI, map, callback);
    }

    //获取编号
    public void getBianHao(String mobile, ApiNetResponse<List<BottomListItemBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        toRequestApi(GET_BIANHAO, map, callback);
    }

    //验证支付
    public void yanZhengTrade(String orderNo, String validateCode, ApiNetResponse<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        // Both values go into one map; a null argument is stored as a null value, since HashMap
        // accepts null values.
        map.put("orderNo", orderNo);
        map.put("validateCode", validateCode);
        toRequestApi(YANZHENGTRADE, map, callback);
    }


    //重发短信
    public void chongfaMsg( String orderNo, ApiNetResponse<Object> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderno", orderNo);
        toRequestApi(CHONGFA_MSG, map, callback);
    }



    //-----------------公共---其他接口--------------------

    public void getVersion(Map params, ApiNetResponse<VersionBean> callback) {
        toRequestApi("basic/version/GetVersion", params, callback);
    }

    public void setFollow(Map params, ApiNetResponse<Object> callback) {
        toRequestApi("user/fans/Follow", params, callback);
    }

    public void getUserInfo(Map params, ApiNetResponse<UserInfo> callback) {
        toRequestApi("user/user/GetUserInfo", params, callback);
    }
    public void getXsyConfig(String url, ApiNetResponse<XsyConfigBean> callback) {
        // Unlike the other methods, the caller supplies the whole URL, and the request goes
        // through toGetApi with no parameters.
        toGetApi(url, null, callback);
    }

    public void getXsyOssInfo(Map params, ApiNetResponse<XsyOssInfo> callback) {
        toRequestApi("user/oss/GetOssUploadConf", params, callback);
    }

    public void getProductList(Map params, ApiNetResponse<PageData<ProductEntity>> callback) {
        toRequestApi("basic/product/Listss", params, callback);
    }

    public void getOtherUserInfo(String username, ApiNetResponse<UserInfo> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        toRequestApi(GET_OTHER_USER_INFO, map, callback);
    }


    /**
     * Stays null until the first getInstance call creates the shared object.
     */
    public static CommonApiRepository mDataRepository;

    public static CommonApiRepository getInstance() {
        // The outer check skips locking once the instance exists; the inner check, made while
        // holding the class lock, stops two threads that both saw null from each creating an
        // object.
        if (mDataRepository == null) {//懒汉式
            synchronized (CommonApiRepository.class) {
                if (mDataRepository == null) {
                    mDataRepository = new CommonApiRepository();
                }
            }
        }
        return mDataRepository;
    }

}
