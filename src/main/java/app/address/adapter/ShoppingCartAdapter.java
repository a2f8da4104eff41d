/*
 * Renders one shopping cart group per supplier, with a group checkbox, the supplier name, a nested
 * list of that supplier's products and a chat link. Each bind builds a fresh CartListAdapter and
 * relays its three callbacks to this adapter's Listener, so the hosting screen hears about
 * quantity, loading and product events through one interface. Toggling the group checkbox sets
 * every product in the group's first delivery list to the new state and then calls onDataChanged.
 * setListener must be called before any row is clicked or the inner adapter reports a change,
 * because the listener is used without a null check.
 */
package app.address.adapter;

import app.address.IdRes;
import app.address.LayoutRes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.util2.ChatLauncher;

import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.bean.ShoppingCartBean_delivery_list;
import com.shop.app.my.beans.ShoppingCartBean_prdouct_list;
import com.shop.app.my.beans.ShoppingCartBean_products;

import common.app.ui.view.NoScrollListView;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {

    /**
     * Context of this adapter.
     */
    private Context context;

    /**
     * Data collection of this adapter.
     */
    private List<ShoppingCartBean_products> products;

    /**
     * onDataChanged follows group toggles and quantity changes, onCheckedChanged passes on the
     * inner adapter's loading flag, and onItemChosen passes on the string the inner adapter
     * reports through onProductAction.
     */
    public interface Listener {
        void onDataChanged();

        void onCheckedChanged(boolean b);

        void onItemChosen(String id);
    }

    private Listener listener;

    public ShoppingCartAdapter(final Context context,
                               final List<ShoppingCartBean_products> products) {
        this.context = context;
        this.products = products;

    }

    class ViewHolder {
        NoScrollListView listView;

        CheckBox checkBox;

        TextView titleView;
        private TextView chatView;

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public Object getItem(final int position) {
        return products.get(position);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Opens a chat with the supplier, using the phone number of the first product.
     */
    public void dialSupplier(ShoppingCartBean_products products){
        // The phone number comes from the first product of the first delivery list, so an empty
        // delivery list or product list makes one of the get(0) calls throw.
        String sup = products.getDelivery_list().get(0).getProduct_list().get(0).getTel();

        ChatLauncher.startChat(context,sup,null);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    LayoutRes.shoppingcart_item, parent, false);
            holder.listView = (NoScrollListView) convertView
                    .findViewById(IdRes.itemlistview);
            holder.checkBox = (CheckBox) convertView.findViewById(IdRes.xuanze);
            holder.titleView = (TextView) convertView.findViewById(IdRes.title);
            holder.chatView = (TextView) convertView.findViewById(IdRes.tochat_business);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShoppingCartBean_products products = this.products.get(position);

        // The checkbox state is read from the group bean on every bind, because a recycled row
        // still shows the state of the group it displayed before.
        holder.checkBox.setChecked(products.isGroupIsChecked());
        holder.titleView.setText(products.getSup_name());

        // Click listeners are set again on each bind so that they capture this row's bean and not
        // the one the recycled view first showed.
        holder.titleView.setOnClickListener(v -> {
            Intent intent = new Intent(context, StoreDetails.class);
            intent.putExtra("shopId", products.getSupply_id());
            context.startActivity(intent);
        });


        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bean's stored flag, not the box, decides the new state. For example, a
                // checked group whose first delivery list holds three products gets all three
                // child flags set to false before its own flag flips. Products in any later
                // delivery lists keep their flags.
                if (products.isGroupIsChecked()) {


                    for (int a = 0; a < products.getDelivery_list().get(0).getProduct_list().size(); a++) {
                        products.getDelivery_list().get(0).getProduct_list()
                                .get(a).setChildIsChecked(false);
                    }
                    products.setGroupIsChecked(false);
                } else {

                    for (int a = 0; a < products.getDelivery_list().get(0).getProduct_list().size(); a++) {
                        products.getDelivery_list().get(0).getProduct_list()
                                .get(a).setChildIsChecked(true);
                    }
                    products.setGroupIsChecked(true);
                }
                listener.onDataChanged();
            }
        });
        // A new inner adapter is made on every bind and given the full products list plus this
        // row's position, rather than only this group, along with the group's edit flag.
        final CartListAdapter adapter = new CartListAdapter(context, position,
                products.isGroupIsEdit(), this.products);
        holder.listView.setAdapter(adapter);
        // Each inner callback maps one to one onto this adapter's Listener: quantity changes to
        // onDataChanged, loading to onCheckedChanged, product actions to onItemChosen.
        adapter.setListener(new CartListAdapter.OnCartChangeListener() {

            @Override
            public void onQuantityChanged(int count) {
                listener.onDataChanged();
            }

            @Override
            public void onLoadingChanged(boolean b) {
                listener.onCheckedChanged(b);
            }

            @Override
            public void onProductAction(String n) {
                listener.onItemChosen(n);

            }
        });
        // The chat link is made visible on every bind, whatever visibility the inflated layout
        // gives it.
        holder.chatView.setVisibility(View.VISIBLE);
        holder.chatView.setOnClickListener(v -> {
            dialSupplier(products);
        });



        return convertView;
    }

}
