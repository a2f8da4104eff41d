/*
 * Displays each MyTiYanQuanGetBean in the same item_my_tiyanquan row as the buy list, showing its
 * image, name and validity period. The button's text and background depend on the bean's used
 * flag. Each holder keeps its current bean for a click listener that is set once. That listener
 * starts ConfirmOrderNewActivity for an unused item and does nothing for a used one.
 */
package com.app.yipinlife.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;

import com.drakeet.multitype.ItemViewBinder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.yipinlife.bean.MyTiYanQuanGetBean;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;

public class MyTiYanQuanGetViewBinder extends ItemViewBinder<MyTiYanQuanGetBean, MyTiYanQuanGetViewBinder.ViewHolder> {


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyTiYanQuanGetBean bean) {
        // Stored so the click listener, created once in the constructor, sees the bean now bound.
        holder.bean = bean;
        ImageLoader.loadImageWithDefaults(holder.ivImg.getContext(), bean.getImage(), holder.ivImg);
        holder.tvTitle.setText(bean.getName());
        // Both times are turned into strings before CommonUtils.formatDateTimeShort, then joined
        // with "-" after a fixed prefix.
        holder.tvTime.setText("有效期：" + CommonUtils.formatDateTimeShort("" + bean.getStart_time()) + "-" + CommonUtils.formatDateTimeShort("" + bean.getEnd_time()));
        // Only used == 0 counts as unused. Any other value takes the used label and the gray
        // background. Each branch sets both values, so a recycled row never keeps the previous
        // bean's look.
        if (bean.getUsed() == 0) {
            holder.tvBt.setText("立即使用");
            holder.tvBt.setBackgroundResource(R.drawable.r15_f725);
        } else {
            holder.tvBt.setText("已使用");
            holder.tvBt.setBackgroundResource(R.drawable.r15_gray);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        // Same row layout as MyTiYanQuanBuyViewBinder, so both holders bind the same six ids.
        View root = inflater.inflate(R.layout.item_my_tiyanquan, group, false);
        return new ViewHolder(root);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivImg)
        public ImageView ivImg;
        @BindView(R.id.tvBiaoZhi)
        public TextView tvBiaoZhi;
        @BindView(R.id.tvNum)
        public TextView tvNum;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvBt)
        public TextView tvBt;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        public Intent intent;
        public MyTiYanQuanGetBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Attached once per holder and reads bean at click time, so the action follows
            // whichever bean was bound last.
            tvBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unused items open the order screen with a count of "1", nopay set to true
                    // and product_ext_id as a String under "ext_ids". Clicks on used items are
                    // ignored.
                    if (bean.getUsed() == 0) {
                        intent = new Intent(tvBt.getContext(), ConfirmOrderNewActivity.class);
                        intent.putExtra("nums", "1");
                        intent.putExtra("nopay", true);
                        intent.putExtra("ext_ids", "" + bean.getProduct_ext_id());
                        tvBt.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
