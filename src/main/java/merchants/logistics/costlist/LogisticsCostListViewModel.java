/*
 * Serves the freight cost list screen: it loads a page of cost entries, loads a single entry and
 * deletes one, each through the shared MerchantDataRepository. Results land in separate LiveData
 * fields that are set only on success. The options maps pass through unchanged, so the caller
 * picks the keys.
 */
package merchants.logistics.costlist;

import app.merchants.api.MerchantDataRepository;
import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;

import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;

public class LogisticsCostListViewModel extends BaseViewModel {
    public MerchantDataRepository repository=MerchantDataRepository.getInstance();

    /**
     * Holds the PageData object exactly as getFreightList returns it.
     */
    public MutableLiveData<PageData<LogisticsCostListBean>>costList=new MutableLiveData<>();
    public MutableLiveData<Boolean>deleteResult=new MutableLiveData<>();
    public MutableLiveData<LogisticsCostListBean>costItem=new MutableLiveData<>();

    public LogisticsCostListViewModel(Application application) {
        super(application);
    }

    /**
     * The repository's Boolean answer is published as is, so a false value still arrives through
     * onSuccess and sets deleteResult to false.
     */
    public void deleteCost(Map<String,String>options){
        repository.deleteFreight(options, new ApiNetResponse<Boolean>(this,true) {
            @Override
            public void onSuccess(Boolean data) {
                deleteResult.setValue(data);
            }
        });
    }

    public void loadCostList(Map<String,String>options){
        repository.getFreightList(options, new ApiNetResponse<PageData<LogisticsCostListBean>>(this,true) {
            @Override
            public void onSuccess(PageData<LogisticsCostListBean> data) {
                costList.setValue(data);
            }
        });
    }

    /**
     * Fetches a single entry through getFreightInfo and publishes it in costItem.
     */
    public void loadCostItem(Map<String,String>options){
        repository.getFreightInfo(options, new ApiNetResponse<LogisticsCostListBean>(this,true) {
            @Override
            public void onSuccess(LogisticsCostListBean data) {
                costItem.setValue(data);
            }
        });
    }
}
