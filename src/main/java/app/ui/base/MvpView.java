/*
 * View contract that accepts a presenter, shows messages by id and exposes its context and
 * activity.
 */
package app.ui.base;

import app.base.view.LoadingView;

import android.app.Activity;
import android.content.Context;

public interface MvpView<T> extends LoadingView {

    void setPresenter(T presenter);

    void showMsg(int msgId);

    Context getContext();

    Activity getActivity();
}
