/*
 * Renders one row per specification bean, each with the product name, a NoScrollGridView of the
 * bean's fields and a scan text view. Every bind builds a new SpecificationsEditAdapter over the
 * current bean's fields with the shared editable flag, so recycled rows never keep an earlier
 * bean's grid. Tapping scan reports the row position through the ItemActionCallback. setEditor
 * must install that callback before any tap, because the field starts null.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.shop.merchants.module.IdRes;
import app.shop.merchants.module.LayoutRes;

import app.ui.callback.ItemActionCallback;

import com.shop.app.merchants.merchants.beans.SpecificationsEditBean;

import common.app.ui.view.NoScrollGridView;

import java.util.List;

public class SpecificationsAdapter extends BaseAdapter {
    private List<SpecificationsEditBean> specifications;
    /**
     * Passed unchanged to every nested grid adapter; this class does nothing else with it.
     */
    private boolean editable;
    private Context context;
    private ItemActionCallback editor;

    public SpecificationsAdapter(Context context, List<SpecificationsEditBean> specifications, boolean editable){
        this.specifications = specifications;
        this.editable = editable;
        this.context = context;
    }

    /**
     * Can be swapped at any time, since each click handler reads the field only when tapped, so
     * the latest editor receives the call.
     */
    public void setEditor(ItemActionCallback editor) {
        this.editor = editor;
    }

    @Override
    public int getCount() {
        return specifications.size();
    }

    @Override
    public Object getItem(int position) {
        return specifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.specificationsedit_item,parent,false);
            holder.titleView = convertView.findViewById(IdRes.titleTextView);
            holder.gridView = convertView.findViewById(IdRes.gridview);
            holder.scanView=convertView.findViewById(IdRes.saomaTextView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        SpecificationsEditBean specification = specifications.get(position);
        // Recreated on each bind rather than cached in the holder, so the grid always matches this
        // position's fields at the cost of an allocation.
        SpecificationsEditAdapter adapter=new SpecificationsEditAdapter(context, specification.getField(), editable);
        holder.gridView.setAdapter(adapter);
        holder.titleView.setText(specification.getProduct_name());
        holder.scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setEdit(position);
            }
        });
        return convertView;
    }

    class ViewHolder{

        private TextView titleView,scanView;
        private NoScrollGridView gridView;
    }
}
