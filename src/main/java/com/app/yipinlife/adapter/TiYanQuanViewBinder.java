/*
 * Shows one TiYanQuanBean per list row: its image, its name, a start-to-end date range, and a
 * sold-out or on-sale look chosen by stock. Taps on the buy button go to an
 * OnTiYanQuanItemClickListener. onCreateViewHolder gives the listener to each new ViewHolder.
 * onBindViewHolder records the bean in the holder, and the button handler reads that bean when
 * tapped. Only rows with stock above zero reach the listener.
 */
package com.app.yipinlife.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;

import com.drakeet.multitype.ItemViewBinder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.yipinlife.bean.TiYanQuanBean;
import com.jinxiufeiyi.app.R;

public class TiYanQuanViewBinder extends ItemViewBinder<TiYanQuanBean, TiYanQuanViewBinder.ViewHolder> {
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, TiYanQuanBean bean) {
        // The buy button handler reads this bean at tap time, including its stock.
        viewHolder.bean = bean;
        ImageLoader.loadImageWithDefaults(viewHolder.ivImg.getContext(), bean.getImage(), viewHolder.ivImg);
        viewHolder.tvTitle.setText(bean.getName());
        // Each timestamp is turned into a string with "" + and formatted by
        // CommonUtils.formatMonthDay, then the two results are joined with a hyphen after the
        // label.
        viewHolder.tvTime.setText("抢购时间:" + CommonUtils.formatMonthDay("" + bean.getStart_time()) + "-" + CommonUtils.formatMonthDay("" + bean.getEnd_time()));

        // Stock of zero or less counts as sold out. For example, stock 0 shows ivQiangGuang, hides
        // tvQiangGouZhong, and puts tvBuy on r15_gray with white text.
        if(bean.getStock() <= 0){
            viewHolder.ivQiangGuang.setVisibility(View.VISIBLE);
            viewHolder.tvQiangGouZhong.setVisibility(View.GONE);
            viewHolder.lRightBg.setBackgroundResource(R.drawable.tiyanquan_item_right_bg_gray);
            viewHolder.tvBuy.setBackgroundResource(R.drawable.r15_gray);
            viewHolder.tvBuy.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.tvTitle.setTextColor(Color.parseColor("#CDCBCE"));
            viewHolder.tvTiYanQuan.setTextColor(Color.parseColor("#CDCBCE"));
        }else{
            viewHolder.ivQiangGuang.setVisibility(View.GONE);
            viewHolder.tvQiangGouZhong.setVisibility(View.VISIBLE);
            viewHolder.lRightBg.setBackgroundResource(R.drawable.tiyanquan_item_right_bg);
            viewHolder.tvBuy.setBackgroundResource(R.drawable.r15_fff);
            viewHolder.tvBuy.setTextColor(Color.parseColor("#E27A01"));
            viewHolder.tvTitle.setTextColor(Color.parseColor("#FEB100"));
            viewHolder.tvTiYanQuan.setTextColor(Color.parseColor("#FEB100"));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_tiyanquan, parent, false);
        return new ViewHolder(root, onTiYanQuanItemClickListener);
    }

    /**
     * Passed to each holder when it is created; changing it later affects only new holders.
     */
    public OnTiYanQuanItemClickListener onTiYanQuanItemClickListener;

    public TiYanQuanViewBinder(OnTiYanQuanItemClickListener onTiYanQuanItemClickListener) {
        this.onTiYanQuanItemClickListener = onTiYanQuanItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImg)
        public ImageView ivImg;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvQiangGouZhong)
        public TextView tvQiangGouZhong;
        @BindView(R.id.ivQiangGuang)
        public ImageView ivQiangGuang;
        @BindView(R.id.tvBuy)
        public TextView tvBuy;
        @BindView(R.id.tvTiYanQuan)
        public TextView tvTiYanQuan;
        @BindView(R.id.lRightBg)
        public LinearLayout lRightBg;


        /**
         * The bean last bound to this holder; the buy handler depends on it.
         */
        public TiYanQuanBean bean;

        public ViewHolder(View itemView, final OnTiYanQuanItemClickListener onTiYanQuanItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the buy button is clickable, not the whole row.
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTiYanQuanItemClickListener != null ) {
                        // Stock is checked again at tap time, so on a sold-out row the button
                        // stays visible but does nothing.
                        if(bean.getStock() > 0){
                            onTiYanQuanItemClickListener.toBuy(bean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Called only for items whose stock is above zero.
     */
    public interface OnTiYanQuanItemClickListener {
        void toBuy(TiYanQuanBean bean);
    }
}
