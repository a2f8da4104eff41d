/*
 * Binds MainRespostory as BaseViewModel's repository type, adding only the Application
 * constructor.
 */
package com.shop.app.taobaoke.viewmodel;

import app.ui.base3.BaseViewModel;

import android.app.Application;

public class MainViewModle extends BaseViewModel<MainRespostory> {

    public MainViewModle(Application application) {
        super(application);
    }
}
