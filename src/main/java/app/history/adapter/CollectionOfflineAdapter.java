/*
 * Uses the same row scheme for favourite products: the image, name and price are filled in, the
 * delete button passes the position and product id to onDeleteListener, and tapping the row opens
 * CommodityDetails for that product. Rows are recycled through convertView, so the listeners are
 * set again on every bind.
 */
package app.history.adapter;

import app.ui.adapter.ItemListAdapter;
import app.address.IdRes;
import app.util2.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.CommodityDetails;
import com.shop.app.my.beans.Collection1Bean_data;

import java.util.List;

/**
 * Favourite products (type 0: mall, 1: offline shops). A row opens the product; its delete
 * button hands the position and the product id to the OnDeleteListener.
 */
public class CollectionOfflineAdapter extends ItemListAdapter<Collection1Bean_data> {

    /**
     * Optional; with no listener, delete taps are ignored.
     */
    public OnDeleteListener onDeleteListener;
    public int type;

    public CollectionOfflineAdapter(Context context, List<Collection1Bean_data> list) {
        super(context, list);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is supplied; child views are found by id on each
            // bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.collection_product_item, parent, false);
        }
        final Collection1Bean_data item = list.get(position);
        ImageLoader.loadImage(context, item.getImage(), (ImageView) convertView.findViewById(R.id.img));
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getProduct_name());
        ((TextView) convertView.findViewById(R.id.price)).setText(item.getSell_price());
        convertView.findViewById(R.id.shoping_car_del).setOnClickListener(v -> {
            if (onDeleteListener != null) {
                // The product id is passed along with the position, so the listener does not need
                // to read it from the list.
                onDeleteListener.onDelete(position, item.getProduct_id());
            }
        });
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommodityDetails.class);
            // The "productId" extra carries the same id that the delete button reports.
            intent.putExtra("productId", item.getProduct_id());
            context.startActivity(intent);
        });
        return convertView;
    }

    /**
     * Receives the bound row position and the product's id string.
     */
    public interface OnDeleteListener {
        void onDelete(int position, String id);
    }
}
