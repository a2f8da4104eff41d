/*
 * Loads a list of customer service entries through MallRepository and shows them in a ListView
 * through MyServiceAdapter. ButterKnife fills the title bar and list fields in initViews. initData
 * then sets up the back button and subscribes to the request, with results delivered on the main
 * thread. On status 1 the payload becomes a list of CoustomerServiceBean; any other status shows
 * the server's info text as a toast. onDestroy unbinds the views and disposes the pending
 * subscription.
 */
package com.app.my;

import app.mall.api.MallRepository;
import app.net.error.ErrorObserver;
import app.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.my.adapter.MyServiceAdapter;
import com.app.my.beans.CoustomerServiceBean;
import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.TreeMap;

/**
 * 客服界面
 **/

public class CustomerService extends BaseActivity {
    public Unbinder unbinder;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.server_list)
    public ListView server_list;
    public MallRepository model = new MallRepository();
    public Gson gson = new Gson();
    public CompositeDisposable disposable = new CompositeDisposable();
    public List<CoustomerServiceBean> services;
    public MyServiceAdapter serviceAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_customer_service);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Kept so that onDestroy can clear the bound fields; the CustomerService_ViewBinding
        // created here sets titleBar and server_list.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The login call is made with an empty parameter map.
        TreeMap<String, Object> map = new TreeMap<>();
        model.login(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this, disposable) {
                    @Override
                    public void handleNext(BaseEntity o) {
                        if (o.getStatus() == 1) {
                            // The data is written back to JSON and parsed again with a TypeToken,
                            // so Gson builds typed CoustomerServiceBean objects from whatever
                            // generic form getData holds.
                            String infoData = gson.toJson(o.getData());
                            services = gson.fromJson(infoData, new TypeToken<List<CoustomerServiceBean>>() {
                            }.getType());
                            // A null or empty list sets no adapter, so the list stays blank and no
                            // message is shown.
                            if (services!=null&&services.size()>0){
                                serviceAdapter = new MyServiceAdapter(CustomerService.this,services);
                                server_list.setAdapter(serviceAdapter);
                            }
                        } else {
                            // Any status other than 1 shows the info text and leaves the list
                            // unchanged.
                            ToastUtil.showToast(o.getInfo());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null){
            unbinder.unbind();
        }
        // The observer above registered with this container, so it is disposed here on
        // teardown.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
