/*
 * Forwards freight cost configuration calls to the shared MerchantDataRepository and publishes
 * each successful result in its own LiveData for the screen to observe. Each call gets a new
 * ApiNetResponse tied to this view model. Only onSuccess is overridden, so after a failure the
 * matching LiveData keeps its earlier value.
 */
package merchants.logistics.costconfig;

import app.merchants.api.MerchantDataRepository;
import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.shop.app.merchants.merchants.beans.LogisticsCostconfigBean;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;
import java.util.TreeMap;

public class LogisticsCostConfigViewModel extends BaseViewModel {
    public MerchantDataRepository repository=MerchantDataRepository.getInstance();

    public MutableLiveData<Boolean>saveResult=new MutableLiveData<>();
    public MutableLiveData<LogisticsCostconfigBean>costConfig=new MutableLiveData<>();
    public MutableLiveData<Boolean>updateResult=new MutableLiveData<>();

    public LogisticsCostConfigViewModel(Application application) {
        super(application);
    }

    public void saveCost(Map<String,String>options){
        // saveCost creates a configuration through insertFreight, while updateCost below changes
        // one through updateFreight. In both, the caller's options map is passed on as is.
        repository.insertFreight(options, new ApiNetResponse<Boolean>(this,true) {
            @Override
            public void onSuccess(Boolean data) {
                saveResult.setValue(data);
            }
        });
    }

    public void updateCost(Map<String,String>options){
        repository.updateFreight(options, new ApiNetResponse<Boolean>(this,true) {
            @Override
            public void onSuccess(Boolean data) {
                updateResult.setValue(data);
            }
        });
    }

    public void loadCostConfig(){
        // The empty map means this request carries no parameters.
        repository.getFreightConfig(new TreeMap<String, String>(), new ApiNetResponse<LogisticsCostconfigBean>(this,true) {
            @Override
            public void onSuccess(LogisticsCostconfigBean data) {
                costConfig.setValue(data);
            }
        });
    }
}
