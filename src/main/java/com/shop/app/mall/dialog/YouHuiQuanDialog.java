/*
 * Shows a bottom-anchored dialog that lists coupons in a ListView and reports the checked ones to
 * a listener when btWanCheng is pressed. Callers must hand over the list with setQuanList before
 * initData runs, because initData passes it to a new QuanAdapter and onViewClicked walks it. The
 * confirm click, wired by the ViewBinding class, reports every entry whose isCheck is true and
 * then dismisses.
 */
package com.shop.app.mall.dialog;

import app.ui.dialog2.BaseDialogFragment;

import com.mall.module.LayoutRes;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.app.mall.adapter.QuanAdapter;
import com.shop.app.mall.bean.QuanBean;

import java.util.List;

public class YouHuiQuanDialog extends BaseDialogFragment {
    @BindView(4835)
    public TextView tvTitle;
    @BindView(4023)
    public ListView listView;
    @BindView(3382)
    public Button btWanCheng;

    /**
     * Used by both the adapter and the confirm handler; onViewClicked reads the isCheck flag of
     * each entry in this list.
     */
    public List<QuanBean> quanList;
    public QuanAdapter adapter;


    public static YouHuiQuanDialog newInstance() {
        Bundle args = new Bundle();
        YouHuiQuanDialog fragment = new YouHuiQuanDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnQuanSelectListener {
        void onSelect(QuanBean quanBean);
    }


    public OnQuanSelectListener listener;

    @Override
    public int initLayout() {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // BOTTOM anchors the window to the lower edge of the screen; onStart then stretches it to
        // the full display width.
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //点击外部隐藏
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getDialog().getWindow().setBackgroundDrawable(new
                ColorDrawable(0));
        return LayoutRes.dialog_bottom_quanlist;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new
                ColorDrawable(0));
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        //设置宽高
        getDialog().getWindow().setLayout(metric.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(view);
    }

    public YouHuiQuanDialog setListener(OnQuanSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public YouHuiQuanDialog showIfNotAdded(FragmentManager fm, String tag) {
        if (!isAdded()) {
            show(fm, tag);
        }
        return this;
    }

    public YouHuiQuanDialog setQuanList(List<QuanBean> quanList){
        this.quanList=quanList;
        return this;
    }

    @Override
    public void initData() {
        // quanList must be set before this runs. Each call of initData hands it to a new adapter,
        // and the ListView shows that adapter's contents.
        adapter=new QuanAdapter(getActivity());
        adapter.setQuans(quanList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(3382)
    public void onViewClicked() {
        // Each checked entry triggers its own onSelect call, in list order. With entries 0 and 2
        // checked the listener runs twice; with none checked it is not called at all.
        for (int i=0; i<quanList.size();i++){
            if (quanList.get(i).isCheck()){
                if (listener!=null){
                    listener.onSelect(quanList.get(i));
                }
            }
        }
        // Dismisses whether or not anything was selected or a listener is set.
        this.dismiss();
    }
}
