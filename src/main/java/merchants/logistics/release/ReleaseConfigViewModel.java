/*
 * Backs a product release screen. It submits or saves the product and loads its description, its
 * release configuration and the freight cost list, all through the shared MerchantDataRepository.
 * Each method publishes only successful results, each into its own LiveData, and the options maps
 * go to the repository unchanged.
 */
package merchants.logistics.release;

import app.merchants.api.MerchantDataRepository;
import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;
import com.shop.app.merchants.merchants.beans.ReleasesPeiZhiBean;

import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;

public class ReleaseConfigViewModel extends BaseViewModel {
    public MerchantDataRepository repository=MerchantDataRepository.getInstance();

    public MutableLiveData<PageData<LogisticsCostListBean>>costList=new MutableLiveData<>();
    public MutableLiveData<Object>submitResult=new MutableLiveData<>();
    public MutableLiveData<Object>updateResult=new MutableLiveData<>();
    public MutableLiveData<ReleasesPeiZhiBean>releaseConfig=new MutableLiveData<>();
    public MutableLiveData<String>message=new MutableLiveData<>();

    public ReleaseConfigViewModel(Application application) {
        super(application);
    }

    /**
     * submitRelease calls updateProduct and fills submitResult, while updateRelease below calls
     * insertProduct and fills updateResult. Match observers to these calls, not to the method
     * names.
     */
    public void submitRelease(Map<String,String>options){
        repository.updateProduct(options, new ApiNetResponse<Object>(this,true) {
            @Override
            public void onSuccess(Object data) {
                submitResult.setValue(data);
            }
        });
    }

    /**
     * Takes a raw Map, as do loadReleaseConfig and updateRelease, so key and value types are not
     * checked here.
     */
    public void loadMessage(Map options){
        repository.getProductDescription(options, new ApiNetResponse<Object>(this,true) {
            @Override
            public void onSuccess(Object data) {
                // A null description becomes an empty string, so observers of message always get a
                // non-null value. Any other result is published via its toString.
                if (data==null){
                    message.setValue("");
                    return;
                }
                message.setValue(data.toString());
            }
        });
    }

    public void loadReleaseConfig(Map options){
        repository.getReleaseConfig(options, new ApiNetResponse<ReleasesPeiZhiBean>(this,true) {
            @Override
            public void onSuccess(ReleasesPeiZhiBean data) {
                releaseConfig.setValue(data);
            }
        });
    }

    /**
     * Fetches the freight cost page into costList.
     */
    public void loadCostList(Map<String,String>options){
        repository.getFreightList(options, new ApiNetResponse<PageData<LogisticsCostListBean>>(this,true) {
            @Override
            public void onSuccess(PageData<LogisticsCostListBean> data) {
                costList.setValue(data);
            }
        });
    }

    public void updateRelease(Map options){
        repository.insertProduct(options, new ApiNetResponse<Object>(this,true) {
            @Override
            public void onSuccess(Object data) {
                updateResult.setValue(data);
            }
        });
    }
}
