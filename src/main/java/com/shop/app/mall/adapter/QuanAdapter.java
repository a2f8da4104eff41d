/*
 * Shows QuanBean entries as rows of a limit-amount label and a checkbox, and makes the checkboxes
 * act as a single choice. Each bind copies the bean's check flag into its checkbox. A tap sets the
 * tapped bean's flag, clears all the others and calls notifyDataSetChanged, so every visible row
 * rebinds from the beans.
 */
package com.shop.app.mall.adapter;

import mall.module.core.LayoutRes;
import mall.module.core.R2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.QuanBean;

import java.util.ArrayList;
import java.util.List;

public class QuanAdapter extends BaseAdapter {
    public List<QuanBean> quans = new ArrayList<>();
    public Context context;
    public class ViewHolder {
        @BindView(R2.id.tvName)
        public TextView tvName;
        @BindView(R2.id.cbCheck)
        public CheckBox cbCheck;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public QuanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the raw list, so the click listener casts each element back to QuanBean.
     */
    public static List getQuans(QuanAdapter adapter) {
        return adapter.quans;
    }

    public void setQuans(List<QuanBean> quans) {
        this.quans = quans;
    }

    @Override
    public int getCount() {
        return quans.size();
    }

    @Override
    public Object getItem(int position) {
        return quans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_quan, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuanBean quanBean = quans.get(position);
        holder.tvName.setText(quanBean.getLimit_amount_str());
        holder.cbCheck.setChecked(quanBean.isCheck());
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((QuanBean) getQuans(QuanAdapter.this).get(position)).setCheck(true);
                // The tapped bean is set first and the loop skips its index, so exactly one bean
                // stays checked; with three beans and position 1 the flags end false, true, false.
                // Tapping the checked box again keeps it checked, because its bean stays true and
                // the rebind restores it.
                for (int i = 0;i<getQuans(QuanAdapter.this).size();i++){
                    if(i!=position){
                        ((QuanBean) getQuans(QuanAdapter.this).get(i)).setCheck(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
