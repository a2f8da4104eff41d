/*
 * Displays each MyTiYanQuanBuyBean as an item_my_tiyanquan row: its image, its name, "x" with its
 * count, and a fixed button label. Each holder stores the bean it last bound, and the button's
 * click listener, set once when the holder is created, reads that bean at click time. The bean's
 * can_send value decides whether the click opens YaoQingActivity or only shows a toast.
 */
package com.app.yipinlife.adapter;

import app.util.ToastUtil;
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

import com.app.yipinlife.bean.MyTiYanQuanBuyBean;
import com.app.yipinlife.ui.activity.YaoQingActivity;
import com.jinxiufeiyi.app.R;

public class MyTiYanQuanBuyViewBinder extends ItemViewBinder<MyTiYanQuanBuyBean, MyTiYanQuanBuyViewBinder.ViewHolder> {


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyTiYanQuanBuyBean bean) {
        // Kept on the holder so the click listener acts on the bean now shown, not the one the
        // holder was created for.
        holder.buyBean = bean;
        // Loads the image by the bean's image value through ImageLoader, using its default
        // settings.
        ImageLoader.loadImageWithDefaults(holder.ivImg.getContext(), bean.getImage(), holder.ivImg);
        holder.tvTitle.setText(bean.getName());
        // For example, a num of 3 shows as "x3".
        holder.tvNum.setText("x" + bean.getNum());
        holder.tvBt.setText("立即邀请");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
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
        public MyTiYanQuanBuyBean buyBean;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once per holder; recycling changes only buyBean, so one listener serves
            // every bean the holder shows.
            tvBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a can_send of exactly 1 opens the invite screen; any other value shows
                    // a toast. The order id is passed as a String under "id".
                    if (buyBean.getCan_send() == 1) {
                        intent = new Intent(tvBt.getContext(), YaoQingActivity.class);
                        intent.putExtra("id", buyBean.getOrder_id() + "");
                        tvBt.getContext().startActivity(intent);
                    } else {
                        ToastUtil.showToast("该体验券已全部领取");
                    }

                }
            });
        }
    }
}
