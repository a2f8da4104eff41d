/*
 * Feeds a list view with one row per delivery-company bean, showing the company name, its logo
 * fetched through ImageLoader, and a chosen or unchosen icon picked from the bean's select flag.
 * The adapter keeps the caller's list itself, so whoever toggles a bean's flag sees the change the
 * next time getView binds that row. Rows are recycled: a ViewHolder built once per inflated view
 * is stored as its tag and refilled on every bind.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.shop.merchants.module.IdRes;
import app.shop.merchants.module.LayoutRes;
import app.shop.merchants.module.MipmapRes;

import app.util2.ImageLoader;

import com.shop.app.merchants.merchants.beans.DeliverGoodsCompaniesBean;

import java.util.List;

/**
 *物流公司列表
 */
public class CompanyAdapter extends BaseAdapter {

    /**
     * This is the same list object the constructor received, and count, items and rows all read it
     * directly.
     */
    protected List<DeliverGoodsCompaniesBean> companies;
    protected Context context;
    public CompanyAdapter(Context context, List<DeliverGoodsCompaniesBean> companies){
        this.companies = companies;
        this.context = context;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row slot rather than a particular
        // company.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.companies_item,parent,false);
            holder.nameView = convertView.findViewById(IdRes.nameTextView);
            holder.selectView = convertView.findViewById(IdRes.selectImageView);
            holder.logoView= convertView.findViewById(IdRes.wuliu_logo);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        DeliverGoodsCompaniesBean company = companies.get(position);
        // Both branches set an icon because a recycled row still shows whatever icon the previous
        // company left.
        if(company.isSelect()){
            holder.selectView.setImageResource(MipmapRes.wuliu_choose);
        }else{
            holder.selectView.setImageResource(MipmapRes.wuliu_unchoose);
        }
        holder.logoView.setVisibility(View.VISIBLE);
        holder.nameView.setText(company.getCom_name());
        ImageLoader.loadImageWithDefaults(context,company.getCom_logo(),holder.logoView);
        return convertView;
    }

    class ViewHolder{

        private ImageView selectView,logoView;
        private TextView nameView;

    }
}
