/*
 * Gives the merchant screens a single shared object with one method per backend call. Each method
 * forwards its params map and typed callback to toRequestApi, together with either a bare path or
 * a full address from ApiUrls or Common. getEnterInfo is the exception: it hands the request to
 * EnterInfoRepository. The result type declared on each callback sets how that call's reply is
 * read.
 */
package app.merchants.api;

import com.shop.app.merchants.merchants.beans.EnterInfoBean;
import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;
import com.shop.app.merchants.merchants.beans.LogisticsCostconfigBean;
import com.shop.app.merchants.merchants.beans.OperationReportBean;
import com.shop.app.merchants.merchants.beans.RegionBean;
import com.shop.app.merchants.merchants.beans.ReleasesPeiZhiBean;
import com.shop.app.merchants.merchants.beans.StoreSettingsBean;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.model.net.okhttps.Common;

import java.util.List;
import java.util.Map;

/**
 * 商户模块的网络请求仓库
 */

public class MerchantDataRepository extends HttpDataRepositoryBase {

    public static MerchantDataRepository instance;

    /**
     * Lazily creates the shared instance; the inner null check keeps threads that waited on the
     * lock from building a second one.
     */
    public static MerchantDataRepository getInstance() {
        if (instance == null) {
            synchronized (MerchantDataRepository.class) {
                if (instance == null) {
                    instance = new MerchantDataRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 获取入驻的详情
     */
    public void getEnterInfo(Map params, ApiNetResponse<EnterInfoBean> apiNetResponse){
        // Calls here mix bare paths and full ApiUrls strings, and both are handed to toRequestApi
        // as given. EnterInfo lives on the second base, so this one goes through
        // EnterInfoRepository, which sends it through getRetrofit2.
        EnterInfoRepository.getInstance().getEnterInfo(params, apiNetResponse);
    }

    /**
     * 获取商家每日运营的详情
     */
    public void getSupplyReport(Map params, ApiNetResponse<OperationReportBean> apiNetResponse){
        // Uses a full address from ApiUrls, unlike the freight calls below, which pass bare paths.
        toRequestApi(ApiUrls.supplyReportUrl, params, apiNetResponse);
    }

    /**
     * 获取物流费用列表
     */
    public void getFreightList(Map params, ApiNetResponse<PageData<LogisticsCostListBean>> apiNetResponse){
        // Each freight call uses a Freight-prefixed path that has no ApiUrls constant; the page
        // result comes wrapped in PageData.
        toRequestApi("supply/freight/FreightList", params, apiNetResponse);
    }

    /**
     * 获取物流设置
     */
    public void getFreightConfig(Map params, ApiNetResponse<LogisticsCostconfigBean> apiNetResponse){
        toRequestApi("supply/freight/FreightConfig", params, apiNetResponse);
    }

    /**
     * 获取物流详情
     */
    public void getFreightInfo(Map params, ApiNetResponse<LogisticsCostListBean> apiNetResponse){
        toRequestApi("supply/freight/FreightInfo", params, apiNetResponse);
    }

    /**
     * 删除物流费用
     */
    public void deleteFreight(Map params, ApiNetResponse<Boolean> apiNetResponse){
        // ApiUrls.freightDeleteUrl points at supply/freight/Delete, which is a different path from
        // this one and is not requested here.
        toRequestApi("supply/freight/FreightDelete", params, apiNetResponse);
    }

    /**
     * 修改物流费用
     */
    public void updateFreight(Map params, ApiNetResponse<Boolean> apiNetResponse){
        // The insert, update and delete freight calls all report their result as a Boolean.
        toRequestApi("supply/freight/FreightUpdate", params, apiNetResponse);
    }

    /**
     * 添加物流费用
     */
    public void insertFreight(Map params, ApiNetResponse<Boolean> apiNetResponse){
        toRequestApi("supply/freight/FreightInsert", params, apiNetResponse);
    }

    /**
     * 获取区域列表
     */
    public void getFreightRegions(Map params, ApiNetResponse<List<RegionBean>> apiNetResponse){
        // The regions come back as a plain List with no paging wrapper, unlike getFreightList.
        toRequestApi("supply/freight/FreightRegion", params, apiNetResponse);
    }

    /**
     * 商品描述
     */
    public void getProductDescription(Map params, ApiNetResponse<Object> apiNetResponse){
        // The address comes from Common.SHANGPINMIAOSHU rather than from ApiUrls, and the reply
        // stays an untyped Object.
        toRequestApi(Common.SHANGPINMIAOSHU, params, apiNetResponse);
    }

    /**
     * 获取发布商品的配置
     */
    public void getReleaseConfig(Map params, ApiNetResponse<ReleasesPeiZhiBean> apiNetResponse){
        // Fetching the release configuration means requesting productAddUrl.
        toRequestApi(ApiUrls.productAddUrl, params, apiNetResponse);
    }

    /**
     * 插入产品
     */
    public void insertProduct(Map params, ApiNetResponse<Object> apiNetResponse){
        // insertProduct and updateProduct differ only in the address; the callback type is Object
        // for both.
        toRequestApi(ApiUrls.productInsertUrl, params, apiNetResponse);
    }

    /**
     * 更新产品
     */
    public void updateProduct(Map params, ApiNetResponse<Object> apiNetResponse){
        toRequestApi(ApiUrls.productUpdateUrl, params, apiNetResponse);
    }

    /**
     * 获取商家的详情
     */
    public void getStoreSettings(Map params, ApiNetResponse<StoreSettingsBean> apiNetResponse){
        // Store settings are read from supplyInfoUrl.
        toRequestApi(ApiUrls.supplyInfoUrl, params, apiNetResponse);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Map params, ApiNetResponse<UserInfo> apiNetResponse){
        // The user information is parsed into the IM module's UserInfo type.
        toRequestApi(ApiUrls.userInfoUrl, params, apiNetResponse);
    }

}
