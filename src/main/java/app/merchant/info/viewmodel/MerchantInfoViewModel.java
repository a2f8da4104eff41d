/*
 * Supplies merchant screens with observable data, one MutableLiveData per kind of result. Each
 * load method builds an empty TreeMap of parameters, or takes the caller's map for store settings,
 * passes it to one of two repositories obtained through getInstance, and sets the matching
 * LiveData in onSuccess. enterInfo and enterInfoData both carry EnterInfoBean but are filled from
 * different repositories by different methods. Failures never touch any LiveData, so observers
 * only ever see successful results.
 */
package app.merchant.info.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.merchants.api.EnterInfoRepository;
import app.merchants.api.MerchantDataRepository;
import app.ui.base2.BaseViewModel;

import android.app.Application;

import com.shop.app.merchants.merchants.beans.EnterInfoBean;
import com.shop.app.merchants.merchants.beans.OperationReportBean;
import com.shop.app.merchants.merchants.beans.StoreSettingsBean;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;

import java.util.Map;
import java.util.TreeMap;

public class MerchantInfoViewModel extends BaseViewModel {
    private MerchantDataRepository repository;
    private EnterInfoRepository shopRepository;
    // 供应商店铺信息
    public MutableLiveData<EnterInfoBean> enterInfo;
    //商家入驻信息
    public MutableLiveData<EnterInfoBean> enterInfoData;
    //当前的商家信息
    public MutableLiveData<UserInfo> userInfo;
    // 供应商店铺信息设置
    public MutableLiveData<StoreSettingsBean> storeSettings;
    // 供应商运营报告
    public MutableLiveData<OperationReportBean> operationReport;

    /**
     * Every LiveData is created here, before any load runs, so observers can subscribe right after
     * construction and the public fields are never null.
     */
    public MerchantInfoViewModel(Application application) {
        super(application);
        repository = MerchantDataRepository.getInstance();
        shopRepository = EnterInfoRepository.getInstance();
        enterInfo = new MutableLiveData<>();
        enterInfoData = new MutableLiveData<>();
        userInfo = new MutableLiveData<>();
        storeSettings = new MutableLiveData<>();
        operationReport = new MutableLiveData<>();
    }

    /**
     * 加载商家入驻信息
     */
    public void loadEnterInfo() {
        // The map is sent empty, so the request carries no extra parameters.
        Map<String, Object> params = new TreeMap<>();
        // The entry data comes from EnterInfoRepository and goes to enterInfoData, not to
        // enterInfo.
        shopRepository.getEnterInfo(params, new ApiNetResponse<EnterInfoBean>(this, true) {
            @Override
            public void onSuccess(EnterInfoBean enterInfoBean) {
                enterInfoData.setValue(enterInfoBean);
            }

            @Override
            public void onFaile(String type, EnterInfoBean enterInfoBean, Throwable e) {
            }
        });
    }

    /**
     * Unlike the other methods, this one passes the caller's parameter map through unchanged, and
     * the returned bean is posted to storeSettings.
     */
    public void saveStoreSettings(Map params) {
        repository.getStoreSettings(params, new ApiNetResponse<StoreSettingsBean>(this, true) {
            @Override
            public void onSuccess(StoreSettingsBean bean) {
                storeSettings.setValue(bean);
            }
        });
    }

    /**
     * 获取供应商信息
     */
    public void loadShopInfo() {
        Map<String, Object> params = new TreeMap<>();
        // The same bean type as loadEnterInfo, but it comes from MerchantDataRepository and is
        // posted to enterInfo.
        repository.getEnterInfo(params, new ApiNetResponse<EnterInfoBean>(this, true) {
            @Override
            public void onSuccess(EnterInfoBean bean) {
                enterInfo.setValue(bean);
            }

            @Override
            public void onFaile(String type, EnterInfoBean bean, Throwable e) {
            }
        });
    }

    /**
     * 供应商运营报告
     */
    public void loadOperationReport() {
        Map<String, Object> params = new TreeMap<>();
        repository.getSupplyReport(params, new ApiNetResponse<OperationReportBean>(this, true) {
            @Override
            public void onSuccess(OperationReportBean bean) {
                operationReport.setValue(bean);
            }
        });
    }

    /**
     * Returns nothing; the result arrives only through the userInfo LiveData when the call
     * succeeds.
     */
    public void getUserInfo() {
        Map<String, Object> params = new TreeMap<>();
        repository.getUserInfo(params, new ApiNetResponse<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                userInfo.setValue(data);
            }
        });
    }
}
