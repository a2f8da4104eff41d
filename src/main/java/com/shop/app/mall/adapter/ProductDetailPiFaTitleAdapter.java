/*
 * Shows the header row of the wholesale table, one grey cell per ShowfieldBean holding its title.
 * Cells use the same item layout and width rule as ProductDetailPiFaDetailAdapter: screen width
 * less 20dp, split across columns, at 30dp high. Header and price cells therefore match in width
 * when both get the same column count. The context must be an Activity for that sizing.
 */
package com.shop.app.mall.adapter;

import app.util2.CommonUtils;

import shop.mall.res.R;
import shop.mall.res.R2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ProductDetailBean;

import java.util.Collections;
import java.util.List;

/**
 * 批发设置对应的列表数据
 * */
public class ProductDetailPiFaTitleAdapter extends RecyclerView.Adapter<ProductDetailPiFaTitleAdapter.ViewHolder> {

    public Context context;
    /**
     * Must be at least 1, since every new holder divides the width by it.
     */
    public int columns = 1;
    public List<ProductDetailBean.ShowfieldBean> fields;

    public ProductDetailPiFaTitleAdapter(Context context,int columns) {
        this.context = context;
        this.columns = columns;
        fields = Collections.emptyList();
    }

    /**
     * Stored by reference, and an attached RecyclerView is not told of the change.
     */
    public void setFields(List<ProductDetailBean.ShowfieldBean> fields) {
        this.fields = fields;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductDetailBean.ShowfieldBean showfieldBean =  fields.get(position);
        holder.position = position;
        // Set on every bind, so each header cell stays grey whatever the holder showed before.
        holder.productClassName.setBackgroundColor(0xFFF3F3F3);
        holder.productClassName.setText(showfieldBean.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_pifa_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.product_class_name)
        public TextView productClassName;
        @BindView(R2.id.item_body)
        public LinearLayout itemBody;
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // If 20dp converts to 60 px on a 1080 px screen with 3 columns, (1080 - 60) / 3 gives
            // 340 px per cell.
            int width = (((Activity)context).getWindowManager().getDefaultDisplay().getWidth()-CommonUtils.dpToPx(context,20))/columns;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, CommonUtils.dpToPx(context,30));
            itemBody.setLayoutParams(layoutParams);
        }
    }
}
