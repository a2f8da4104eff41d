/*
 * Holds the merchant's freight region list for observers. loadRegions asks MerchantDataRepository
 * for the regions with an empty parameter map and, on success, posts the whole list to regions. A
 * failed call leaves regions unchanged.
 */
package app.merchant.region.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.merchants.api.MerchantDataRepository;
import app.ui.base2.BaseViewModel;

import android.app.Application;

import com.shop.app.merchants.merchants.beans.RegionBean;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商家地区
 */
public class RegionViewModel extends BaseViewModel {
    private MerchantDataRepository repository;
    public MutableLiveData<List<RegionBean>> regions;

    public RegionViewModel(Application application) {
        super(application);
        repository = MerchantDataRepository.getInstance();
        // Created in the constructor so observers can subscribe before the first load.
        regions = new MutableLiveData<>();
    }

    /**
     * 加载地区列表
     */
    public void loadRegions() {
        Map<String, Object> params = new TreeMap<>();
        repository.getFreightRegions(params, new ApiNetResponse<List<RegionBean>>(this, true) {
            @Override
            public void onSuccess(List<RegionBean> regionBeans) {
                // Each successful load replaces the whole list instead of appending to it.
                regions.setValue(regionBeans);
            }
        });
    }
}
