/*
 * Lists the products of a single order, each with a loaded image, name, spec, price and quantity.
 * MerchantOrdersAdapter builds one of these for every order row it binds, and rows are reused
 * through ViewHolder tags.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.merchants.shop.module.R;
import app.util2.ImageLoader;

import com.shop.app.merchants.merchants.beans.MerchantOrdersProductListBean;

import java.util.List;

public class ProductItemAdapter extends BaseAdapter {
    private List<MerchantOrdersProductListBean> products;
    private Context context;
    public ProductItemAdapter(Context context, List<MerchantOrdersProductListBean> products){
        this.products=products;
        this.context=context;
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
        // Ids are positions, so this adapter gives no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is first inflated, and recycled rows get their
        // ViewHolder back from the tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.merchantfragment_item_item,parent,false);
            viewHolder.imageView=(ImageView) convertView.findViewById(R.id.imgImageView) ;
            viewHolder.nameView=(TextView) convertView.findViewById(R.id.nameTextView);
            viewHolder.specView=convertView.findViewById(R.id.guigeTextView);
            viewHolder.priceView=(TextView) convertView.findViewById(R.id.moneyTextView);
            viewHolder.numView=(TextView) convertView.findViewById(R.id.numTextView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        MerchantOrdersProductListBean b=products.get(position);
        // Loaded on every bind, since a recycled row still holds the image of the product it
        // showed before.
        ImageLoader.loadImageWithDefaults(context,b.getImage(),viewHolder.imageView);
        viewHolder.nameView.setText(b.getProduct_name());
        viewHolder.specView.setText(b.getSpec_name());
        // The price text is shown as given, with no currency sign or formatting added here.
        viewHolder.priceView.setText(b.getSell_price());
        // The quantity is prefixed with x, so a product number of 3 shows as x3.
        viewHolder.numView.setText("x"+b.getProduct_num());
        return convertView;
    }
    class ViewHolder{
        private ImageView imageView;
        private TextView nameView;
        private TextView specView;
        private TextView priceView;
        private TextView numView;
    }
}
