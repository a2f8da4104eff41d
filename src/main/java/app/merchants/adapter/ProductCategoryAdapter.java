package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.ProductCategoryBean;

import app.shop.merchant.module.IdRes;
import app.shop.merchant.module.LayoutRes;

import java.util.List;

/**
 * 商品分类
 */
public class ProductCategoryAdapter extends BaseAdapter {

    /**
     * Held by reference. A change to the list needs notifyDataSetChanged before rows update.
     */
    public List<ProductCategoryBean> items;
    public Context context;

    public ProductCategoryAdapter(Context context, List<ProductCategoryBean> items) {
        super();
        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The name is set on every call so a recycled row never keeps another category's text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductCategoryHolder holder;
        if (convertView == null) {
            holder = new ProductCategoryHolder();
            convertView = LayoutInflater.from(context).inflate(
                    LayoutRes.productcategory_item, parent, false);

            holder.nameTextView = (TextView) convertView.findViewById(IdRes.nameTextView);

            convertView.setTag(holder);
        } else {
            holder = (ProductCategoryHolder) convertView.getTag();
        }
        // The row shows only the bean's getCname value.
        holder.nameTextView.setText(items.get(position).getCname());

        return convertView;
    }

    /**
     * Caches the one text view per inflated row.
     */
    public class ProductCategoryHolder {

        public TextView nameTextView;//名字

    }


}
