/*
 * Wires a view model to an activity screen. onCreate sets the layout, binds the views, and
 * subscribes to the view model's error and response streams before it calls initData. Both
 * observers close the loading dialog first, so a subclass can call showLoading before a request
 * and either answer will hide it. getViewModel resolves the view model class lazily from the
 * subclass's generic argument and caches the instance.
 */
package com.shop.app.taobaoke.base;

import app.ui.base3.BaseViewModel;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity twin of app.ui.base3.BaseViewModelFragment: inflates initLayout, binds the views, resolves the view
 * model from the type argument and hands the repository's answers to onDataChange / onInterceptDataError.
 */
public abstract class BaseActivity<VM extends BaseViewModel<?>> extends SupperActivity {
    public VM viewModel;
    public Unbinder unbinder;

    public abstract int initLayout(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void onDataChange(String tag, Object data);

    public abstract boolean onInterceptDataError(String msg, String tag);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout(savedInstanceState));
        unbinder = ButterKnife.bind(this);
        // An error is toasted only if the subclass does not intercept it, its message is non-null
        // and the message contains no SSL in any letter case, so a message such as "ssl handshake"
        // stays silent.
        getViewModel().observeErrorData().observe(this, errorModel -> {
            disLoading();
            if (!onInterceptDataError(errorModel.errorMsg, errorModel.tag)
                    && errorModel.errorMsg != null && !errorModel.errorMsg.toUpperCase().contains("SSL")) {
                Toast.makeText(this, errorModel.errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        getViewModel().observeResponse().observe(this, responseModel -> {
            disLoading();
            onDataChange(responseModel.tag, responseModel.data);
        });
        // initData runs after both observers are registered, so the answers to any requests it
        // starts reach onDataChange or the error handler.
        initData(savedInstanceState);
    }

    public VM getViewModel() {
        if (viewModel == null) {
            Class modelClass = BaseViewModel.class;
            // If the runtime class's direct superclass is not parameterized, the code falls back
            // to BaseViewModel. For example, with B extends A extends BaseActivity<MyVM>, B's
            // generic superclass is the plain A. Only the first type argument is read.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            // The result is cached in viewModel, and ViewModelProviders scopes it to this
            // activity, so every call returns the same instance.
            viewModel = (VM) ViewModelProviders.of(this).get(modelClass);
        }
        return viewModel;
    }

    @Override
    public void onDestroy() {
        // unbinder stays null if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
