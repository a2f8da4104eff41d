/*
 * Shows a list of report entries, each as an icon, a title and a numeric sum, and reuses inflated
 * rows through ViewHolder tags.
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

import com.shop.app.merchants.merchants.beans.BusinessColumnBeans;

import java.util.ArrayList;
import java.util.List;

public class OperationReportAdapter extends BaseAdapter {
    private List<BusinessColumnBeans> beans=new ArrayList<>();
    private Context context;
    public OperationReportAdapter(Context context, List<BusinessColumnBeans> beans){
        // The list is kept by reference, so changes the caller makes appear after
        // notifyDataSetChanged.
        this.beans=beans;
        this.context=context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.operationreport_item,parent,false);
            viewHolder.imageView=(ImageView) convertView.findViewById(R.id.img);
            viewHolder.nameView=(TextView) convertView.findViewById(R.id.name);
            viewHolder.numView=(TextView) convertView.findViewById(R.id.num);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        BusinessColumnBeans b=beans.get(position);
        viewHolder.nameView.setText(b.getTitle());
        // Joining with an empty string turns the sum into text. Passing the int alone would make
        // setText treat it as a string resource id.
        viewHolder.numView.setText(b.getSum()+"");
        // getImg is used as a drawable resource id, not as a URL or path.
        viewHolder.imageView.setImageResource(b.getImg());
        return convertView;
    }
    class ViewHolder{
        private ImageView imageView;
        private TextView nameView;
        private TextView numView;
    }
}
