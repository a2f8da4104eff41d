/*
 * Binds a list of order products to rows that show name, price and image, with a radio button
 * marking one row. getView inflates a row once, caches its child views in a ViewHolder kept as the
 * view's tag, and refills recycled rows. A tap only passes the row's position to selector;
 * selectedPosition is never changed here, so the owner must update it and refresh for the check to
 * move.
 */
package app.history.adapter;

import app.util2.ImageLoader;

import app.shop.main.ViewIds;
import app.shop.main.Layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import base.lib.widget.listener.CheckListener;

import com.shop.app.pojo.Order;

import java.util.List;

public class OrderProductAdapter extends BaseAdapter {
    public Context context;
    /**
     * Index into products of the checked row; 0 checks the first row, and a value outside
     * 0..size-1 leaves every row unchecked.
     */
    public int selectedPosition = 0;
    public List<Order.OrderProduct> products;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    public CheckListener selector;

    public OrderProductAdapter(Context context, List<Order.OrderProduct> list) {
        this.products = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int i) {
        return this.products.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id shifts when rows above it are added or
        // removed.
        return (long) i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(Layouts.evaluate_item, viewGroup, false);
            viewHolder.itemLayout = (LinearLayout) view.findViewById(ViewIds.item);
            viewHolder.radioButton = (RadioButton) view.findViewById(ViewIds.radioButton);
            viewHolder.nameView = (TextView) view.findViewById(ViewIds.name);
            viewHolder.imageView = (ImageView) view.findViewById(ViewIds.img);
            viewHolder.priceView = (TextView) view.findViewById(ViewIds.price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches are needed because a recycled row may still carry an earlier row's check.
        if (this.selectedPosition == i) {
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
        // A new listener on each bind captures this call's i, so a recycled row reports its
        // current position.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Report the tapped position to the selection listener.
                OrderProductAdapter.this.selector.setChecked(i);
            }
        });
        viewHolder.nameView.setText(this.products.get(i).productName);
        viewHolder.priceView.setText(this.products.get(i).sellPrice);
        ImageLoader.loadImage(this.context, this.products.get(i).image, viewHolder.imageView);
        return view;
    }

    public class ViewHolder {
        public ImageView imageView;
        public LinearLayout itemLayout;
        public TextView nameView;
        public TextView priceView;
        public RadioButton radioButton;

        public ViewHolder() {
        }
    }
}
