/*
 * Provides a ViewModel whose repository, a YPRespostory, sends this module's requests.
 */
package com.app.yipinlife.viewmodel;

import app.ui.base3.BaseViewModel;

import android.app.Application;

public class YPViewModle extends BaseViewModel<YPRespostory> {
    public YPViewModle(Application application) {
        super(application);
    }
}
