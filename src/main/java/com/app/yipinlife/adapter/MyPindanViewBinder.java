/*
 * Displays one MyPindanBean per list row. onCreateViewHolder inflates item_my_pindan, and the
 * holder's ButterKnife.bind fills its TextView fields. onBindViewHolder then copies the bean's
 * name, status name, min_money, PinDanShouYi and wtime into them.
 */
package com.app.yipinlife.adapter;

import com.drakeet.multitype.ItemViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.yipinlife.bean.MyPindanBean;
import com.jinxiufeiyi.app.R;

public class MyPindanViewBinder extends ItemViewBinder<MyPindanBean, MyPindanViewBinder.ViewHolder> {


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MyPindanBean bean) {
        holder.tvName.setText(bean.getName());
        holder.tvStatus.setText(bean.getStatus_name());
        // Adding an empty string turns the value into a String, so the text overload of setText is
        // used, not the one that takes a resource id.
        holder.tvEDu.setText(bean.getMin_money()+"");
        // A fixed suffix is appended after the number.
        holder.tvShouYi.setText(bean.getPinDanShouYi()+"元");
        holder.tvTime.setText(bean.getWtime());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        // attachToRoot is false because the list attaches the row itself.
        View root = inflater.inflate(R.layout.item_my_pindan, group, false);
        return new ViewHolder(root);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvStatus)
        public TextView tvStatus;
        @BindView(R.id.tvEDu)
        public TextView tvEDu;
        @BindView(R.id.tvShouYi)
        public TextView tvShouYi;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class; they are null
            // until this call.
            ButterKnife.bind(this, itemView);

        }
    }
}
