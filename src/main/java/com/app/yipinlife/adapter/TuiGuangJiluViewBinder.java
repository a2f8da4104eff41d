/*
 * Fills a list row from a TuiGuangJiluBean. The avatar is loaded through
 * ImageLoader.loadImageWithLogo, and five text views get the nickname, username, mobile and two
 * performance values. Rows have no click handling and the holder keeps no reference to the bean,
 * so binding is only a copy of bean fields into views.
 */
package com.app.yipinlife.adapter;

import app.util2.ImageLoader;

import com.drakeet.multitype.ItemViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.yipinlife.bean.TuiGuangJiluBean;
import com.jinxiufeiyi.app.R;

import common.app.base.view.RoundImageView;

public class TuiGuangJiluViewBinder extends ItemViewBinder<TuiGuangJiluBean, TuiGuangJiluViewBinder.ViewHolder> {
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, TuiGuangJiluBean bean) {
        // The image view's own context is used for loading, so no Context has to be passed into
        // this binder.
        ImageLoader.loadImageWithLogo(viewHolder.rvHead.getContext(), bean.getAvatar(), viewHolder.rvHead);
        viewHolder.tvName.setText(bean.getNickname());
        // Every view is written on each bind, so a recycled row carries nothing over from its
        // previous item.
        viewHolder.tvPinDanYeJi.setText(bean.getPindan());
        viewHolder.tvEduYeJi.setText(bean.getEdu());
        // tvId shows the username returned by getUsername.
        viewHolder.tvId.setText(bean.getUsername());
        viewHolder.tvMobile.setText(bean.getMobile());
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup root) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_tuiguang_jilu, root, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rvHead)
        public RoundImageView rvHead;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvId)
        public TextView tvId;
        @BindView(R.id.tvPinDanYeJi)
        public TextView tvPinDanYeJi;
        @BindView(R.id.tvEduYeJi)
        public TextView tvEduYeJi;
        @BindView(R.id.tvMobile)
        public TextView tvMobile;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
