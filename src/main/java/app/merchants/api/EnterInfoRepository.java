/*
 * Provides a single shared repository that requests the merchant entry information through the
 * second Retrofit instance, as a separate class from MerchantDataRepository.
 */
package app.merchants.api;

import com.shop.app.merchants.merchants.beans.EnterInfoBean;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 入驻信息的获取
 */

public class EnterInfoRepository extends HttpDataRepositoryBase {

    public static EnterInfoRepository instance;

    /**
     * Creates the instance on the first call; the second null check inside the lock stops a thread
     * that was waiting on the lock from creating another one.
     */
    public static EnterInfoRepository getInstance() {
        if (instance == null) {
            synchronized (EnterInfoRepository.class) {
                if (instance == null) {
                    instance = new EnterInfoRepository();
                }
            }
        }
        return instance;
    }

    public void getEnterInfo(Map params, ApiNetResponse<EnterInfoBean> apiNetResponse){
        // Passes a bare path rather than ApiUrls.registerEnterInfoUrl, and hands the params map
        // and callback on unchanged.
        toRequestApi("user/register/EnterInfo", params, apiNetResponse);
    }

    /**
     * Sends this repository's requests through getRetrofit2 rather than the base class's choice;
     * MerchantDataRepository.getEnterInfo comes here for that.
     */
    @Override
    public Retrofit useRetrofit() {
        return mHttpMethods.getRetrofit2();
    }
}
