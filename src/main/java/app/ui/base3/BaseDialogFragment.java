/*
 * Base for dialog fragments whose subclasses supply a layout id, a view setup step and a data
 * step; once the view exists, initView and then initData run, and on start the dialog window
 * background is made transparent.
 */
package app.ui.base3;

import app.util2.LanguageUtils;

import androidx.fragment.app.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {
    public int layoutId;
    public abstract int initLayout();

    public abstract void initView(View view);

    public abstract void initData();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutId=initLayout();
        // Only a positive id is inflated; zero or less falls back to the default dialog view after
        // the stored language is reapplied.
        if(layoutId>0)
            return inflater.inflate(layoutId,container,false);
        else {
            LanguageUtils.applyStoredLanguage(getActivity());
            return super.onCreateView(inflater,container,savedInstanceState);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        //去掉背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        initData();
    }
}
