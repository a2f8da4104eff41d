/*
 * Renders each product of an order being confirmed as one row: image, name, a spec line that may
 * add stock, the bought quantity, and a price split into whole and decimal parts. getView reuses
 * recycled rows through the tagged ViewHolder, then fills it from the product at that position.
 * The price area shows the score when it is positive, and otherwise shows the selling price with
 * its currency symbol.
 */
package com.shop.app.mall.adapter;

import app.util2.ImageLoader;

import app.mall.res.LayoutRes;
import app.mall.res.StringRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ConfirmOrderBean_list_products_product_list;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单的适配器
 */
public class ConfirmOrderItemNewAtapter extends BaseAdapter {
    public Context context;
    /**
     * The constructor overwrites this default with the caller's list, which is then read directly,
     * not copied.
     */
    public List<ConfirmOrderBean_list_products_product_list> productList = new ArrayList<ConfirmOrderBean_list_products_product_list>();

    public ConfirmOrderItemNewAtapter(Context context, List<ConfirmOrderBean_list_products_product_list> productList) {
        super();
        this.productList = productList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int i) {
        return productList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.confirmorder_item_item_new, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ConfirmOrderBean_list_products_product_list data = productList.get(i);
        //商品图片
        ImageLoader.loadImageWithDefaults(context, data.getImage(), holder.img);
        //商品标题
        holder.title.setText(data.getProduct_name());
        //规格信息
        StringBuilder specInfoBuilder = new StringBuilder(data.getSpec_name());

        // The tab separates the spec name from the stock text and is added only when a spec name
        // exists, so an empty spec name leaves the stock text unpadded. Example: spec "Red" with
        // stock "5" gives "Red", a tab, the stock label, "：" and "5".
        if (!TextUtils.isEmpty(specInfoBuilder)) {
            specInfoBuilder.append("\t");
        }
        //库存
        int sell_type;
        sell_type = data.getSell_type();

        // Stock is appended only for products whose sell_type is not 12, and only when a stock
        // value is present.
        if (sell_type != 12) {
            String stock = data.getStock();
            if (!TextUtils.isEmpty(stock)) {
                specInfoBuilder.append(context.getString(StringRes.mall_kucun));
                specInfoBuilder.append("：");
                specInfoBuilder.append(data.getStock());
            }
        }
        holder.shuxing.setText(specInfoBuilder.toString());
        //实际购买数量
        holder.sum.setText("x"+data.getTotal_num());

        String score = data.getScore();
        // A positive score takes over the price area and shows the score label in place of the
        // price symbol.
        if (!TextUtils.isEmpty(score) && Double.parseDouble(score)>0){
            // Rounding to two places half-up guarantees a decimal point to split on: score
            // "12.345" becomes "12.35", giving "12" as the whole part and ".35", point included,
            // as the decimal part.
            String skzs = new BigDecimal(data.getScore()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            int index = skzs.indexOf(".");
            String yuan = skzs.substring(0, index);
            String fen = skzs.substring(index, skzs.length());
            holder.biaozhi.setText(context.getString(StringRes.mall_sorce));
            holder.money.setText(yuan);
            holder.xiaoshu.setText(fen);
        }else {
            //实际购买的单价
            String sell_price = new BigDecimal(data.getSell_price()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            // The selling price is split the same way: "8" becomes "8.00", shown as "8" and ".00".
            int index = sell_price.indexOf(".");
            String yuan = sell_price.substring(0, index);
            String fen = sell_price.substring(index, sell_price.length());
            holder.money.setText(yuan);
            holder.xiaoshu.setText(fen);
            holder.biaozhi.setText(data.getSymbol_price());
        }

        return view;
    }

    public class ViewHolder {
        @BindView(3855)
        public ImageView img;
        @BindView(4737)
        public TextView title;
        @BindView(4624)
        public TextView shuxing;
        @BindView(3344)
        public TextView biaozhi;
        @BindView(4143)
        public TextView money;
        @BindView(5010)
        public TextView xiaoshu;
        @BindView(4348)
        public LinearLayout pricelin;
        @BindView(4676)
        public TextView sum;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
