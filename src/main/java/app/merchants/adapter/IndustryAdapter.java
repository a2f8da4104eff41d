/*
 * Lists industry beans as rows that each show a name and a check marker. Every row whose name
 * equals the name passed in at construction is highlighted. Rows are recycled through a ViewHolder
 * stored in the view's tag, and each bind sets marker visibility, text color and title again.
 */
package app.merchants.adapter;

import app.shop.merchants.module.ColorRes;
import app.shop.merchants.module.IdRes;
import app.shop.merchants.module.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.IndustryDataBean;

import java.util.List;

/**
 *选择行业adapter
 */
public class IndustryAdapter extends BaseAdapter {

    protected List<IndustryDataBean> industries;
    protected Context context;
    /**
     * Must be non-null, as getView calls equals on it; a name that matches no bean leaves every
     * row unmarked.
     */
    protected String selectedName;
    public IndustryAdapter(Context context, List<IndustryDataBean> industries,String selectedName){
        this.industries = industries;
        this.context = context;
        this.selectedName = selectedName;
    }

    @Override
    public int getCount() {
        return industries.size();
    }

    @Override
    public Object getItem(int position) {
        return industries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.industry_list_item,parent,false);
            holder.titleView = convertView.findViewById(IdRes.title);
            holder.selectView = convertView.findViewById(IdRes.industry_choose);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        IndustryDataBean industry = industries.get(position);
        // The match is exact and case-sensitive. With selectedName "Food", a row named "Food" gets
        // a visible marker and the stress color, while "food" or "Retail" get neither. If names
        // repeat, every matching row is marked.
        if(selectedName.equals(industry.getName())){
            holder.selectView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(ColorRes.default_stress_color));
        }else {
            // INVISIBLE rather than GONE keeps the marker's space, so titles line up whether or
            // not a row is marked.
            holder.selectView.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(ColorRes.default_text_nostress_color));
        }
        holder.titleView.setText(industry.getName());

        return convertView;
    }

    class ViewHolder{

        private ImageView selectView;
        private TextView titleView;

    }
}
