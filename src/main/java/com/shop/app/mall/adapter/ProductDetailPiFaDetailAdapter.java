/*
 * Shows one row of wholesale price cells in a RecyclerView, one cell per PriceBean. The first cell
 * shows the bean's name in dark text, and every later cell shows either a min-max range or the
 * single value in blue. Each holder is sized to an equal share of the screen width, less 20dp,
 * across columns, at 30dp high. That sizing requires the context to be an Activity.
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

import com.shop.app.mall.bean.WholesaleConfigBean;

import java.util.Collections;
import java.util.List;

/**
 * 批发设置对应的列表数据
 * */
public class ProductDetailPiFaDetailAdapter extends RecyclerView.Adapter<ProductDetailPiFaDetailAdapter.ViewHolder> {

    public Context context;
    /**
     * Must be at least 1, since each new holder divides the width by it.
     */
    public int columns = 1;
    public List<WholesaleConfigBean.PriceBean> prices;

    public ProductDetailPiFaDetailAdapter(Context context,int columns) {
        this.context = context;
        this.columns = columns;
        prices = Collections.emptyList();
    }

    /**
     * Kept by reference, and no change notice is sent to an attached RecyclerView.
     */
    public void setPrices(List<WholesaleConfigBean.PriceBean> prices) {
        this.prices = prices;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WholesaleConfigBean.PriceBean priceBean =  prices.get(position);
        holder.position = position;
        if (position==0){
            holder.productClassName.setText(priceBean.getName());
            holder.productClassName.setTextColor(0xFF111111);
        }else{
            // A range shows only when min is above 0 and not above max. For example, min 5 with
            // max 10 gives "5-10", while min 0 or min 12 with max 10 falls back to the value.
            if (priceBean.getMin_price()<=0||priceBean.getMin_price()>priceBean.getMax_price()){
                holder.productClassName.setText(""+priceBean.getValue());
            }else{
                holder.productClassName.setText(""+priceBean.getMin_price()+"-"+priceBean.getMax_price());
            }
            holder.productClassName.setTextColor(0xFF28CAF3);
        }

    }

    @Override
    public ProductDetailPiFaDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_pifa_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return prices.size();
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
            // Uses the display width in pixels. If 20dp converts to 60 px on a 1080 px screen with
            // 4 columns, (1080 - 60) / 4 gives 255 px per cell.
            int width = (((Activity)context).getWindowManager().getDefaultDisplay().getWidth()-CommonUtils.dpToPx(context,20))/columns;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, CommonUtils.dpToPx(context,30));
            itemBody.setLayoutParams(layoutParams);
        }
    }
}
