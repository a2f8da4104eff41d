/*
 * Lists industry categories as popup rows, each showing the category name and a choice marker. The
 * list starts empty and is replaced by setIndustryList, which does not call notifyDataSetChanged,
 * so the caller must do that for a shown list to refresh. getView reuses rows through the holder
 * in the view tag and reads the name and chose value again on every bind.
 */
package app.address.adapter;

import com.client.app.IdRes;
import com.client.app.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.offlineshop.bean.IndustryBean;

import java.util.ArrayList;
import java.util.List;

public class ShopListPopAdapter extends BaseAdapter {
    public List<IndustryBean> industryList = new ArrayList<>();

    /**
     * Keeps the given reference as it is; passing null makes getCount throw NullPointerException.
     */
    public void setIndustryList(List<IndustryBean> industryList) {
        this.industryList=industryList;
    }

    public Context context;
    public ShopListPopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return industryList.size();
    }

    @Override
    public Object getItem(int position) {
        return industryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.shoplistpop_item, parent, false);
            ViewHolder.setShopLayout(holder, (LinearLayout) convertView.findViewById(IdRes.dianpu));
            ViewHolder.setNameView(holder, (TextView) convertView.findViewById(IdRes.shoplistpop_item_name));
            ViewHolder.setChooseView(holder, (ImageView) convertView.findViewById(IdRes.choose_img));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A chose value of 0 hides the marker, and any other value shows it. INVISIBLE keeps the
        // marker's space, so every row keeps the same layout.
        if(industryList.get(position).getChose()==0){
            ViewHolder.getChooseView(holder).setVisibility(View.INVISIBLE);
        }
        else {
            ViewHolder.getChooseView(holder).setVisibility(View.VISIBLE);
        }

        ViewHolder.getNameView(holder).setText(industryList.get(position).getCategory_name());
        return convertView;
    }


    /**
     * Static helpers store a view in the given holder and return it, or read it back.
     */
    public static class ViewHolder {
        public LinearLayout shopLayout;
        public TextView nameView;
        public ImageView chooseView;

        public static LinearLayout setShopLayout(ViewHolder holder, LinearLayout view){
            holder.shopLayout=view;
            return view;
        }

        public static TextView getNameView(ViewHolder holder){
            return holder.nameView;
        }

        public static TextView setNameView(ViewHolder holder, TextView view){
            holder.nameView=view;
            return view;
        }

        public static ImageView getChooseView(ViewHolder holder){
            return holder.chooseView;
        }

        public static ImageView setChooseView(ViewHolder holder, ImageView view){
            holder.chooseView=view;
            return view;
        }
    }
}
