/*
 * Bottom dialog for buying a chosen count of a TiYanQuanBean. The caller builds it with
 * newInstance, supplies the bean with setQuan and the callback with setOnBuyQuanListener, then
 * calls showDialog. initLayout styles the window and returns the layout; initView finds the views
 * and wires the count and buy handlers. initData fills in price, stock, purchase limit and name
 * from the bean. The count lives only in etNum's text: plus and minus rewrite it, a text watcher
 * keeps it non-blank and copies it into tvYiXuanNum, and buy passes the trimmed text to the
 * listener.
 */
package com.app.yipinlife.ui.dialog;

import butterknife.ButterKnife;
import app.util2.ScreenUtils;
import app.util2.ImageLoader;
import app.album.loader.StringUtil;

import app.ui.base3.BaseDialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.app.yipinlife.bean.TiYanQuanBean;
import com.jinxiufeiyi.app.R;

public class BuyTiYanQuanDialog extends BaseDialogFragment {
    public ImageView ivClose;
    public ImageView ivImg;
    public TextView tvPrice;
    public TextView tvType;
    public TextView tvKuCun;
    public TextView tvYiXuanNum;
    public TextView tvXianGouNum;
    public TextView tvJian;
    public TextView tvJia;
    public EditText etNum;
    public TextView tvBuy;


    /**
     * Read only by initData; when it is null, the product labels keep their layout text.
     */
    public TiYanQuanBean bean;

    /**
     * When this is null, the buy button does nothing and the dialog stays open.
     */
    public BuyTiYanQuanDialog.OnBuyQuanListener onBuyQuanListener;

    public interface OnBuyQuanListener {
        void tobuy(String num);
    }

    public static BuyTiYanQuanDialog newInstance() {
        Bundle args = new Bundle();
        BuyTiYanQuanDialog fragment = new BuyTiYanQuanDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (bean != null) {
            ImageLoader.loadImageWithDefaults(getActivity(), bean.getImage(), ivImg);
            tvPrice.setText("￥" + bean.getMoney());
            tvKuCun.setText("库存：" + bean.getStock());

            // A limit of 0 means no cap and shows 不限; otherwise the number is shown, so limit 5
            // gives （限购：5）.
            tvXianGouNum.setText("（限购：" + (bean.getLimit() == 0 ? "不限" : bean.getLimit()) + "）");
            tvType.setText("(" + bean.getName() + ")");
        }
    }

    @Override
    public int initLayout() {
        // The window is pinned to the bottom with a transparent background, and neither an outside
        // touch nor back closes it; inside the dialog, ivClose and the buy button are what dismiss
        // it.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return R.layout.dialog_buy_tiyanquan;
    }

    @Override
    public void initView(View v) {
        ButterKnife.bind(v);
        ivClose = (ImageView) v.findViewById(R.id.ivClose);
        ivImg = (ImageView) v.findViewById(R.id.ivImg);
        tvPrice = (TextView) v.findViewById(R.id.tvPrice);
        tvType = (TextView) v.findViewById(R.id.tvType);
        tvKuCun = (TextView) v.findViewById(R.id.tvKuCun);
        tvYiXuanNum = (TextView) v.findViewById(R.id.tvYiXuanNum);
        tvXianGouNum = (TextView) v.findViewById(R.id.tvXianGouNum);
        tvJian = (TextView) v.findViewById(R.id.tvJian);
        tvJia = (TextView) v.findViewById(R.id.tvJia);
        tvBuy = (TextView) v.findViewById(R.id.tvBuy);
        etNum = (EditText) v.findViewById(R.id.etNum);

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A cleared field is refilled with 1 so the plus and minus handlers always parse a
                // number; this setText fires the watcher again, which then finds "1" and stops.
                if (StringUtil.isBlank(etNum.getText().toString())) {
                    etNum.setText("1");
                }
                // Moves the cursor back to the end, since setText otherwise leaves it at the
                // start.
                etNum.setSelection(etNum.length());
                tvYiXuanNum.setText("已选：" + etNum.getText().toString() + "张");
            }
        });
        tvJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one to the current count, so 3 becomes 4; no check against stock or the
                // limit is made here.
                etNum.setText(Integer.parseInt(etNum.getText().toString().trim()) + 1 + "");
            }
        });
        tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Minus stops at 1, so this button never takes the count below 1.
                if (Integer.parseInt(etNum.getText().toString()) > 1) {
                    etNum.setText(Integer.parseInt(etNum.getText().toString().trim()) - 1 + "");
                }

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count goes to the listener before dismissing; with no listener set, the
                // click is ignored.
                if (onBuyQuanListener != null) {
                    onBuyQuanListener.tobuy(etNum.getText().toString().trim());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in onResume, once the dialog window exists, to stretch it to full screen width with
        // height wrapping the content.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public BuyTiYanQuanDialog setOnBuyQuanListener(BuyTiYanQuanDialog.OnBuyQuanListener onBuyQuanListener) {
        this.onBuyQuanListener = onBuyQuanListener;
        return this;
    }

    public BuyTiYanQuanDialog setQuan(TiYanQuanBean bean) {
        this.bean = bean;
        return this;
    }

    public BuyTiYanQuanDialog showDialog(FragmentManager fragmentManager, String tag) {
        // Prevents showing an instance that is already added; returns this so calls can be
        // chained.
        if (!isAdded()) {
            show(fragmentManager, tag);
        }
        return this;

    }
}
