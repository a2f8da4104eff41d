/*
 * Shows two product counts as text: the total and the number added today. create inflates the row,
 * the constructor finds both text views, and bind writes the two numbers.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;

import app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.app.base.fragment.mall.model.ProductCountBean;

public class ProductCountViewHolder extends BaseViewItem<ProductCountBean> {
    //商品总数
    public TextView sumView;
    //今日新增
    public TextView todayAddView;

    public ProductCountViewHolder(View itemView) {
        super(itemView);
        sumView = itemView.findViewById(R.id.product_sum);
        todayAddView = itemView.findViewById(R.id.today_add);
    }

    public static ProductCountViewHolder create(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mallinfo_view_item, parent, false);
        return new ProductCountViewHolder(view);
    }

    @Override
    public void bind(Context context, ProductCountBean productCount) {
        // A null bean returns early and leaves the previous numbers on screen.
        if(productCount == null){
            return;
        }
        // Appending "" turns the count into a string. If the count is an int, this also avoids the
        // TextView.setText overload that takes a resource id.
        sumView.setText(productCount.getProduct_total() + "");
        todayAddView.setText(productCount.getProduct_new_total() + "");
    }
}
