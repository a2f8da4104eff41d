/*
 * A generic base dialog fragment that keeps a presenter of type T and an optional view binding,
 * and calls three empty hooks that subclasses override. The hooks run once the host activity
 * exists. The dialog's title bar is removed, and the host is cached when it is an Activity. Both
 * the presenter and the binding are released when the view is destroyed.
 */
package app.ui.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

public class BaseDialogFragment<T extends Presenter> extends DialogFragment {

    public T presenter;

    public Activity activity;
    public Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Data is set up first, so initViews and initEvents can use it, and views exist before
        // events are wired to them.
        initData();
        initViews();
        initEvents();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity stays null if the host context is not an Activity.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog gets its content, which is why
        // this precedes super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Either field may never be set by a subclass, so each is null-checked.
        if (null != presenter) {
            presenter.release();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * Adds this dialog to the given fragment manager in a new transaction and commits it.
     *
     * @param fragmentManager current fragment manager
     * @param tag             identify this dialog
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        // Plain commit() throws IllegalStateException if called after the host has saved its
        // state.
        transaction.commit();
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initEvents() {
    }
}
