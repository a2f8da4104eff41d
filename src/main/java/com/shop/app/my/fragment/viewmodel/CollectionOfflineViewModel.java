/*
 * Sends collection-list and delete requests through the shared DataRepository singleton and
 * publishes each answer on its own LiveData for observers. Each method builds a fresh string map
 * of request parameters, passes it with an ApiNetResponse callback, and the callback writes the
 * result into the matching field. The two list loaders post the parsed page on success and null on
 * failure or error. The delete call posts only on success, so observers of delCollectLiveData get
 * no value when that request fails.
 */
package com.shop.app.my.fragment.viewmodel;

import app.ui.base2.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import mall.shop.main.data.source.remote.repo.DataRepository;

import android.app.Application;

import com.shop.app.my.beans.Collection1Bean_list;
import com.shop.app.my.beans.Collection2Bean_list;

import common.app.base.model.http.callback.ApiNetResponse;

import java.util.HashMap;
import java.util.Map;

public class CollectionOfflineViewModel extends BaseViewModel {

    public DataRepository mRepository = DataRepository.getInstance();

    public MutableLiveData<Collection1Bean_list> collectLiveData = new MutableLiveData<>();

    public MutableLiveData<Collection2Bean_list> collect2LiveData = new MutableLiveData<>();

    public MutableLiveData<Object> delCollectLiveData = new MutableLiveData<>();


    public CollectionOfflineViewModel(Application application) {
        super(application);
    }

    /**
     * Sends page and favType exactly as given, with no parsing or range check, so the caller owns
     * page numbering; results land in collectLiveData.
     */
    public void getCollect3List(String page,String type){
        Map<String, String> maps = new HashMap<>();
        maps.put("page",page);
        maps.put("favType",type);
        mRepository.getCollect3List(maps, new ApiNetResponse<Collection1Bean_list>(this,true) {
            @Override
            public void onSuccess(Collection1Bean_list data) {
                collectLiveData.setValue(data);
            }

            // A failed request posts null, which the list screens take as a failure to retry.
            @Override
            public void onFaile(String msg, Collection1Bean_list content, Throwable throwable) {
                super.onFaile(msg, content, throwable);
                collectLiveData.setValue(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                collectLiveData.setValue(null);
            }
        });
    }

    /**
     * Works the same way as getCollect3List but uses getCollect4List and the second bean type, so
     * its results, nulls included, go only to collect2LiveData.
     */
    public void getCollect4List(String page,String type){
        Map<String, String> maps = new HashMap<>();
        maps.put("page",page);
        maps.put("favType",type);
        mRepository.getCollect4List(maps, new ApiNetResponse<Collection2Bean_list>(this,true) {
            @Override
            public void onSuccess(Collection2Bean_list data) {
                collect2LiveData.setValue(data);
            }

            @Override
            public void onFaile(String msg, Collection2Bean_list content, Throwable throwable) {
                super.onFaile(msg, content, throwable);
                collect2LiveData.setValue(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                collect2LiveData.setValue(null);
            }
        });
    }


    /**
     * ids goes out unchanged under favId, so any joining of several ids is the caller's job; only
     * onSuccess is overridden, so a failed delete leaves delCollectLiveData untouched here.
     */
    public void delCollectById(String ids,String type){
        Map<String, String> maps = new HashMap<>();
        maps.put("favId",ids);
        maps.put("favType",type);
        mRepository.delCollectById(maps, new ApiNetResponse<Object>(this,true) {
            @Override
            public void onSuccess(Object data) {
                delCollectLiveData.setValue(data);
            }
        });
    }

}
