/*
 * Shows one mall floor per MallBean in an AdapterView: the category name, a floor label counted
 * from 1, a total line, and a grid of the bean's sub products driven by a new LoucengAdapters.
 * getView reuses a row view together with the ViewHolder stored in its tag, then rebinds every
 * field from the bean at that position. Tapping the row's "more" text opens CommodityList for the
 * bean's category.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.R;
import shop.mall.res.R2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.mall.CommodityList;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.ui.view.NoScrollGridView;

import java.util.List;

public class MallFragmentAdapter extends BaseAdapter {
    public Context context;
    public List<MallBean> beans;
    /**
     * Rebuilt on every click and shared by all rows, so it only holds the last intent that was
     * launched.
     */
    public Intent mIntent;

    public MallFragmentAdapter(Context context, List<MallBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_louceng, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final MallBean mallBean = beans.get(i);

        viewHolder.mallitemTypeName.setText(mallBean.getCategory_name());

        List<ProductEntity> sub_products = mallBean.getSub_products();
        // A new adapter on each bind keeps a recycled row from showing the previous floor's
        // products.
        LoucengAdapters adapters = new LoucengAdapters(context);
        adapters.setProducts(sub_products);
        viewHolder.productLouceng.setAdapter(adapters);

        // Position 0 shows "1F" and position 2 shows "3F".
        viewHolder.loucengNum.setText((i + 1) + "F");
        viewHolder.loucengSum.setText(context.getString(R.string.mall_75) + mallBean.getSub_products_total() + context.getString(R.string.mall_76));
        // The listener is replaced on each bind and captures this row's mallBean, so a click
        // always uses the bean currently shown.
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntent = new Intent(context, CommodityList.class);
                mIntent.putExtra("fromActivity", "class");
                // Concatenation turns the id into a String extra rather than a number.
                mIntent.putExtra("cid", mallBean.getCategory_id() + "");
                context.startActivity(mIntent);
            }
        });


        return view;
    }


    public class ViewHolder {
        @BindView(R2.id.mallitem_type_name)
        public TextView mallitemTypeName;
        @BindView(R2.id.louceng_title)
        public LinearLayout loucengTitle;
        @BindView(R2.id.more)
        public TextView more;
        @BindView(R2.id.louceng_sum)
        public TextView loucengSum;
        @BindView(R2.id.louceng_num)
        public TextView loucengNum;
        @BindView(R2.id.product_louceng)
        public NoScrollGridView productLouceng;


        public ViewHolder(View view) {
            // 要在 ViewHolder 的构造函数中用 ButterKnife 来绑定 view
            ButterKnife.bind(this, view);
        }

    }
}
