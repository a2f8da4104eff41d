/*
 * Binds each favourite-shop record to a row in getView: the logo and name are filled in, the
 * delete button reports the row position to itemActionCallback, and tapping the row opens
 * StoreDetails for that shop. Rows are recycled through convertView, so both listeners are set
 * again on every bind.
 */
package app.history.adapter;

import app.ui.adapter.ItemListAdapter;
import app.ui.callback.ItemActionCallback;
import app.util2.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.StoreDetails;
import com.shop.app.my.beans.Collection2Bean_data;

import java.util.List;

/**
 * Favourite shops (type 0: mall shops, 1: offline shops). A row opens the shop; its delete button
 * goes to the ItemActionCallback's setDelete(position).
 */
public class CollectionAdapter extends ItemListAdapter<Collection2Bean_data> {

    /**
     * Optional; when it is null, delete taps do nothing.
     */
    public ItemActionCallback itemActionCallback;
    public int type;

    public CollectionAdapter(Context context, List<Collection2Bean_data> list) {
        super(context, list);
    }

    public void setItemActionCallback(ItemActionCallback itemActionCallback) {
        this.itemActionCallback = itemActionCallback;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; child views are looked up by id on every
        // bind, with no holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.collection_shop_item, parent, false);
        }
        // list and context come from ItemListAdapter.
        final Collection2Bean_data item = list.get(position);
        ImageLoader.loadImage(context, item.getLogo(), (ImageView) convertView.findViewById(R.id.img));
        ((TextView) convertView.findViewById(R.id.shopname)).setText(item.getName());
        // Captures this bind's position; rebinding the row replaces the listener with one for the
        // new position.
        convertView.findViewById(R.id.shoping_car_del).setOnClickListener(v -> {
            if (itemActionCallback != null) {
                itemActionCallback.setDelete(position);
            }
        });
        convertView.setOnClickListener(v -> {
            // The "shopId" extra carries the record's getUser_id value.
            Intent intent = new Intent(context, StoreDetails.class);
            intent.putExtra("shopId", item.getUser_id());
            context.startActivity(intent);
        });
        return convertView;
    }
}
