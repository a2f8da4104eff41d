/*
 * BaseAdapter over affiliate product beans. getView inflates tbk_product_item only when no
 * recycled view is given, then calls the static bind, which ShoppingGridViewAdapter also uses for
 * its own cells. bind fills the picture, title and price lines and wires a tap to open. open packs
 * the product's fields into extras and starts TBKProductDetails.
 */
package com.shop.app.taobaoke.malltab.adapter;

import app.util2.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.malltab.TBKProductDetails;
import com.shop.app.taobaoke.malltab.bean.HomeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of affiliate products (picture, title, prices); a tap opens the product's detail with the extras it reads.
 */
public class TbkProductAdapter extends BaseAdapter {
    public Context context;
    /**
     * The list starts empty, so getCount is 0 before setData. setData must not receive null,
     * because getCount reads products.size().
     */
    public List<? extends HomeListBean.HomeListDataBean> products = new ArrayList<>();

    public TbkProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference. Later changes to that list appear once the adapter is
     * notified.
     */
    public void setData(List<? extends HomeListBean.HomeListDataBean> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tbk_product_item, parent, false);
        }
        bind(context, convertView, products.get(position));
        return convertView;
    }

    /**
     * The price line puts ¥ before coupon_final_price. The coupon line turns coupon 5 and
     * zk_final_price 29.9 into "券5  ¥29.9". Fields that are concatenated appear as the text null
     * when they are missing.
     */
    public static void bind(Context context, View view, HomeListBean.HomeListDataBean item) {
        ImageLoader.loadImageWithDefaults(context, item.pict_url, (ImageView) view.findViewById(R.id.tbk_image));
        ((TextView) view.findViewById(R.id.tbk_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.tbk_price)).setText("¥" + item.coupon_final_price);
        ((TextView) view.findViewById(R.id.tbk_coupon)).setText("券" + item.coupon + "  ¥" + item.zk_final_price);
        // The listener is replaced on every bind, so a recycled view opens the product it
        // currently shows.
        view.setOnClickListener(v -> open(context, item));
    }

    /**
     * Each field is sent under its own key and again under a text key: text1 is the title, text2
     * the coupon price, text3 zk_final_price, text4 the volume, and both text5 and text7 the
     * coupon.
     */
    public static void open(Context context, HomeListBean.HomeListDataBean item) {
        Intent intent = new Intent(context, TBKProductDetails.class);
        intent.putExtra("num_iid", item.num_iid);
        intent.putExtra("coupon_click_url", item.coupon_click_url);
        intent.putExtra("coupon_final_price", item.coupon_final_price);
        intent.putExtra("coupon", item.coupon);
        intent.putExtra("profit", item.profit);
        intent.putExtra("pict_url", item.pict_url);
        // small_images goes through the Serializable overload of putExtra, which is why
        // Small_images implements Serializable.
        intent.putExtra("small_images", item.small_images);
        intent.putExtra("volume", item.volume);
        intent.putExtra("zk_final_price", item.zk_final_price);
        intent.putExtra("text1", item.title);
        intent.putExtra("text2", item.coupon_final_price);
        intent.putExtra("text3", item.zk_final_price);
        intent.putExtra("text4", item.volume);
        intent.putExtra("text5", item.coupon);
        intent.putExtra("text7", item.coupon);
        context.startActivity(intent);
    }
}
